/*
 * Broadcast receiver that clears the locked-app list in AppLockManager when more than three
 * minutes have passed since the screen-off time stored in LocalSettings. It builds its own pending
 * intent for delivery. On each delivery it measures the elapsed time again, so a broadcast that
 * arrives early changes nothing.
 */
package com.talrobex.hidemaster.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.AppLockManager;

import java.util.concurrent.TimeUnit;

public class AfterScreenOffThreeMinutesReceiver extends BroadcastReceiver {

    public static final String LOG_TAG = "ScreenOffThreeMinutes";

    private static final int REQUEST_CODE = 1000;

    public static PendingIntent buildScreenOffIntent(Context context){
        Intent intent = new Intent(context, AfterScreenOffThreeMinutesReceiver.class);
        // The fixed request code with FLAG_UPDATE_CURRENT makes repeated calls return the same
        // pending intent rather than new ones.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(LOG_TAG, "AfterScreenOffThreeMinutesReceiver onReceive");

        // 重新检查是否超过了3分钟
        long lastScreenOffTimeMillis = LocalSettings.getLastScreenOffTime();
        final long now = System.currentTimeMillis();
        // The test is strict: a screen-off at 0 ms and a delivery at 180000 ms does not clear, but
        // 180001 ms does.
        if (now - lastScreenOffTimeMillis > TimeUnit.MINUTES.toMillis(3)){
            AppLockManager.getInstance().clearLockedApps();

        }

    }
}
