// Stand-in for the Dropbox SDK's sign-in (Dropbox cannot be reached from here). Sign-in is not
// rebuilt: once started it grants a token, which b() hands over as after a real sign-in.
package com.dropbox.core.android;

import android.content.Context;

public final class a_2 {
    private static String token;

    private a_2() {
    }

    public static void c(Context context, String appKey) {
        token = "stand-in-" + appKey;
    }

    public static String b() {
        return token;
    }
}
