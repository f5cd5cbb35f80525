/*
 * Checks storage access and opens the system settings screen where the user grants all-files
 * access. Which check applies depends on the API level, and AppContext supplies the Context used
 * for permission checks.
 */
package com.talrobex.framework.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.talrobex.framework.utils.AppContext;

/**
 * Storage permission helper (all-files access from Android 11 on, WRITE_EXTERNAL_STORAGE below).
 * Also called as com.talrobex.framework.utils.storage.LogSwitch.
 */
public class LogSwitch {

    public static boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 (API 30, R) on, all-files access is checked instead of
            // WRITE_EXTERNAL_STORAGE.
            return Environment.isExternalStorageManager();
        }
        return isPermissionGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isPermissionGranted(String permission) {
        return AppContext.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isExternalStorageAvailable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Opens the all-files access page of this app (Android 11+), for a result with requestCode. */
    public static void startManageStorageSettings(Activity activity, int requestCode) {
        // Does nothing for a null activity, or below API 30, where these settings actions do not
        // exist.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // When the page for this app cannot be opened, the general all-files access list is
            // shown with the same request code, so the caller's onActivityResult still matches.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), requestCode);
        }
    }

    public static void requestManageStorage(Activity activity, int requestCode) {
        // An alias of startManageStorageSettings.
        startManageStorageSettings(activity, requestCode);
    }
}
