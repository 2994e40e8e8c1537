// Stand-in for the Dropbox SDK's client. Files live in a local folder, the system property
// "dropbox.standin.dir" (default: dropbox-stand-in under the system temp folder); the account name
// is the property "dropbox.standin.account". A client without a token refuses every call.
package q1;

import java.io.File;

import a2.FileRequests;
import e2.UserRequests;
import j1.j_2;
import j1.m_2;

public final class a_2 {
    private final String accessToken;

    public a_2(m_2 requestConfig, String accessToken) {
        this.accessToken = accessToken;
    }

    private void checkToken() throws j_2 {
        if (accessToken == null) {
            throw new j_2("No access token");
        }
    }

    public FileRequests a() throws j_2 {
        checkToken();
        return new FileRequests(new File(System.getProperty("dropbox.standin.dir",
                new File(System.getProperty("java.io.tmpdir"), "dropbox-stand-in").getPath())));
    }

    public UserRequests b() throws j_2 {
        checkToken();
        return new UserRequests(System.getProperty("dropbox.standin.account", "Dropbox user"));
    }
}
