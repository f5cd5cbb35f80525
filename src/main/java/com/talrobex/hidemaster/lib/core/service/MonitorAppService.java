/*
 * Runs a long-lived service that polls the top activity every 200 ms on a background thread and
 * reports changes of foreground package through the dispatch content provider. onCreate enters the
 * foreground, starts the helper, registers the screen and package receivers, starts the poller and
 * schedules a 15-minute heartbeat alarm. Each onStartCommand records the wake source, re-arms the
 * heartbeat when due, and pauses or resumes polling from the status extra. onDestroy tears these
 * down and schedules a restart both by alarm and by an immediate start.
 */
package com.talrobex.hidemaster.lib.core.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.talrobex.hidemaster.lib.core.data.AppLists;
import com.talrobex.hidemaster.lib.core.dispatch.DispatchContentProvider;
import com.talrobex.hidemaster.lib.core.receiver.PackageChangedReceiver;
import com.talrobex.hidemaster.lib.core.receiver.ScreenStatusReceiver;
import com.talrobex.hidemaster.lib.core.service.helper.AppMonitorHelper;
import com.talrobex.hidemaster.lib.core.ui.activity.BaseLockVerifyActivity;

import app.lock.manager.util.TopAppDetector;

import java.util.concurrent.atomic.AtomicBoolean;

public class MonitorAppService extends Service {

    public static final String TAG = "MonitorAppService";
    /**
     * Sleep between polls, so a switch is noticed within about this delay plus the detection time.
     */
    private static final int LOOP_INTERVAL_MS = 200;

    /**
     * Wake messages travel in the "wake_msg" extra; this value makes handleWake re-arm the
     * heartbeat unconditionally.
     */
    public static final String HEART_BEAT_WAKE = "waked_by_heart_beat";

    public static final String DESTROY_RESTART_WAKE = "waked_by_destroy_restart_service";
    private static final String SPLASH_START_WAKE = "waked_by_splash_activity_start_service";

    private static final String THREAD_NAME = "MonitorAppThread";

    /**
     * Package last seen in the foreground, read and replaced only by the poller thread. onCreate
     * seeds it with this app's lock verify activity, so the first foreign app counts as a switch.
     */
    public ComponentName currentComponent;

    private MonitorThread monitorThread;
    private ScreenStatusReceiver screenReceiver;
    private PackageChangedReceiver packageReceiver;

    /**
     * Returned from onStartCommand. Its value 1 equals Service.START_STICKY, so the system
     * recreates the service after killing it and calls onStartCommand with a null intent.
     */
    private static final int STATUS_START = 1;

    public static final String KEY_SWITCH_MONITOR_STATUS = "key_switch_monitor_status";
    /**
     * A missing extra reads as 0, which is neither pause nor resume.
     */
    public static final int STATUS_PAUSE = -1;
    public static final int STATUS_RESUME = 1;

    /**
     * Distinct request codes keep the heartbeat and restart alarms as separate pending intents, so
     * setting one does not replace the other.
     */
    private static final int HEART_BEAT_REQUEST_CODE = 0x03E8;
    private static final int RESTART_REQUEST_CODE = 0x03E9;

    /**
     * Ensures that only the first start of this instance is reported with pull set to true.
     */
    private boolean livePulled = false;
    /**
     * Wall-clock time of the last scheduled heartbeat. It stays 0 when no alarm service exists, so
     * every later start retries the scheduling.
     */
    private long lastHeartBeatTime = 0L;
    private AppMonitorHelper monitorHelper;

    /**
     * 轮询前台应用的线程
     */
    private class MonitorThread extends Thread {
        /**
         * running selects polling or waiting. stopRequested is never cleared and ends the loop
         * once polling is paused. lock serves only as the wait monitor.
         */
        private AtomicBoolean running = new AtomicBoolean(false);
        private AtomicBoolean stopRequested = new AtomicBoolean(false);
        private final Object lock = new Object();

        public MonitorThread() {
            this.setName(THREAD_NAME);
            // A new thread starts in the polling state.
            running.set(true);
        }

        public void wakeUp() {
            // running is set before notifying, so a waiting loop sees the change when it rechecks
            // its condition.
            running.set(true);
            try {
                synchronized (lock) {
                    lock.notifyAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void requestStop() {
            stopRequested.set(true);
            // Also clears running, because the loop checks stopRequested only on its paused path;
            // the notify releases a thread blocked in wait.
            pauseLoop();
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        public void pauseLoop() {
            // Does not notify; the loop finishes its current poll and sleep, then waits on its
            // next pass.
            running.set(false);
        }

        @Override
        public void run() {
            // On a paused pass, the loop exits if a stop is pending and otherwise blocks until
            // resumed or stopped. After waking from a stop, running is still false, so the thread
            // polls once more and then breaks on the next pass.
            while (true) {
                try {
                    if (!running.get()) {
                        if (stopRequested.get()) break;
                        synchronized (lock) {
                            while (!running.get() && !stopRequested.get()) {
                                lock.wait();
                            }
                        }
                    }
                    // 获取最上层的app
                    ComponentName componentName = TopAppDetector.getTopComponent(MonitorAppService.this.getApplicationContext());
                    // A switch needs a detected component, a class outside the ignored list and a
                    // package other than the last one. Moving between activities of the same app
                    // therefore changes nothing.
                    if (null != componentName
                            && !AppLists.ignoredComponents.contains(componentName.getClassName())
                            && !componentName.getPackageName().equals(currentComponent.getPackageName())
                    ) {
                        // 不在列表中的页面才通知应用切换
                        if (!AppLists.lockedComponents.contains(componentName.getClassName())) {
                            dispatchAppSwitch(currentComponent, componentName);
                        }
                        currentComponent = new ComponentName(componentName.getPackageName(), componentName.getClassName());
                    }
                    try {
                        // An interrupt during the sleep is only logged and polling continues; an
                        // interrupt raised from wait reaches the outer catch and ends the thread.
                        Thread.sleep(LOOP_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        // Goes first because the service is launched with startForegroundService, which on Android
        // 8 and later expects startForeground soon after.
        MonitorAppHiddenService.startForegroundKeepAlive(this);
        currentComponent = new ComponentName("com.talrobex.hidemaster", BaseLockVerifyActivity.class.getName());
        monitorHelper = new AppMonitorHelper(this);
        monitorHelper.start();
        registerScreenReceiver();
        // Registers the package receiver at runtime from Android 8, where most implicit broadcasts
        // no longer reach receivers declared in the manifest.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            registerPackageReceiver();
        }
        // Must come before any onStartCommand, because dispatchAliveStart sends nothing while
        // monitorThread is null.
        startMonitorThread();
        sendAliveHeartBeat();
    }

    /**
     * 注册屏幕状态广播接收者
     */
    private void registerScreenReceiver() {
        final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            filter.addAction(Intent.ACTION_USER_PRESENT);
        }
        // Reuses an existing receiver instance; unregistering nulls the field, so the next
        // registration creates a fresh one.
        if (null == screenReceiver) {
            screenReceiver = new ScreenStatusReceiver();
        }
        registerReceiver(screenReceiver, filter);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void registerPackageReceiver() {
        final IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_RESTARTED);
        filter.addDataScheme("package");
        if (null == packageReceiver) {
            packageReceiver = new PackageChangedReceiver();
        }
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand intent " + intent);
        // The first start is reported twice, first with pull true and then with pull false. If
        // that first intent is null, livePulled is still set and the pull-true report never
        // happens.
        pullLive(intent);
        pullLiveRecord(intent, false);
        handleWake(intent);
        monitorHelper.handleIntent(intent);
        // A null intent, as after a sticky restart, creates the poller if it is missing instead of
        // reading a status.
        if (null != intent) {
            int status = intent.getIntExtra(KEY_SWITCH_MONITOR_STATUS, 0);
            if (STATUS_PAUSE == status) {
                pauseMonitor();
            } else if (STATUS_RESUME == status) {
                resumeMonitor();
            }
        } else {
            startMonitorThread();
        }
        return STATUS_START;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        monitorHelper.stop();
        unregisterScreenReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            unregisterPackageReceiver();
        }
        stopMonitor();
        // Runs after the receivers and poller are released.
        scheduleRestart();
    }

    /**
     * 销毁重启
     */
    private void scheduleRestart() {
        // 3秒后重启
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Uses the heartbeat intent, so the restarted service re-arms the 15-minute alarm in
            // handleWake.
            PendingIntent pendingIntent = createHeartBeatIntent(RESTART_REQUEST_CODE);
            // Three seconds of wall-clock time. The alarm fires exact and while idle on Android
            // 6+, exact on 4.4+, and inexact before that.
            long nextTime = System.currentTimeMillis() + 3_000L;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextTime, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, nextTime, pendingIntent);
            }
        }
        // Also requests an immediate start, in addition to the alarm three seconds later.
        start(this, DESTROY_RESTART_WAKE);
    }

    private void resumeMonitor() {
        // With no thread yet, this creates one, which dispatches the start-monitor action instead
        // of the resume action.
        if (null != monitorThread) {
            monitorThread.wakeUp();
            dispatchAction("android.action.service.resume.monitor", null);
        } else {
            startMonitorThread();
        }
    }

    public static void start(Context context, String wakeMsg) {
        Intent intent = new Intent(context, MonitorAppService.class);
        intent.putExtra("wake_msg", wakeMsg);
        // Only the splash wake message adds an explicit resume; other wake messages leave the
        // polling state unchanged.
        if (TextUtils.equals(wakeMsg, SPLASH_START_WAKE)) {
            intent.putExtra(MonitorAppService.KEY_SWITCH_MONITOR_STATUS, MonitorAppService.STATUS_RESUME);
        }
        ContextCompat.startForegroundService(context, intent);
    }

    private void pauseMonitor() {
        // With no thread, pausing does nothing and dispatches nothing.
        if (null != monitorThread) {
            monitorThread.pauseLoop();
            dispatchAction("android.action.service.pause.monitor", null);
        }
    }

    private void pullLiveRecord(Intent intent, boolean pull) {
        if (null == intent) {
            return;
        }
        // Reports the wake source; the pull flag marks the first report of this instance.
        String pullFrom = intent.getStringExtra("wake_msg");
        Log.i(TAG, "pullLiveRecord from " + pullFrom);
        dispatchAliveStart(pullFrom, pull);
    }

    private void pullLive(Intent intent) {
        if (livePulled) {
            return;
        }
        livePulled = true;
        pullLiveRecord(intent, true);
    }

    /**
     * 创建唤醒本服务的心跳意图
     *
     * @param requestCode code
     * @return 意图
     */
    private PendingIntent createHeartBeatIntent(int requestCode) {
        Intent intent = new Intent(this, MonitorAppService.class);
        intent.putExtra("wake_msg", HEART_BEAT_WAKE);
        intent.putExtra("wake_statis", true);
        // FLAG_UPDATE_CURRENT reuses the pending intent for the same request code and refreshes
        // its extras, so rescheduling replaces the earlier alarm instead of adding another.
        return PendingIntent.getService(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 发送心跳
     */
    private void sendAliveHeartBeat() {
        // 15分钟的延迟意图
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarm == null) {
            return;
        }
        Log.i(TAG, "sendAliveHeartBeat");
        // 15 × 60 × 1000 = 900000 ms ahead. The alarm delivers a heartbeat start, which calls this
        // again, giving a repeating chain.
        long trigger = System.currentTimeMillis() + 15 * 60 * 1000L;
        PendingIntent intent = createHeartBeatIntent(HEART_BEAT_REQUEST_CODE);
        if (Build.VERSION.SDK_INT >= 23) {
            alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, intent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            alarm.setExact(AlarmManager.RTC_WAKEUP, trigger, intent);
        } else {
            alarm.set(AlarmManager.RTC_WAKEUP, trigger, intent);
        }
        lastHeartBeatTime = System.currentTimeMillis();
    }

    private void handleWake(Intent intent) {
        if (null == intent) {
            return;
        }
        String wake = intent.getStringExtra("wake_msg");
        // Heartbeat starts always re-arm the alarm. Other starts re-arm only when the last
        // schedule is 15 minutes old or more; a screen-on start 10 minutes after a heartbeat
        // leaves the alarm alone.
        if (TextUtils.equals(HEART_BEAT_WAKE, wake)) {
            sendAliveHeartBeat();
        } else if (System.currentTimeMillis() - lastHeartBeatTime >= 15 * 60 * 1000L) {
            // 距上次心跳已超过15分钟则重新发送
            sendAliveHeartBeat();
        }
    }

    private void dispatchAliveStart(String key, boolean pull) {
        // Skips dispatch while no monitor thread has been created.
        if (null != monitorThread) {
            Bundle extras = new Bundle();
            extras.putString("key_alive_from", key);
            extras.putBoolean("key_pull_live", pull);
            dispatchAction("android.action.service.start", extras);
        }
    }

    private void startMonitorThread() {
        // Creates at most one thread per service instance; stopMonitor does not reset the field,
        // so calls after the first do nothing.
        if (null == monitorThread) {
            monitorThread = new MonitorThread();
            monitorThread.start();
            dispatchAction("android.action.service.start.monitor", null);
        }
    }

    private void stopMonitor() {
        if (null != monitorThread) {
            monitorThread.requestStop();
            dispatchAction("android.action.service.destroy.monitor", null);
        }
    }

    private void unregisterScreenReceiver() {
        if (null != screenReceiver) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void unregisterPackageReceiver() {
        if (null != packageReceiver) {
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
    }

    private void dispatchAction(String action, @Nullable Bundle bundle) {
        // All service events pass through here with their action under "key_action", merged into
        // any extras given.
        if (null == bundle) {
            bundle = new Bundle();
        }
        bundle.putString("key_action", action);
        DispatchContentProvider.dispatch(getApplicationContext(), bundle);
    }

    private void dispatchAppSwitch(ComponentName pre, ComponentName current) {
        Bundle bundle = new Bundle();
        // Sends the previous and new components as parcelables with the switch action.
        bundle.putParcelable("key_pre_component_name", pre);
        bundle.putParcelable("key_current_component_name", current);
        bundle.putString("key_action", "android.action.service.switch.app");
        DispatchContentProvider.dispatch(getApplicationContext(), bundle);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is used only through start commands.
        return null;
    }
}
