/*
 * Thin wrapper over the PackageManager, AppOpsManager and permission checks of one Context. It
 * looks up packages, permissions, labels and icons, and decides whether a calling uid is an
 * instant app or owns a package. Each method asks the platform afresh; the only caching is in
 * InstantAppDetector, for the app's own uid.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import androidx.annotation.RecentlyNonNull;
import androidx.core.util.Pair;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {
    @RecentlyNonNull
    protected final Context context;

    public PackageHelper(@RecentlyNonNull Context context) {
        this.context = context;
    }

    public int checkCallingPermission(@RecentlyNonNull String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. For a call that does not
        // come through IPC, it checks this app's own permissions.
        return context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(@RecentlyNonNull String permission, @RecentlyNonNull String packageName) {
        // Checks the named package's grants, not the caller's.
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    @RecentlyNonNull
    public ApplicationInfo getApplicationInfo(@RecentlyNonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @RecentlyNonNull
    public CharSequence getApplicationLabel(@RecentlyNonNull String packageName) throws PackageManager.NameNotFoundException {
        // Flags 0 fetch only the basic ApplicationInfo, which is enough for the label; an unknown
        // package throws NameNotFoundException.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        return context.getPackageManager().getApplicationLabel(applicationInfo);
    }

    @RecentlyNonNull
    public Pair<CharSequence, Drawable> getApplicationLabelAndIcon(@RecentlyNonNull String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        // The label and icon both come from one ApplicationInfo lookup.
        return Pair.create(context.getPackageManager().getApplicationLabel(applicationInfo), context.getPackageManager().getApplicationIcon(applicationInfo));
    }

    @RecentlyNonNull
    public PackageInfo getPackageInfo(@RecentlyNonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallingInstantApp() {
        // A call from this process's own uid is answered by InstantAppDetector, using its cached
        // result.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppDetector.isInstantApp(context);
        }
        if (PlatformVersion.isAtLeastO()) {
            // For another caller the uid is mapped to a package name. Before Android O, or when
            // the uid has no name, the answer is false.
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean isPackageOwnedByUid(int uid, @RecentlyNonNull String packageName) {
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                // checkPackage throws SecurityException when the package does not belong to uid,
                // and that becomes false here. A null service throws NullPointerException, which
                // is not caught.
                AppOpsManager systemService = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (systemService == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                systemService.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException unused) {
                return false;
            }
        }
        // Before KitKat the uid's package list is scanned for an exact name match; a null name or
        // an unknown uid gives false.
        String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
        if (packageName == null || packagesForUid == null) {
            return false;
        }
        for (int i = 0; i < packagesForUid.length; i++) {
            if (packageName.equals(packagesForUid[i])) {
                return true;
            }
        }
        return false;
    }
}
