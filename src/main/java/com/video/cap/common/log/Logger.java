/*
 * Writes info-level lines to the Android log; a null message is logged as "null".
 */
package com.video.cap.common.log;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
