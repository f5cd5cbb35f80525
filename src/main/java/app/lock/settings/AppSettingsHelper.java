/*
 * Checks and opens the overlay permission, and decides whether the lock shows as an overlay. The
 * module also checks usage access and sends the user to the home screen.
 */
package app.lock.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * Overlay permission and the lock's way of showing.
 */
public class AppSettingsHelper {
    public static boolean isEnabled(Context context) {
        // Below M there is no runtime overlay check, so the answer is always true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return isEnabled(context);
    }

    public static void openFloatWindowSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                android.net.Uri.parse("package:" + context.getPackageName()));
        // Needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure is only printed, so the caller cannot tell that nothing opened.
            e.printStackTrace();
        }
    }

    /** Usage access, polled while the user is in the settings screen. */
    public static boolean isSettingsEnabled(Context context) {
        // This checks usage access, not the overlay permission, despite the method's name.
        return app.lock.PermissionUtils.isUsageAccessGranted(context);
    }

    /** The overlay lock is used whenever the app may draw over others. */
    public static boolean useFloatingLock(Context context) {
        // So on devices below M the overlay lock is always chosen.
        return isEnabled(context);
    }

    public static boolean isFloatingUnlockEnabled(Context context) {
        return useFloatingLock(context);
    }

    public static Intent createBackIntent(Context context) {
        // A MAIN intent in the HOME category opens the launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void backToHome(Context context) {
        try {
            // Failures are printed and swallowed.
            context.startActivity(createBackIntent(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
