package com.talrobex.hidemaster.notification.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.IdRes;
import androidx.core.app.NotificationCompat;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.notification.helper.NotificationBuilders;
import com.talrobex.hidemaster.notification.helper.NotificationUtils;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.SplashActivity;
import com.talrobex.hidemaster.lib.core.data.ForegroundConfig;

import daemon.lib.core.notify.channel.compat.NotificationChannels;
import daemon.lib.core.notify.device.DeviceChecker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

/**
 * 常驻通知栏的创建、发送与刷新
 */


public class LockNotificationManager {
    public static final int TYPE_MAIN = 1;
    public static final int TYPE_SPLASH = 2;
    public static final int TYPE_CLEAN = 3;

    public static final String KEY_LOCK_NOTIFICATION_TYPE = "key_lock_notification_type";

    @Retention(RetentionPolicy.SOURCE)
    public @interface  NotificationType{
    }

    private static LockNotificationManager instance;

    NotificationManager notificationManager =
            (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

    private LockNotificationManager() {
    }


    public static LockNotificationManager getInstance() {
        if (null == instance) {
            synchronized (LockNotificationManager.class) {
                if (null == instance) {
                    instance = new LockNotificationManager();
                }
            }
        }
        return instance;
    }


    public void cancelNotification() {
        if (null == notificationManager) {
            return;
        }
        try {
            notificationManager.cancel(2881);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Notification getNotificationForType(@NotificationType int type) {
        if (type == TYPE_CLEAN) {
            // 通知清理的通知栏
            RemoteViews contentView = createContentViews(type);
            if (null != contentView) {
                return buildPermanentNotification(contentView, type);
            }
        }
        // 7.1 以下不使用保活的通知栏
        if (Build.VERSION.SDK_INT < 25) {
            return null;
        }
        return buildDaemonNotification();
    }

    public RemoteViews createContentViews(@NotificationType int type) {
        switch (type) {
            case TYPE_CLEAN: {
                return createCleanViews(NotificationContentProvider.getUnreadNotificationCount());
            }
            default:
                return null;
        }

    }

    /**
     * 刷新常驻通知栏
     */
    public void refreshNotification() {
        int count = NotificationContentProvider.getUnreadNotificationCount();
        if (count == 0) {
            showKeepAliveNotification();
        } else {
            Notification notification = buildPermanentNotification(createCleanViews(count), TYPE_CLEAN);
            postNotification(notification);
        }
    }


    public void showKeepAliveNotification() {
        Notification notification = getNotificationForType(TYPE_SPLASH);
        if (null == notification) { //空的通知栏需要置空消除 , 不为空的,通知栏自己会覆盖
            cancelNotification();
        } else {
            postNotification(notification);
        }
    }


    public RemoteViews createKeepAliveViews() {
        return new RemoteViews(AppContext.getContext().getPackageName(), R.layout.keep_alive_notification);
    }


    /**
     * 发送通知
     */
    private void postNotification(Notification notification) {
        if (null == notificationManager) {
            return;
        }
        try {
            notificationManager.notify(2881, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Notification buildDaemonNotification() {
        Notification notification;
        Context context = AppContext.getContext();
        NotificationChannels.createChannel(context.getApplicationContext(), "monitor_service_daemon_id", "daemon");
        Notification.Builder builder = NotificationChannels.newBuilder(context.getApplicationContext(), "monitor_service_daemon_id");
        builder.setSmallIcon(getIconResource(context, true));
        builder.setContentTitle("");
        builder.setContentText("");

        RemoteViews remoteViews = createKeepAliveViews();
        builder.setContent(remoteViews);
        builder.setSound(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            notification.extras.putInt(KEY_LOCK_NOTIFICATION_TYPE, TYPE_MAIN);
        }
        return notification;
    }

    @NonNull
    public Notification buildPermanentNotification(RemoteViews remoteViews, @NotificationType int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationBuilders.createChannel(AppContext.getContext(), "superclean_daemon_permanent", "superclean_daemon_permanent");
        }
        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(AppContext.getContext(), "superclean_daemon_permanent");


        if (android.os.Build.VERSION.SDK_INT >= 20) {
            builder.setGroup("daemon");
        }

        builder.setSound((Uri) null);
        builder.setSmallIcon(R.drawable.icon_lock_keep_alive);
        builder.setWhen(System.currentTimeMillis());
        if (android.os.Build.VERSION.SDK_INT >= 16 && DeviceChecker.needsCustomStyle()) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            builder.setPriority(0);
        }
        builder.setContent(remoteViews);

        Notification notification = builder.build();
        if (TYPE_MAIN == type) {
            //主页
            notification.contentIntent = PendingIntent.getActivity(AppContext.getContext(), 0, new Intent(AppContext.getContext(), MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent intent = new Intent(AppContext.getContext(), SplashActivity.class);
            intent.putExtra("flag_refresh_page", true);
            intent.putExtra("from_notification", true);
            notification.contentIntent = PendingIntent.getActivity(AppContext.getContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        int version = android.os.Build.VERSION.SDK_INT;
        try {
            if (version >= 16) {
                Field priority = Notification.class.getField("priority");
                priority.setInt(notification, 0);
            } else {
                Field flagHigh = Notification.class.getDeclaredField("FLAG_HIGH_PRIORITY");
                int pIntFlagHigh = Integer.valueOf(flagHigh.getInt(null));
                notification.flags |= pIntFlagHigh;
            }
        } catch (Exception e) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            notification.extras.putInt(KEY_LOCK_NOTIFICATION_TYPE, type);
        }
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

        return notification;

    }

    @NonNull
    public RemoteViews createCleanViews(int newMsgCount) {
        RemoteViews contentView = new RemoteViews(AppContext.getContext().getPackageName(),
                R.layout.layout_notification_nc_clean);

        // 新消息数量及描述
        setViewText(contentView, R.id.tv_notification_num, "" + newMsgCount);
        setViewText(contentView, R.id.tv_notification_num_desc, AppContext.getContext().getResources().getString(R.string.notification_new_msg));

        applyTextColor(contentView);
        return contentView;
    }


    private void applyTextColor(RemoteViews rv) {
        int[] textColors = NotificationTextColor.getTextColors(PrivacySpaceApplication.getInstance());
        if (null != textColors && textColors.length == 2 && textColors[1] != 0) {
            rv.setTextColor(R.id.tv_notification_num, textColors[1]);
            rv.setTextColor(R.id.tv_notification_num_desc, textColors[1]);
        }

    }

    private void setViewText(RemoteViews views, @IdRes int id, String text) {
        if (views == null) {
            return;
        }
        views.setTextViewText(id, text);
    }

    public ForegroundConfig buildForegroundConfig(Context context) {
        return buildNotificationData(context);
    }

    public ForegroundConfig buildNotificationData(Context context) {
        NotificationChannels.prepareChannel(context, "monitor_service_daemon_id", "daemon");
        ForegroundConfig foregroundConfig = new ForegroundConfig();
        int unreadNotificationCount = NotificationContentProvider.getUnreadNotificationCount();
        boolean enabled = NotificationUtils.isEnabled();
        if (Build.VERSION.SDK_INT < 18) {
            if (!enabled || unreadNotificationCount <= 0) {
                foregroundConfig.notification = buildDaemonNotification();
                foregroundConfig.isDaemon = true;
            } else {
                foregroundConfig.notification = getNotificationForType(TYPE_CLEAN);
            }
        } else if (Build.VERSION.SDK_INT < 25) {
            if (!enabled || unreadNotificationCount <= 0) {
                foregroundConfig.notification = buildDaemonNotification();
                foregroundConfig.isDaemon = true;
            } else {
                foregroundConfig.notification = getNotificationForType(TYPE_CLEAN);
            }
        } else {
            if (enabled) {
                if (unreadNotificationCount > 0) {
                    foregroundConfig.notification = getNotificationForType(TYPE_CLEAN);
                } else {
                    foregroundConfig.notification = buildDaemonNotification();
                }
            } else {
                foregroundConfig.notification = buildDaemonNotification();
            }
        }
        foregroundConfig.notificationId = 2881;

        return foregroundConfig;
    }


    private int getIconResource(Context context, boolean customer) {
        int originIconId = context.getResources().getIdentifier("icon_lock_keep_alive", "drawable", "com.talrobex.hidemaster");
        int customerIconId = context.getResources().getIdentifier("icon_lock_real_keep_alive", "drawable", "com.talrobex.hidemaster");

        return customer ? originIconId : customerIconId;
    }
}
