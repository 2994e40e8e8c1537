// Stand-in for the Dropbox SDK's file metadata; getRev() is the revision.
package com.dropbox.core.v2.files;

public final class FileMetadata {
    private final String rev;

    FileMetadata(String rev) {
        this.rev = rev;
    }

    public String getRev() {
        return rev;
    }
}
