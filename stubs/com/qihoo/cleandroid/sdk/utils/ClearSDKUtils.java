// Stand-in for the 360 clean SDK (com.qihoo.cleandroid), which is not served. A small working
// replacement: scans the folders it is pointed at for cache, temporary, log, APK files and empty
// folders, deletes what stays selected; boost lists running apps via ActivityManager and ends them.
package com.qihoo.cleandroid.sdk.utils;

import android.content.Context;

import com.qihoo.cleandroid.sdk.ClearSDKException;
import com.qihoo.cleandroid.sdk.i.IClearModule;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearEngine;

public class ClearSDKUtils {
    public static Object sFunctionManager;
    public static String sSDKAuthorizationCode;
    private static IClearModule module;

    public static void setClearSDKEnv(String authCode, String extra) {
        sSDKAuthorizationCode = authCode;
    }

    public static void setClearModule(Context context, Object clearModule) {
        if (clearModule instanceof IClearModule) {
            module = (IClearModule) clearModule;
        }
    }

    public static synchronized IClearModule getClearModulel(Context context) throws ClearSDKException {
        if (module == null) {
            module = new TrashClearEngine(context.getApplicationContext());
        }
        return module;
    }

    public static boolean hasSystemPermission(Context context) {
        return false;
    }

    public static boolean isRootOk() {
        return false;
    }
}
