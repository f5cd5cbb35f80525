/*
 * Handles taps on push notifications. It reads the condition extra and reports the tap to
 * statistics and PushActionManager. It then starts the content intent of the first PushNotifier
 * condition whose type matches. Only conditions 1 and 2 are acted on. Any other value, an empty
 * action or an exception ends the broadcast silently.
 */
package com.talrobex.hidemaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.talrobex.hidemaster.util.DeviceIdHelper;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.PushActionManager;
import com.talrobex.hidemaster.work.pushconfig.PushNotifier;
import com.talrobex.hidemaster.work.push.info.IPushCondition;

/**
 * 点击推送通知栏后跳转
 */
public class ClickReceiver extends BroadcastReceiver {
    private static String TAG = "ClickReceiver";
    public static final String CLEAN_CLICK_ACTION = "clean_click";
    public static final String SPEED_CLICK_ACTION = "speed_click";
    public static final String SPEED_SOURCE = "speed";
    public static final String CLEAN_SOURCE = "clean";
    public static final String NOTIFICATION_CLICK_ACTION = "com.clean.lock.notification.NotificationClick";
    public static final String EXTRA_CONDITION = "condition";

    // condition: 2 为加速，其余为清理
    private void reportPushClick(int condition) {
        String event = condition == 2 ? "push_quick_click" : "push_clean_click";
        StatisticsManager.getInstance().sendNormal("push", event, false);
        String content = condition == 2 ? "from_boost" : "from_clean";
        PushActionManager.getInstance().handlePushAction(content);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        try {
            // A missing extra defaults to 0, which is outside the accepted values and so is
            // ignored.
            int condition = intent.getIntExtra(EXTRA_CONDITION, 0);
            if (condition == 1 || condition == 2) {
                // Reporting happens before the condition search, so the tap is counted even when
                // no condition has that type.
                reportPushClick(condition);
                for (IPushCondition pushCondition : PushNotifier.CONDITIONS) {
                    if (pushCondition.getType() == condition) {
                        Intent contentGen = pushCondition.getContentIntent();
                        // The new-task flag is needed because the activity is started from a
                        // receiver context, not from an activity.
                        contentGen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        DeviceIdHelper.addDeviceExtra(contentGen);
                        ContextCompat.startActivity(context, contentGen, null);
                        // Returning on the first match means at most one activity is started per
                        // tap.
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
