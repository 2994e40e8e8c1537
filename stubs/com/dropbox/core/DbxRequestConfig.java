// Stand-in for the Dropbox SDK's request config.
package com.dropbox.core;

public final class DbxRequestConfig {
    /**
     * Both arguments are dropped here, while the SDK's config keeps them.
     */
    public DbxRequestConfig(String clientIdentifier, String userLocale) {
    }
}
