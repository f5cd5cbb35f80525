/*
 * Filters status bar notifications by two package sets and hands the accepted ones to the
 * notification provider. A listener passes a single notification to handleNotification or a batch
 * to handleStatusNotifications. filterNotification checks each one against the allowed set
 * (package filter) and the blocked set (hosted filter), and queues a CancelBroadcastTask for each
 * accepted one on a single-thread executor. The task wraps the notification, broadcasts a cancel
 * intent and posts the wrapper to MessageHandler on the main looper. The handler stores it through
 * NotificationContentProvider and counts down PostCounter, which refreshes LockNotificationManager
 * on the post that finds the count at 1.
 */
package com.talrobex.hidemaster.notification.core;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.notification.helper.NotificationUtils;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;
import com.talrobex.hidemaster.work.model.NotificationCancelModel;
import com.talrobex.hidemaster.work.model.NotificationWrapper;

import java.util.Calendar;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationCore {
    public static final String KEY_NOTIFICATION_EXTRA = "key_notification_extra";

    public static final String ACTION_CANCEL_NOTIFICATION = "action_cancel_notification";

    private static final int CONST_TWO = 2;
    private static final int CONST_THREE = 3;
    private static final int CONST_ONE = 1;

    public static final int FLAG_ONGOING = 0x0000002;
    public static final int FLAG_NO_CLEAR = 0x00000020;
    public static final int FLAG_VALUE_256 = 0x100;
    private static NotificationCore instance = null;
    /**
     * Both sets are static, so they outlive a destroyed core; destroy clears only allowedPackages.
     */
    private static final HashSet<String> allowedPackages = new HashSet();
    private static final HashSet<String> blockedPackages = new HashSet();
    private ExecutorService executor;
    private static final String HTC_MANUFACTURER = "htc";
    public static final String ACTION_CLEAN_DESTROY = "notification_clean_destory";
    /**
     * Set false by destroy; MessageHandler then drops every message it still receives.
     */
    private boolean running = false;
    private long lastResetTime = 0;
    private int postCount = 0;
    private PostCounter postCounter = new PostCounter();

    private NotificationCore() {
        initialize();
    }

    /**
     * Needs API 18 or later, where StatusBarNotification exists, and at least one of the package
     * or hosted filters switched on.
     */
    public static boolean isSupported() {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }
        return NotificationServiceConfigManager.isPackageFilterEnabled()
                || NotificationServiceConfigManager.isHostedFilterEnabled();
    }

    public static boolean isFilterEnabled() {
        return NotificationServiceConfigManager.isPackageFilterEnabled()
                || NotificationServiceConfigManager.isHostedFilterEnabled();
    }

    /**
     * Needs API 19 or later, and cleanup must not be switched off in the config.
     */
    public static boolean isCleanupEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        return !NotificationServiceConfigManager.isCleanupDisabled();
    }

    private boolean checkSupported() {
        return isSupported();
    }

    private void removeOldNotificationsOnDestroy() {
        NotificationContentProvider.removeOldNotifications();
    }

    /**
     * Creation happens under the class lock, and the constructor calls initialize, which starts
     * the executor and handler and loads both package sets.
     */
    public static NotificationCore getInstance() {
        synchronized (NotificationCore.class) {
            if (instance == null) {
                instance = new NotificationCore();
            }
        }
        return instance;
    }

    /**
     * Setting instance to null lets the next getInstance build a new core with a fresh executor,
     * handler and counter.
     */
    public void destroy() {
        allowedPackages.clear();
        NotificationContentProvider.clearNotifications();
        running = false;
        executor.shutdown();
        executor = null;
        handler = null;
        postCounter = null;
        instance = null;
    }

    /**
     * Runs on the main looper for code-1 messages. postCount rises until Integer.MAX_VALUE. During
     * hour 20 it is reset to 0, but not if the last reset was under 8,640,000 ms (2.4 hours) ago.
     * Example: after a reset at 20:00 a post at 20:30 is 30 minutes later, so it returns early,
     * and the count it just raised is kept.
     */
    private void onNotificationPosted(NotificationWrapper notification) {
        NotificationContentProvider.postNotificationObject(notification);
        postCounter.decrementCount();
        if (postCount < Integer.MAX_VALUE) {
            postCount++;
            // At 20:00 the count is reset, unless that already happened shortly before
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 20) {
                if (lastResetTime != 0 && System.currentTimeMillis() - lastResetTime < 8640000) {
                    return;
                }
                postCount = 0;
                lastResetTime = System.currentTimeMillis();
            }
        }
    }


    private void submitTask(StatusBarNotification sbn) {
        CancelBroadcastTask notiTask = new CancelBroadcastTask(sbn);
        executor.submit(notiTask);
    }

    /**
     * A state other than 0 means a list is stored as "#"-separated names, so "a#b" gives {a, b}.
     * Unlike the reload in isInWhiteList, empty segments are kept here.
     */
    private void initialize() {
        running = true;
        handler = new MessageHandler(Looper.getMainLooper());
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CLEAN_DESTROY);
        executor = Executors.newSingleThreadExecutor();
        if (NotificationServiceConfigManager.getFilterPackagesState() != 0) {
            String pkgs = NotificationServiceConfigManager.getFilterPackages();
            allowedPackages.clear();
            if (!TextUtils.isEmpty(pkgs)) {
                for (String pkg : pkgs.split("#")) {
                    allowedPackages.add(pkg);
                }
            }
        }
        if (NotificationServiceConfigManager.getHostedPackagesState() != 0) {
            String pkgs = NotificationServiceConfigManager.getHostedPackages();
            blockedPackages.clear();
            if (!TextUtils.isEmpty(pkgs)) {
                for (String pkg : pkgs.split("#")) {
                    blockedPackages.add(pkg);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean filterNotification(StatusBarNotification sbn) {
        if (sbn == null) {
            return false;
        }

        String pkgName = NotificationUtils.getPackageName(sbn);
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        if (!isInWhiteList(pkgName, sbn) && !isInBlackList(pkgName, sbn)) {
            logFilter("NotificationFilter", "white list  contains");
            return false;
        }
        if (NotificationContentProvider.getNotificationCount() >= 100) {
            handler.obtainMessage(CONST_TWO).sendToTarget();
        }
        submitTask(sbn);
        return true;
    }

    /**
     * True when either bit is set. Example: flags 0x22 gives true; 0x100 gives false, because
     * neither 0x20 nor 0x2 is present.
     */
    public static final boolean hasNoClearFlag(int nFlags) {
        if ((nFlags & FLAG_NO_CLEAR) == FLAG_NO_CLEAR) {
            return true;
        }
        if ((nFlags & FLAG_ONGOING) == FLAG_ONGOING) {
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void handleStatusNotifications(StatusBarNotification[] sbns) {
        if (!checkSupported()) {
            return;
        }
        if (sbns == null) {
            return;
        }
        int size = 0;
        for (StatusBarNotification sbn : sbns) {
            if (sbn == null) {
                continue;
            }
            if (sbn.getNotification() == null) {
                continue;
            }
            Logger.info("handleStatusNotification : " + sbn.getNotification());
            if (hasNoClearFlag(sbn.getNotification().flags)) {
                continue;
            }
            if (filterNotification(sbn)) {
                size++;
            }
        }
        if (size != 0) {
            postCounter.setCount(size);
        }
    }

    /**
     * Runs on the main looper. Messages are ignored once the core is no longer running. Code 1
     * acts only when obj is a NotificationWrapper, code 2 with any obj (filterNotification sends
     * it with none); code 3 acts only when obj is a String.
     */
    final class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message message) {
            if (!NotificationCore.this.running) {
                return;
            }
            if (message.what == CONST_TWO) {
                NotificationCore.this.removeOldNotificationsOnDestroy();
            }
            if (message.obj instanceof NotificationWrapper) {
                NotificationWrapper wrapper = (NotificationWrapper) message.obj;
                switch (message.what) {
                    case CONST_ONE:
                        NotificationCore.this.onNotificationPosted(wrapper);
                        break;
                    case CONST_TWO:
                        NotificationCore.this.removeOldNotificationsOnDestroy();
                        break;
                }
            }
            if (message.obj instanceof String && message.what == CONST_THREE) {
                NotificationCore.this.onNotificationRemoved((String) message.obj);
            }
        }
    }

    private MessageHandler handler;

    /**
     * Appends the digit 1 because the provider's remove(String) drops the last character; the
     * store therefore gets the key as passed here.
     */
    private void onNotificationRemoved(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        NotificationContentProvider.removeNotificationByKey(key + CONST_ONE);
        LockNotificationManager.getInstance().refreshNotification();
    }

    /**
     * Unlike the batch path this does not skip notifications that cannot be cleared. A count of 1
     * makes the single post refresh the lock screen list.
     */
    public boolean handleNotification(StatusBarNotification sbn) {
        if (!checkSupported()) {
            return false;
        }
        if (filterNotification(sbn)) {
            postCounter.setCount(CONST_ONE);
            return true;
        }
        return false;
    }

    /**
     * Runs on the executor thread. Invalid wrappers are dropped with no broadcast and nothing
     * stored. The key is filled only on API 20 and later, the other fields on API 18 and later.
     * Only receivers holding the named permission get the broadcast. The wrapper then goes to the
     * main thread as code 1.
     */
    private final class CancelBroadcastTask implements Runnable {

        StatusBarNotification notification;

        CancelBroadcastTask(StatusBarNotification sbn) {
            notification = sbn;
        }

        @Override
        public void run() {
            NotificationWrapper wrapper = new NotificationWrapper(notification);
            if (wrapper.isInvalid()) {
                return;
            }
            Intent intent = new Intent(ACTION_CANCEL_NOTIFICATION);
            NotificationCancelModel cancelModel = new NotificationCancelModel();
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                cancelModel.key = notification.getKey();
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                cancelModel.id = notification.getId();
                cancelModel.packageName = NotificationUtils.getPackageName(notification);
                cancelModel.tag = notification.getTag();
                cancelModel.extraInfo = wrapper.extraInfo;
            }
            intent.putExtra(KEY_NOTIFICATION_EXTRA, cancelModel);
            AppContext.getContext().sendBroadcast(intent, "com.talrobex.hidemaster.notification.permission.COMMON");
            handler.obtainMessage(CONST_ONE, wrapper).sendToTarget();
        }
    }

    /**
     * When a post finds the counter at 1, it refreshes the lock screen list and leaves the counter
     * at 1; otherwise it counts down. Example: setCount(3) gives 3→2, then 2→1, and the third post
     * refreshes. Starting from 0 the counter goes negative and triggers no refresh until setCount
     * is called again.
     */
    private final class PostCounter {
        AtomicInteger counter = new AtomicInteger(0);

        synchronized void setCount(int count) {
            counter.set(count);
        }

        synchronized void decrementCount() {
            if (counter.get() == CONST_ONE) {
                LockNotificationManager.getInstance().refreshNotification();
            } else {
                counter.decrementAndGet();
            }

        }
    }

    public void clearAll() {
        NotificationContentProvider.clearNotifications();
    }

    /**
     * Hands the key to the main thread as code 3. A null key arrives as a non-String obj, and the
     * handler ignores it.
     */
    public void removeNotificationAsync(String key) {
        Message msg = handler.obtainMessage(CONST_THREE, key);
        msg.sendToTarget();
    }

    // Filter logging is switched off
    private static void logFilter(String tag, String message) {
    }

    /**
     * The package found by NotificationUtils must match the posting package, and the package
     * filter must be on. This app's own package always matches. State 1 reloads the set from the
     * config and moves the state to 2, so each change is read once. An empty set with state 0
     * matches nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private boolean isInWhiteList(String pkgName, StatusBarNotification sbn) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        if (!pkgName.equals(sbn.getPackageName())) {
            return false;
        }
        if (!NotificationServiceConfigManager.isPackageFilterEnabled()) {
            return false;
        }
        if (pkgName.equals(AppContext.getContext().getPackageName())) {
            return true;
        }
        // State 1 makes the stored package list be read again, after which the state is set to 2
        if (NotificationServiceConfigManager.getFilterPackagesState() == 1) {
            String pkgs = NotificationServiceConfigManager.getFilterPackages();
            allowedPackages.clear();
            if (!TextUtils.isEmpty(pkgs)) {
                for (String pkg : pkgs.split("#")) {
                    if (!TextUtils.isEmpty(pkg)) {
                        allowedPackages.add(pkg);
                    }
                }
            }

            NotificationServiceConfigManager.setFilterPackagesState(2);
        }
        if (allowedPackages.size() == 0
                && NotificationServiceConfigManager.getFilterPackagesState() == 0) {
            return false;
        }
        return allowedPackages.contains(pkgName);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private boolean isInBlackList(String pkgName, StatusBarNotification sbn) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        if (pkgName.equals(sbn.getPackageName())) {
            return false;
        }
        if (!NotificationServiceConfigManager.isHostedFilterEnabled()) {
            return false;
        }
        if (pkgName.equals(AppContext.getContext().getPackageName())) {
            return true;
        }
        if (NotificationServiceConfigManager.getHostedPackagesState() == 1) {
            String pkgs = NotificationServiceConfigManager.getHostedPackages();
            blockedPackages.clear();
            if (!TextUtils.isEmpty(pkgs)) {
                for (String pkg : pkgs.split("#")) {
                    if (!TextUtils.isEmpty(pkg)) {
                        blockedPackages.add(pkg);
                    }
                }
            }
            NotificationServiceConfigManager.setHostedPackagesState(2);
        }
        if (blockedPackages.size() == 0
                && NotificationServiceConfigManager.getHostedPackagesState() == 0) {
            return false;
        }
        return blockedPackages.contains(pkgName);
    }
}
