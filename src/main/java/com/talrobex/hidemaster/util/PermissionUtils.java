package com.talrobex.hidemaster.util;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.lock.manager.AppLockManager;

/**
 * Camera, overlay, usage-access and notification permission checks of the lock screens.
 */
public class PermissionUtils {
    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(boolean unused) {
        return hasCameraPermission(AppLockManager.getInstance().getContext());
    }

    /** Permission granted and, when asked, a camera that really opens. */
    public static boolean canAccessCamera(boolean tryOpen) {
        if (!hasCameraPermission(false)) {
            return false;
        }
        if (!tryOpen) {
            return true;
        }
        try {
            Camera camera = Camera.open();
            if (camera != null) {
                camera.release();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Usage access, overlay and notifications: what locking other apps needs. */
    public static boolean hasAllPermissions(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        boolean usage = ops == null || ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        return usage && canDrawOverlays(context) && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openAppSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
