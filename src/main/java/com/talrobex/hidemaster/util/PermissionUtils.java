package com.talrobex.hidemaster.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import com.talrobex.framework.utils.AppContext;

/** Camera, overlay and usage-access permission checks, and the app's settings page. */
public final class PermissionUtils {
    public static boolean hasCameraPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** requireHardware: also demand a camera on the device. */
    public static boolean hasCameraPermission(boolean requireHardware) {
        Context c = AppContext.getContext();
        return hasCameraPermission(c) && (!requireHardware || c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY));
    }

    /** Whether the device can use a camera at all; the permission is asked for after this. */
    public static boolean canAccessCamera(boolean requireHardware) {
        return !requireHardware || AppContext.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (ops == null) return false;
        int mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** What the app lock needs: usage access and drawing over other apps. */
    public static boolean hasAllPermissions(Context context) {
        return hasUsageAccess(context) && canDrawOverlays(context);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
