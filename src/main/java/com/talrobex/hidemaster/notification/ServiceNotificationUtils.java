/*
 * Wraps a Context to build and post notifications from settings held on the instance. The fluent
 * setters store options such as ongoing, content view, ticker, sound and extra flags, and every
 * later build or show call reads them, so they must be set before building. On Android O and
 * later, the constructor creates the default channel, and buildNotification and showNotification
 * use the platform builder on that channel. Older versions, and showCompatNotification on every
 * version, use NotificationCompat, and each int passed to setFlags is then ORed into the built
 * notification's flags.
 */
package com.talrobex.hidemaster.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

public class ServiceNotificationUtils extends ContextWrapper {
    public static final String DEFAULT_CHANNEL_ID = "default";
    private static final String CHANNEL_NAME = "Default_Channel";

    private NotificationManager notificationManager;

    /**
     * These defaults mean unset: a null value, an empty ticker, a zero when and zero defaults are
     * all skipped by both builders.
     */
    private boolean ongoing = false;
    private RemoteViews contentView = null;
    private PendingIntent contentIntent = null;
    private String ticker ="";
    private int priority = Notification.PRIORITY_DEFAULT;
    private boolean onlyAlertOnce = false;
    private long when = 0;
    private Uri sound = null;
    private int defaults = 0;
    private long[] vibratePattern = null;
    /**
     * Null until setFlags is called; the array is then read again at every build.
     */
    private int[] flags;

    public ServiceNotificationUtils(Context base) {
        super(base);
        // >=26 创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }


    /**
     * 创建通知渠道，重要性为DEFAULT
     */
    @TargetApi(26)
    private void createChannel() {
        // The channel gets DEFAULT importance and SECRET lock-screen visibility, and lights,
        // vibration and Do Not Disturb bypass are set before it is registered. Android keeps the
        // behaviour of a channel that already exists under this ID, so changes here reach only
        // installs where the channel is new.
        NotificationChannel mChannel = new NotificationChannel(DEFAULT_CHANNEL_ID,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.canBypassDnd();
        mChannel.enableLights(true);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        mChannel.setLightColor(Color.RED);
        mChannel.canShowBadge();
        mChannel.enableVibration(true);
        mChannel.getAudioAttributes();
        mChannel.getGroup();
        mChannel.setBypassDnd(true);
        mChannel.setVibrationPattern(new long[]{100, 100, 200});
        mChannel.shouldShowLights();
        getNotificationManager().createNotificationChannel(mChannel);
    }

    /**
     * 关闭所有通知
     */
    public void cancelAllNotifications() {
        getNotificationManager().cancelAll();
    }

    /**
     * 获取NotificationManager对象
     */
    public NotificationManager getNotificationManager() {
        // Looked up on first use and cached for the life of this wrapper.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * 构建Notification对象
     */
    public Notification buildNotification(String title, String content, int smallIcon) {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = createChannelBuilder(title, content, smallIcon);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = createCompatBuilder(title, content, smallIcon);
            notification = builder.build();
        }
        // OR-ing only adds bits. For example, setFlags(Notification.FLAG_NO_CLEAR) adds bit 32
        // alongside the FLAG_AUTO_CANCEL that setAutoCancel(true) sets, and nothing here can clear
        // a flag.
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        return notification;
    }

    /**
     * 发送Notification通知
     *
     * @param id 通知的id
     * @param content 通知的内容
     * @param smallIcon 通知的小图标
     */
    public void showCompatNotification(int id, String title, String content, int smallIcon) {
        // Always uses NotificationCompat, which on O and later targets DEFAULT_CHANNEL_ID just
        // like the other paths.
        NotificationCompat.Builder builder = createCompatBuilder(title, content, smallIcon);
        Notification notification = builder.build();
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        getNotificationManager().notify(id, notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification.Builder createChannelBuilder( String title, String content, int smallIcon) {
        // Auto-cancel is always on. Each optional part is applied only when it has been set, so
        // the class defaults leave the builder's own values in place.
        Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext(), DEFAULT_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setOngoing(ongoing)
                .setPriority(priority)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(true);
        if (contentView != null)
            notificationBuilder.setContent(contentView);
        if (contentIntent != null)
            notificationBuilder.setContentIntent(contentIntent);
        if (null != ticker && ticker.length() > 0){
            notificationBuilder.setTicker(ticker);
        }
        // A when of 0 means unset, which leaves the builder's default timestamp.
        if (when != 0){
            notificationBuilder.setWhen(when);
        }
        if (null != sound) {
            notificationBuilder.setSound(sound);
        }
        if (0 != defaults) {
            notificationBuilder.setDefaults(defaults);
        }
        if (null != vibratePattern) {
            notificationBuilder.setVibrate(vibratePattern);
        }
        return notificationBuilder;
    }

    /**
     * Chooses the builder the same way as buildNotification, then posts under id; posting again
     * with the same id replaces the earlier notification.
     */
    public void showNotification(int id, String title, String content, int smallIcon) {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = createChannelBuilder(title, content, smallIcon).build();
        } else {
            NotificationCompat.Builder builder = createCompatBuilder(title, content, smallIcon);
            notification = builder.build();
        }
        if (flags != null && flags.length > 0) {
            for (int flag :flags
            ) {
                notification.flags |= flag;
            }
        }
        getNotificationManager().notify(id, notification);
    }

    private NotificationCompat.Builder createCompatBuilder(String title, String content, int smallIcon) {
        NotificationCompat.Builder builder;
        // From O on, the compat builder needs a channel ID. Below O, the priority 0 set here is
        // replaced by setPriority(priority) below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), DEFAULT_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(0);
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(smallIcon);
        builder.setPriority(priority);
        builder.setOnlyAlertOnce(onlyAlertOnce);
        builder.setOngoing(ongoing);
        if (contentView != null)
            builder.setContent(contentView);
        if (contentIntent != null)
            builder.setContentIntent(contentIntent);
        if (null != ticker && ticker.length() > 0){
            builder.setTicker(ticker);
        }
        if (when != 0){
            builder.setWhen(when);
        }
        if (null != sound) {
            builder.setSound(sound);
        }
        if (0 != defaults) {
            builder.setDefaults(defaults);
        }
        if (null != vibratePattern) {
            builder.setVibrate(vibratePattern);
        }
        builder.setAutoCancel(true);
        return builder;
    }

    public ServiceNotificationUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }
    public ServiceNotificationUtils setContentView(RemoteViews contentView) {
        this.contentView = contentView;
        return this;
    }
    public ServiceNotificationUtils setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public ServiceNotificationUtils setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }
    public ServiceNotificationUtils setWhen(long when) {
        this.when = when;
        return this;
    }
    public ServiceNotificationUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }
    public ServiceNotificationUtils setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }
    public ServiceNotificationUtils setVibratePattern(long[] vibratePattern) {
        this.vibratePattern = vibratePattern;
        return this;
    }
    /**
     * Replaces any earlier flags rather than adding to them. Calling it with no arguments gives an
     * empty array, which the build methods skip.
     */
    public ServiceNotificationUtils setFlags(int ... flags) {
        this.flags = flags;
        return this;
    }
    public ServiceNotificationUtils setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public ServiceNotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }
}
