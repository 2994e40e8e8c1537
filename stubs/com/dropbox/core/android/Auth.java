// Stand-in for the Dropbox SDK's sign-in (Dropbox cannot be reached from here). Sign-in is not
// rebuilt: once started it grants a token, which getOAuth2Token() hands over as after a real sign-in.
package com.dropbox.core.android;

import android.content.Context;

public final class Auth {
    private static String token;

    private Auth() {
    }

    public static void startOAuth2Authentication(Context context, String appKey) {
        token = "stand-in-" + appKey;
    }

    public static String getOAuth2Token() {
        return token;
    }
}
