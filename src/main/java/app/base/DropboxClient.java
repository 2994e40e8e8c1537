/*
 * Holds one process-wide Dropbox client that init creates and getClient hands out, throwing
 * IllegalStateException until init has run.
 */
package app.base;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;

public class DropboxClient {
    private static DbxClientV2 client;

    public static DbxClientV2 getClient(){
        if (client == null) {
            throw new IllegalStateException("Client not initialized.");
        }
        return client;
    }

    public static void init(String accessToken) {
        // Later calls keep the first client and ignore their token.
        if (client == null) {
            DbxRequestConfig requestConfig = new DbxRequestConfig("dropbox/java-tutorial", "en_US");
            client = new DbxClientV2(requestConfig, accessToken);
        }
    }
}
