package daemon.lib.core.notify.device;

import android.os.Build;

/**
 * ROM quirks of the notification code, told from the device's Build.
 */
public class DeviceChecker {

    /** API 24/25 ROMs whose listener must run on its own HandlerThread. */
    public static boolean needsHandlerWorkaround() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    /** ROMs that need DecoratedCustomViewStyle for the custom resident notification (API 24 and later). */
    public static boolean needsCustomStyle() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** OPPO devices: NotificationTextColor.isR9Device asks it before matching the R9 model. */
    public static boolean isSupportedDevice() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
