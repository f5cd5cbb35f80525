/*
 * Reacts to screen on, screen off and user present broadcasts by starting the monitoring service
 * with an extra that pauses or resumes its polling. It then forwards the raw action to the
 * dispatch content provider, even when the action matches none of the three cases.
 */
package com.talrobex.hidemaster.lib.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.talrobex.hidemaster.lib.core.dispatch.DispatchContentProvider;
import com.talrobex.hidemaster.lib.core.service.MonitorAppService;

/**
 * 锁屏广播接收者
 */
public class ScreenStatusReceiver extends BroadcastReceiver {
    public static final String TAG = "ScreenStatusReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "onReceive action " + action);
        if (TextUtils.isEmpty(action)) {
            return;
        }

        Intent startServiceIntent = new Intent(context, MonitorAppService.class);
        // Screen off pauses polling, while screen on and unlock both resume it. Any other action
        // leaves the status extra unset; the service reads that as 0 and leaves polling as it is.
        switch (action) {
            case Intent.ACTION_SCREEN_ON:
                startServiceIntent.putExtra(MonitorAppService.KEY_SWITCH_MONITOR_STATUS, MonitorAppService.STATUS_RESUME);
                break;
            case Intent.ACTION_SCREEN_OFF:
                startServiceIntent.putExtra(MonitorAppService.KEY_SWITCH_MONITOR_STATUS, MonitorAppService.STATUS_PAUSE);
                break;
            case Intent.ACTION_USER_PRESENT:
                startServiceIntent.putExtra(MonitorAppService.KEY_SWITCH_MONITOR_STATUS, MonitorAppService.STATUS_RESUME);
                break;
        }

        // The service is started even without a status extra, so an unmatched action still creates
        // the service if it is not running.
        ContextCompat.startForegroundService(context, startServiceIntent);
        Bundle bundle = new Bundle();
        bundle.putString("key_action", "android.action.service.screen.changed");
        bundle.putString("key_screen_status", action);
        // Unlike the package receiver, this dispatch is not wrapped in a try block, so an
        // exception here propagates out of onReceive.
        DispatchContentProvider.dispatch(context.getApplicationContext(), bundle);
    }
}
