// Stand-in for the Dropbox SDK's file calls: d(path) uploads, b(path) downloads, both in the
// stand-in's local folder.
package a2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import j1.j_2;

public final class FileRequests {
    private final File root;

    public FileRequests(File root) {
        this.root = root;
    }

    public Upload d(String path) {
        return new Upload(new File(root, path));
    }

    public Download b(String path) {
        return new Download(new File(root, path));
    }

    static i_2 metadata(File file) {
        return new i_2(Long.toHexString(file.lastModified()) + Long.toHexString(file.length()));
    }

    public static final class Upload {
        private final File file;

        Upload(File file) {
            this.file = file;
        }

        public Upload d(a0_2 mode) {
            return this;
        }

        public i_2 b(InputStream in) throws j_2, IOException {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            return metadata(file);
        }
    }

    public static final class Download {
        private final File file;

        Download(File file) {
            this.file = file;
        }

        public i_2 h(OutputStream out) throws j_2, IOException {
            if (!file.isFile()) {
                throw new j_2("path/not_found: " + file.getName());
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
