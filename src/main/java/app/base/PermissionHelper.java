/*
 * Checks write access to external storage and asks for it when missing, but only on API 23 through
 * 29.
 */
package app.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public abstract class PermissionHelper {
    private static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static boolean checkStoragePermission(Activity activity){
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                AppUtils.logDebug("Permission is granted");
            } else {
                AppUtils.logDebug("Permission is revoked");
                // The request is asynchronous and its outcome arrives in the activity's
                // permission-result callback with request code 1. So false here means not yet
                // granted, not denied.
                ActivityCompat.requestPermissions(activity, storagePermissions, 1);
                granted = false;
            }
        } else { // no runtime request outside API 23..29
            AppUtils.logDebug("Permission is granted");
        }
        // Example: on API 30 the method returns true without checking.
        return granted;
    }
}
