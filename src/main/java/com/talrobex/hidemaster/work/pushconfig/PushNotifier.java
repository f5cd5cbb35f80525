/*
 * Decides whether to show a promotional clean or boost notification for a scene and then shows it.
 * tryPush first refuses while the scene's interval since its last push has not passed, and refuses
 * a USER_PRESENT push within two hours of an APP_LOCK push. pickConditionIndex then rotates
 * through the shared CONDITIONS list, starting after the last index used, and returns the first
 * enabled condition whose shouldNotify is true. showNotification builds a custom-layout
 * notification on the "superclean_push" channel, posts it and reports a statistic. tryPush then
 * stores the index and timestamps through PushConfigPrefs.
 */
package com.talrobex.hidemaster.work.pushconfig;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;
import androidx.core.app.NotificationCompat;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.notification.helper.NotificationBuilders;
import com.talrobex.hidemaster.notification.core.NotificationTextColor;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.push.info.BoostNotifyInfo;
import com.talrobex.hidemaster.work.push.info.IPushCondition;
import com.talrobex.hidemaster.work.push.info.TrashCleanNotifyInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PushNotifier {
    public static final String TAG = "PushNotify";
    // 标识来自push的通知
    public static final String EXTRA_FROM_PUSH = "from_push";
    /**
     * The notification id is type + 15, so TYPE_CLEAN posts as 16 and TYPE_QUICK_SHOW as 17. A new
     * push of the same type replaces the earlier one.
     */
    private static final int NOTIFICATION_ID_OFFSET = 15;
    /**
     * List positions matter: index 0 is the trash condition and index 1 is the boost condition,
     * and both isSceneAllowed and the stored last index refer to positions. The instances are
     * static and shared, and pickConditionIndex calls setKey on them.
     */
    public static final List<IPushCondition> CONDITIONS = new ArrayList<>();

    static {
        CONDITIONS.add(new TrashCleanNotifyInfo());
        CONDITIONS.add(new BoostNotifyInfo());
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SceneName.SCENE_APP_LOCK, SceneName.SCENE_USER_PRESENT})
    public @interface SceneName {
        String SCENE_USER_PRESENT = "USER_PRESENT";
        String SCENE_APP_LOCK = "APP_LOCK";
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NotifyType.TYPE_CLEAN, NotifyType.TYPE_QUICK_SHOW})
    public @interface NotifyType {
        int TYPE_CLEAN = 1;
        int TYPE_QUICK_SHOW = 2;
    }

    public static boolean isSceneAllowed(String key, int i) {
        // APP_LOCK allows only index 0. Every other scene allows only the last index, which is 1
        // with two conditions.
        return TextUtils.equals(key, SceneName.SCENE_APP_LOCK) ? i == 0 : i == CONDITIONS.size() - 1;
    }

    public static @NotifyType int tryPush(String scene) {
        long interval = PushConfigPrefs.getPushInterval(scene);
        // The interval is in minutes. The default of 720 becomes 43,200,000 ms, and a scene that
        // has never pushed has a last time of 0, so it passes.
        if (System.currentTimeMillis() - PushConfigPrefs.getLastPushTime(scene) < interval * 60 * 1000) {
            Logger.debug(TAG, "在push间隔时间内,interval=" + interval);
            return -1;
        }
        if (TextUtils.equals(scene, SceneName.SCENE_USER_PRESENT)) {
            long lastTimeWithAppLock = PushConfigPrefs.getLastPushTime(SceneName.SCENE_APP_LOCK);
            // 应用锁场景2个小时内推送过则不再推送
            if (System.currentTimeMillis() - lastTimeWithAppLock < TimeUnit.HOURS.toMillis(2)) {
                Logger.debug(TAG, "应用锁场景在2个小时内弹过");
                return -1;
            }
        }
        int index = pickConditionIndex(scene);
        if (index != -1) {
            IPushCondition condition = CONDITIONS.get(index);
            Logger.debug(TAG, "push推送成功");
            // 展示通知
            showNotification(scene, condition);
            // The index and timestamps are stored only after a condition was found and shown, so a
            // refused or empty attempt leaves the interval clock unchanged.
            PushConfigPrefs.setLastPushIndex(scene, index);
            // 记录每种条件的push时间戳
            PushConfigPrefs.setLastPushTimeWithId(scene, condition.getType(), System.currentTimeMillis());
            // 记录该场景最后一次push的时间戳
            PushConfigPrefs.setLastPushTime(scene, System.currentTimeMillis());
            // The NotifyType of the shown condition is returned, and -1 is returned for every
            // refusal.
            return condition.getType();

        } else {
            return -1;
        }
    }

    public static void showNotification(String key, IPushCondition condition) {
        NotificationManager notificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // The same RemoteViews serves as both the collapsed and the expanded content.
        RemoteViews push = new RemoteViews(AppContext.getContext().getPackageName(), R.layout.layout_notification_nc_clean_push);
        // 获取通知文字颜色，第二个用作描述颜色
        int[] color = NotificationTextColor.getTextColors(AppContext.getContext());
        // The description color is applied only when exactly two colors come back.
        if (color != null && color.length == 2) {
            push.setTextColor(R.id.tv_notification_desc, color[1]);
        }
        push.setImageViewResource(R.id.iv_app_icon, condition.getLargeIconRes());
        push.setTextViewText(R.id.tv_notification_desc, condition.getContentText());
        push.setTextViewText(R.id.tv_clean, condition.getTitle());

        Intent intent = new Intent("com.clean.lock.notification.NotificationClick");
        intent.putExtra("condition", condition.getType());
        // Using the type as the request code gives each type its own PendingIntent.
        // FLAG_UPDATE_CURRENT overwrites the extras of an existing one with the same code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                PrivacySpaceApplication.getAppContext(), condition.getType(), intent, PendingIntent.FLAG_UPDATE_CURRENT
        );



        // The channel must exist before the builder posts to "superclean_push"; createChannel does
        // nothing if the channel already exists.
        createChannel(AppContext.getContext(), "superclean_push", "superclean_push");
        NotificationCompat.Builder builder = NotificationBuilders.createBuilder(AppContext.getContext(), "superclean_push");
        builder.setContent(push);
        builder.setCustomBigContentView(push);
        builder.setSmallIcon(condition.getSmallIconRes());
        // A value of 2 equals NotificationCompat.PRIORITY_MAX. It matters only below Android O,
        // where there are no channels.
        int importance = 2;
        builder.setPriority(importance);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setGroup("superclean_push");
        builder.setShowWhen(true);
        // Sound and vibration are cleared on the builder, but from Android O the channel's
        // settings decide.
        builder.setVibrate((long[]) null);
        builder.setSound((Uri) null);
        builder.setWhen(System.currentTimeMillis());
        Bundle bundle = new Bundle();
        bundle.putInt("key_lock_notification_type", 1);
        builder.addExtras(bundle);
        Notification notification = builder.build();
        notificationManager.notify(condition.getType() + NOTIFICATION_ID_OFFSET, notification);
        reportPushShown(condition.getType());
    }
    private static void reportPushShown(int type) {
        String action;
        // Every type other than TYPE_QUICK_SHOW is reported as "push_clean_show".
        if (type == NotifyType.TYPE_QUICK_SHOW) {
            action = "push_quick_show";
        } else {
            action = "push_clean_show";
        }
        StatisticsManager.getInstance().sendNormal("push", action, false);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannel(Context context, String id, String name) {
        // The runtime check keeps channel APIs away from older devices; @TargetApi only silences
        // lint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = notificationManager.getNotificationChannel(id);
            // A channel is created only when absent, so an existing channel keeps whatever
            // settings it was made with.
            if (mChannel == null) {
                mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription("Channel description");
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                // Any failure is swallowed, and showNotification still builds and posts the
                // notification afterwards.
                try {
                    notificationManager.createNotificationChannel(mChannel);
                } catch (Throwable th) {

                }
            }
        }
    }


    public static int pickConditionIndex(String scene) {
        int index = PushConfigPrefs.getLastPushIndex(scene);
        // The start position is worked out here. For APP_LOCK with no history, -1 is raised to 0
        // and then the +1 below makes it 1, so the boost condition is tried first. Any other scene
        // with no history starts at 0, the trash condition. After index 1, the start is 2 % 2 = 0.
        if (index == -1 && TextUtils.equals(scene, SceneName.SCENE_APP_LOCK)) {
            index += 1;
        }
        index += 1;
        for (int i = 0; i < CONDITIONS.size(); i++) {
            // The modulo wraps around the list, so each condition is tried at most once per call.
            int tryIndex = (index + i) % CONDITIONS.size();
            IPushCondition info = CONDITIONS.get(tryIndex);
            // The scene is set before shouldNotify, so the condition can read the thresholds for
            // that scene.
            info.setKey(scene);
            // 先判断push开关
            boolean enablePush = PushConfigPrefs.isPushEnabled(scene, info.getType());
            if (!enablePush) {
                Logger.info(TAG, "push enable = false:" + info.getClass().getSimpleName() + ",scene" + scene);
                continue;
            }
            boolean pick = info.shouldNotify();
            if (pick) {
                Logger.info(TAG, "获取到可用的index:" + tryIndex);
                return tryIndex;
            }
        }
        Logger.info(TAG, "获取不到可用的index");
        // Returned when every condition is disabled or declines, and tryPush then returns -1.
        return -1;
    }
}
