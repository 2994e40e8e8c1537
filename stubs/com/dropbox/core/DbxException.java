// Stand-in for the Dropbox SDK's checked exception.
package com.dropbox.core;

public class DbxException extends Exception {
    public DbxException(String message) {
        super(message);
    }
}
