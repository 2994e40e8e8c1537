// Stand-in for the Dropbox SDK's file calls: uploadBuilder(path) uploads, download(path) downloads,
// both in the stand-in's local folder.
package com.dropbox.core.v2.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.dropbox.core.DbxException;

public final class DbxUserFilesRequests {
    private final File root;

    public DbxUserFilesRequests(File root) {
        this.root = root;
    }

    public UploadBuilder uploadBuilder(String path) {
        return new UploadBuilder(new File(root, path));
    }

    public DbxDownloader download(String path) {
        return new DbxDownloader(new File(root, path));
    }

    static FileMetadata metadata(File file) {
        return new FileMetadata(Long.toHexString(file.lastModified()) + Long.toHexString(file.length()));
    }

    public static final class UploadBuilder {
        private final File file;

        UploadBuilder(File file) {
            this.file = file;
        }

        /**
         * The mode is ignored here, so an upload always replaces the file. The SDK's default mode,
         * add, instead keeps an existing file and renames the new one.
         */
        public UploadBuilder withMode(WriteMode mode) {
            return this;
        }

        public FileMetadata uploadAndFinish(InputStream in) throws DbxException, IOException {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return metadata(file);
        }
    }

    public static final class DbxDownloader {
        private final File file;

        DbxDownloader(File file) {
            this.file = file;
        }

        public FileMetadata download(OutputStream out) throws DbxException, IOException {
            if (!file.isFile()) {
                throw new DbxException("path/not_found: " + file.getName());
            }
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            return metadata(file);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
