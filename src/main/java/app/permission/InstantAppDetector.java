/*
 * Reports whether the app runs as an instant app, caching the answer together with the application
 * context it was computed for. A call with a different application context recomputes it. The
 * method is synchronized, so the static cache fields are read and written under one lock.
 */
package app.permission;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppDetector {

    private static Context appContext;
    private static Boolean instantAppCache;

    public static synchronized boolean isInstantApp(@RecentlyNonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        if (appContext != null && instantAppCache != null && appContext == applicationContext) {
            return instantAppCache;
        }
        // Cleared first so that if a check below throws, the next call finds no cached answer and
        // recomputes.
        instantAppCache = null;
        if (PlatformVersion.isAtLeastO()) {
            // From Android O the package manager answers directly.
            instantAppCache = applicationContext.getPackageManager().isInstantApp();
        } else {
            // Older platforms: look for the instant apps runtime class on the class path
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = true;
            } catch (ClassNotFoundException ignored) {
                instantAppCache = false;
            }
        }
        appContext = applicationContext;
        return instantAppCache;
    }
}
