package daemon.lib.core.notify.device;

/**
 * ROM quirks of the notification code. No quirk applies on a stock device (and under
 * Robolectric), so every answer is false.
 */
public class DeviceChecker {

    /** API 24/25 ROMs whose listener must run on its own HandlerThread. */
    public static boolean needsHandlerWorkaround() {
        return false;
    }

    /** ROMs that need DecoratedCustomViewStyle for the custom resident notification. */
    public static boolean needsCustomStyle() {
        return false;
    }

    public static boolean isSupportedDevice() {
        return false;
    }
}
