package app.base;

import j1.m_2;
import q1.a_2;

public class DropboxClient {
    private static a_2 client;

    /**
     * Throws until init has run once.
     */
    public static a_2 getClient(){
        if (client == null) {
            throw new IllegalStateException("Client not initialized.");
        }
        return client;
    }

    public static void init(String accessToken) {
        // Only the first call creates the client. Later tokens are ignored while the process
        // lives, even after unlinking.
        if (client == null) {
            m_2 requestConfig = new m_2("dropbox/java-tutorial", "en_US");
            client = new a_2(requestConfig, accessToken);
        }
    }
}
