/*
 * Treats any non-empty skin string as available, and the number-image and pattern-image checks
 * give that same answer.
 */
package app.lock.util;

import android.text.TextUtils;

public class SkinUtils {
    public static boolean isSkinAvailable(String skin) {
        return !TextUtils.isEmpty(skin);
    }

    public static boolean hasNumberImage(String skin) {
        return isSkinAvailable(skin);
    }

    public static boolean hasPatternImage(String skin) {
        return isSkinAvailable(skin);
    }
}
