/*
 * Checks and requests usage access. The several check methods are aliases that give the same
 * answer, and each request method opens the system settings screen.
 */
package app.lock;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Usage access, which the lock needs to see the app in the foreground.
 */
public class PermissionUtils {
    public static boolean isUsageAccessGranted(Context context) {
        // All of the check methods below end up here.
        return com.talrobex.hidemaster.util.PermissionUtils.hasUsageAccess(context);
    }

    public static boolean hasPermission(Context context) {
        return isUsageAccessGranted(context);
    }

    public static boolean checkPermission(Context context) {
        return isUsageAccessGranted(context);
    }

    public static boolean isPermissionGranted(Context context) {
        return isUsageAccessGranted(context);
    }

    /** Whether this device has a usage-access settings screen. */
    public static boolean isUsageAccessSupported(Context context) {
        // resolveActivity returns null when no installed activity handles the settings intent.
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).resolveActivity(context.getPackageManager()) != null;
    }

    public static void openUsageAccessSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Needed when the context is not an Activity, such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure is only printed; nothing tells the caller that the screen did not open.
            e.printStackTrace();
        }
    }

    public static void requestPermission(Context context) {
        openUsageAccessSettings(context);
    }
}
