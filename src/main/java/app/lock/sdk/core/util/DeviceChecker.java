/*
 * Tells whether the reported maker is Samsung, ignoring case.
 */
package app.lock.sdk.core.util;

import android.os.Build;

public class DeviceChecker {
    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
