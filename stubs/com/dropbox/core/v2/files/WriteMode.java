// Stand-in for the Dropbox SDK's write mode.
package com.dropbox.core.v2.files;

public final class WriteMode {
    public static final WriteMode OVERWRITE = new WriteMode();

    private WriteMode() {
    }
}
