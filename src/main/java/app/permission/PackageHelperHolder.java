/*
 * Process-wide holder that creates one PackageHelper on first request and returns that same
 * instance afterwards.
 */
package app.permission;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public class PackageHelperHolder {
    private static PackageHelperHolder INSTANCE = new PackageHelperHolder();

    private PackageHelper helper = null;

    @RecentlyNonNull
    public static PackageHelper getHelper(@RecentlyNonNull Context context) {
        return INSTANCE.getOrCreate(context);
    }

    @RecentlyNonNull
    public final synchronized PackageHelper getOrCreate(@RecentlyNonNull Context context) {
        // Only the first call's context is used, and it is swapped for its application context
        // when one exists; later callers' contexts are ignored.
        if (helper == null) {
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            helper = new PackageHelper(context);
        }
        return this.helper;
    }
}
