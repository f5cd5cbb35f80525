/*
 * Tracks in PushConfigPrefs whether the user has unlocked since the screen last went off.
 * Screen-off clears the flag. User-present sets it only when PushNotifier.tryPush does not return
 * -1. Empty or other actions are ignored.
 */
package com.talrobex.hidemaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.work.pushconfig.PushConfigPrefs;
import com.talrobex.hidemaster.work.pushconfig.PushNotifier;

/**
 * 锁屏与解锁监听
 */

public class ScreenOnReceiver extends BroadcastReceiver {
    public static final String TAG = "ScreenOnReceiver";
    public static final String PRE_SHOW_NOTIFICATION_KEY = "pre_show_notification";
    public static final String PRE_SHOW_NOTIFICATION_ACTION = "PRE_SHOW_NOTIFICATION_SHOW";
    public static final String SHOW_NOTIFICATION_ORDER_KEY = "show_notification_order";
    public static final int SHOW_REQUEST_CODE = 123;
    public static final int PRE_SHOW_REQUEST_CODE = 124;


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug(TAG, "onReceive action " + action);
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case Intent.ACTION_SCREEN_OFF:
                // Clearing the flag at every screen-off means a later unlock starts a new cycle
                // with the flag false.
                PushConfigPrefs.setUserPresentThisTime(false);
                break;
            case Intent.ACTION_USER_PRESENT:
                // tryPush runs on every unlock. A result of -1 leaves the flag as it was, which is
                // false if the screen went off since the last unlock.
                if (PushNotifier.tryPush("USER_PRESENT") != -1) {
                    PushConfigPrefs.setUserPresentThisTime(true);
                }
                break;
        }

    }
}
