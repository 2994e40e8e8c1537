// Stand-in for the Dropbox SDK's client. Files live in a local folder, the system property
// "dropbox.standin.dir" (default: dropbox-stand-in under the system temp folder); the account's
// e-mail address is the property "dropbox.standin.account". A client without a token refuses every
// call.
package com.dropbox.core.v2;

import java.io.File;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.users.DbxUserUsersRequests;

public final class DbxClientV2 {
    private final String accessToken;

    /**
     * requestConfig is ignored here, while the SDK's client sends its client identifier with each
     * request.
     */
    public DbxClientV2(DbxRequestConfig requestConfig, String accessToken) {
        this.accessToken = accessToken;
    }

    private void checkToken() throws DbxException {
        if (accessToken == null) {
            throw new DbxException("No access token");
        }
    }

    public DbxUserFilesRequests files() throws DbxException {
        checkToken();
        return new DbxUserFilesRequests(new File(System.getProperty("dropbox.standin.dir",
                new File(System.getProperty("java.io.tmpdir"), "dropbox-stand-in").getPath())));
    }

    public DbxUserUsersRequests users() throws DbxException {
        checkToken();
        return new DbxUserUsersRequests(System.getProperty("dropbox.standin.account", "Dropbox user"));
    }
}
