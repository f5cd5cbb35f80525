/*
 * Listens for the close-system-dialogs broadcast and passes its reason extra to HomeKeyNotifier
 * observers. It records in SettingsStore that Home was pressed when the reason is the home key, a
 * full-screen gesture or recent apps. A lock reason is only logged, and other actions do nothing.
 */
package com.talrobex.hidemaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.work.helper.HomeKeyNotifier;

public class HomeKeyReceiver extends BroadcastReceiver{
    private static final String TAG = "HomeWatcherReceiver";

    private static final String EXTRA_REASON = "reason";
    private static final String REASON_RECENT_APPS = "recentapps";  // 长按 Home键或切换应用
    public static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_LOCK = "lock";
    private static final String REASON_FS_GESTURE = "fs_gesture";  // 全面屏手势操作

    public static final int DEFAULT_FLAG = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void markHomePressed(Context context){
        SettingsStore.getInstance().setHomePressed(true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "onReceive: action: " + action);
        if(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)){
            String from = intent.getStringExtra(EXTRA_REASON);
            // Observers receive every reason, including null or unknown ones, before the filtering
            // below.
            HomeKeyNotifier.getInstance().notifyObservers(from);
            Log.i(TAG, "from: " + from);
            // Each comparison is made on the constant and ignores case, so a null reason falls
            // through every branch without an exception.
            if (REASON_HOME_KEY.equalsIgnoreCase(from) || REASON_FS_GESTURE.equalsIgnoreCase(from)){
                Log.i(TAG, "Home Key");
                markHomePressed(context);

            } else if (REASON_RECENT_APPS.equalsIgnoreCase(from)) {
                Log.i(TAG, "long press home key or activity switch");
                markHomePressed(context);

            } else if (REASON_LOCK.equalsIgnoreCase(from)) {
                Log.i(TAG, "lock");
            }

        }

    }
}
