/*
 * A notification listener service that keeps the app's notification filter in step with the status
 * bar. Each posted notification passes a chain of early exits before NotificationFilterManager
 * handles it: the app's own lock-screen notifications, filtering switched off, missing data, and
 * ignored flags. On connect, the current active notifications are filtered and pushed to the
 * manager; on disconnect or destroy, the content provider is cleared. A permission-guarded
 * broadcast receiver, registered in onCreate and removed in onDestroy, lets other components
 * cancel a notification or switch filtering on and off.
 */
package com.talrobex.hidemaster.notification;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.talrobex.framework.utils.LogUtils.Logger;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.lib.core.service.MonitorAppService;
import com.talrobex.hidemaster.notification.core.LockNotificationManager;
import com.talrobex.hidemaster.notification.core.NotificationContentProvider;
import com.talrobex.hidemaster.notification.holder.NotificationFilterManager;
import com.talrobex.hidemaster.notification.helper.NotificationUtils;
import com.talrobex.hidemaster.work.model.NotificationCancelModel;

import daemon.lib.core.notify.device.DeviceChecker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationListener extends NotificationListenerService {
    private static final String TAG = "NotificationListener";
    public static final String EXTRA_ENABLE_NOTIFICATION = "key_enable_notification";
    public static final String ACTION_ENABLE_NOTIFICATION = "action_enable_notification";
    /**
     * Created and registered once in onCreate, then set back to null in onDestroy after it is
     * unregistered.
     */
    private ActionReceiver actionReceiver;


    /**
     * Set only on the Nougat handler path; onDestroy quits it when it is non-null.
     */
    private HandlerThread looperThread;
    private Handler handler;

    public static final String PERMISSION_COMMON = "com.talrobex.hidemaster.notification.permission.COMMON";
    public static final String EXTRA_WAKE_BY_NOTIFICATION = "waked_by_notification_start_service";

    /**
     * 判断是否锁屏通知
     */
    private boolean isLockNotification(StatusBarNotification sbn) {
        if (sbn == null || sbn.getNotification() == null) {
            Logger.info(TAG, "sbn=null || sbn.getNotification()==null");
            return false;
        }
        // Reads the integer extra key_lock_notification_type. A missing key reads as 0, so only
        // the values 1, 2 or 3 count: type 2 returns true, while an unmarked notification returns
        // false. Before KitKat the extras are not read and the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Bundle extras = sbn.getNotification().extras;
            if (extras != null) {
                int value = extras.getInt("key_lock_notification_type");
                Logger.info(TAG, "type=" + value);
                return value == 1 || value == 3
                        || value == 2;
            } else {
                Logger.info(TAG, "bundle is null");
            }
        }
        return false;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    protected void attachBaseContext(Context base) {
        // Devices that DeviceChecker does not flag keep the default behaviour and skip all the
        // reflection below.
        if (!DeviceChecker.needsHandlerWorkaround()) {
            super.attachBaseContext(base);
            return;
        }

        int apiLevel = Build.VERSION.SDK_INT;

        // We enter branch only if API is Nougat
        if (apiLevel == Build.VERSION_CODES.N || apiLevel == Build.VERSION_CODES.N_MR1) {
            // getLooper() waits until a started thread has prepared its looper, so start() has to
            // run before the looper is read below.
            looperThread = new HandlerThread("NotificationListenerThread");
            looperThread.start();

            super.attachBaseContext(base);

            //After attachBaseContext() was called, mHandler is created, so we must get it with reflection
            Field handlerField = null;
            try {
                handlerField = NotificationListenerService.class.getDeclaredField("mHandler");
                handlerField.setAccessible(true);
                handler = (Handler) handlerField.get(this);

                //Replace mHandler's looper to our own looper
                setFieldValue(handler, Handler.class, "mLooper", looperThread.getLooper());
                setFieldValue(handler, Handler.class, "mQueue", looperThread.getLooper().getQueue());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        } else {
            super.attachBaseContext(base);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The null check keeps onCreate from registering a second receiver. Only senders holding
        // PERMISSION_COMMON can deliver the cancel or enable actions.
        if (actionReceiver == null) {
            actionReceiver = new ActionReceiver();
            IntentFilter intentFilter = new IntentFilter("action_cancel_notification");
            intentFilter.addAction(ACTION_ENABLE_NOTIFICATION);
            registerReceiver(actionReceiver, intentFilter, PERMISSION_COMMON, null);
        }
        Logger.info("MonitorAppService", "start Service from NotificationListener");
        // Each creation of the listener also starts MonitorAppService, tagging the start with
        // EXTRA_WAKE_BY_NOTIFICATION.
        MonitorAppService.start(PrivacySpaceApplication.getAppContext(), EXTRA_WAKE_BY_NOTIFICATION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        try {
            // A failure while clearing is only logged, so the receiver and thread below are still
            // released.
            NotificationContentProvider.clearNotifications();
        } catch (Exception e) {
            Logger.warn(TAG, e);
        }
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
        if (looperThread != null) {
            // quitSafely lets messages that are already due finish before the looper stops.
            looperThread.quitSafely();
            looperThread = null;
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Logger.info(TAG, "onListenerConnected");
        // 通知没激活时，不处理
        boolean active = NotificationFilterManager.getInstance().isEnabled();
        if (!active) {
            return;
        }

        // 同步一次当前的active notification
        filterActiveNotifications();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Logger.info(TAG, "onListenerDisconnected");
        // 清除当前激活的的active notifiacition
        NotificationContentProvider.clearNotifications();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Logger.debug(TAG, "onNotificationPosted " + sbn);
        boolean enable = NotificationFilterManager.getInstance().isEnabled();
        String packageName = NotificationUtils.resolvePackageName(sbn);
        // The app's own lock-screen notifications return here before the enabled check, so they
        // are dropped whether filtering is on or off.
        if (TextUtils.equals(packageName, this.getPackageName()) && isLockNotification(sbn)) {
            return; // 锁屏被拦截的通知
        }
        if (!enable) {
            return; // 通知未激活不处理
        }
        if (sbn == null) {
            return;
        }
        try {
            // If reading the notification throws, the error is printed and processing carries on
            // to the flag check.
            if (sbn.getNotification() == null || TextUtils.isEmpty(packageName)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 忽略特殊的flag
        if (NotificationFilterManager.getInstance().isIgnoredFlags(sbn.getNotification().flags)) {
            return;
        }

        if (NotificationFilterManager.getInstance().handleNotification(sbn)) {
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Logger.debug(TAG, "onNotificationRemoved " + sbn);
    }

    private static void setFieldValue(Object object, Class<?> clazz, String fieldName,
                                      Object newFieldValue) throws NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(object, newFieldValue);
    }

    /**
     * 取消通知
     */
    private void requestCancel(StatusBarNotification sbn) {
        // Only notifications without a custom contentView are cancelled. The key is filled from
        // API 20, and the id, package and tag from API 18, matching the two cancel paths in
        // dismissNotification.
        if (sbn != null && sbn.getNotification().contentView == null) {
            NotificationCancelModel model = new NotificationCancelModel();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                model.key = sbn.getKey();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                model.id = sbn.getId();
                model.packageName = sbn.getPackageName();
                model.tag = sbn.getTag();
            }
            dismissNotification(model);
        }
    }

    /**
     * 处理通知栏通知
     */
    private boolean syncActiveNotifications() {
        try {
            // Passes every active notification to the manager without filtering, and returns true
            // only when at least one exists. An empty list or a failure leaves the manager
            // untouched and returns false.
            StatusBarNotification[] array = getActiveNotifications();
            if (array != null && array.length > 0) {
                NotificationFilterManager.getInstance().setActiveNotifications(array);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void dismissNotification(NotificationCancelModel model) {
        try {
            // From Lollipop on, the key-based cancel is used; below it, the package, tag and id
            // are used. Any exception is printed and swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cancelNotification(model.key);
            } else {
                cancelNotification(model.packageName, model.tag, model.id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void filterActiveNotifications() {
        // The filtering runs in finally, so the manager always receives an array: if
        // getActiveNotifications throws or returns null, an empty array replaces the manager's
        // list. Only the app's own notifications that are not lock-screen ones are kept, so three
        // active entries from this package, one of them marked type 1, pass two on.
        StatusBarNotification[] statusBarNotifications = null;
        try {
            statusBarNotifications = getActiveNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (statusBarNotifications == null) {
                statusBarNotifications = new StatusBarNotification[0];
            }
            List<StatusBarNotification> list = new ArrayList<>();
            for (StatusBarNotification sbn : statusBarNotifications) {
                if (TextUtils.equals(sbn.getPackageName(), this.getPackageName()) && !isLockNotification(sbn)) {
                    list.add(sbn);
                }
            }
            NotificationFilterManager.getInstance().setActiveNotifications(list.toArray(new StatusBarNotification[0]));
        }
    }

    /**
     * On the cancel action, reads a NotificationCancelModel from key_notification_extra and
     * dismisses it. On the enable action, true resyncs the active notifications and refreshes the
     * lock notification, while false, which is also the default when the extra is absent, shows
     * the keep-alive notification.
     */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("action_cancel_notification".equals(intent.getAction())) {
                // 消除通知
                Parcelable parcelable = intent.getParcelableExtra("key_notification_extra");
                if (parcelable != null && parcelable instanceof NotificationCancelModel) {
                    NotificationCancelModel model = (NotificationCancelModel) parcelable;
                    dismissNotification(model);
                }
            } else if (ACTION_ENABLE_NOTIFICATION.equals(intent.getAction())) {
                // 切换能否过滤状态
                boolean enable = intent.getBooleanExtra(EXTRA_ENABLE_NOTIFICATION, false);
                if (enable) {
                    syncActiveNotifications();
                    LockNotificationManager.getInstance().refreshNotification();
                } else {
                    LockNotificationManager.getInstance().showKeepAliveNotification();
                }
            }
        }
    }
}
