/*
 * Writes debug-level lines to the Android log; a null message is logged as "null".
 */
package com.video.cap.common.log;

import android.util.Log;

public class LogUtil {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
