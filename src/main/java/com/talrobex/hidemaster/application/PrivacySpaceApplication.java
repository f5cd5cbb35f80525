/*
 * Boots each process differently. attachBaseContext sets the static instance and AppContext,
 * detects the variant and sets up the virtual core. onCreate then adds lock, monitoring,
 * receivers, downloads and logging in the main process, and stops early in virtual processes.
 * Other processes get crash handling, logging, ads and background work. The static instance, the
 * lifecycle-driven background flag and userAgreed are shared with ConnectivityReceiver, and
 * AppVariant.init runs before every variant check.
 */
package com.talrobex.hidemaster.application;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Process;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.lody.virtual.client.core.VirtualCore;
import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.AppUtils;
import com.talrobex.framework.utils.FileUtils;
import com.talrobex.framework.utils.NetworkUtils;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.config.LogSwitch;
import com.talrobex.framework.utils.log.LogFormatter;
import com.talrobex.framework.utils.log.LogInterceptor;
import com.talrobex.framework.utils.log.LogWriter;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.HideConfig;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.base.ActivityStack;
import com.talrobex.hidemaster.cloud.CloudSyncManager;
import com.talrobex.hidemaster.download.FileDownloadService;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.dispatch.DispatchCenter;
import com.talrobex.hidemaster.lib.core.dispatch.MonitorManager;
import com.talrobex.hidemaster.lib.core.ui.activity.LockComponents;
import com.talrobex.hidemaster.notification.helper.NotificationFactory;
import com.talrobex.hidemaster.notification.helper.NotificationUtils;
import com.talrobex.hidemaster.receiver.ClickReceiver;
import com.talrobex.hidemaster.receiver.HomeKeyReceiver;
import com.talrobex.hidemaster.receiver.ScreenOnReceiver;
import com.talrobex.hidemaster.ui.activity.clean.ClearResultActivity;
import com.talrobex.hidemaster.ui.activity.lock.PrivacySpaceLockCreateActivity;
import com.talrobex.hidemaster.ui.activity.lock.PrivacySpaceLockVerifyActivity;
import com.talrobex.hidemaster.ui.activity.lock.PrivacySpaceLockVerifyFloatingView;
import com.talrobex.hidemaster.ui.activity.notification.message.MessageBoxActivity;
import com.talrobex.hidemaster.ui.activity.operation.done.FileOperationDoneHandle;
import com.talrobex.hidemaster.ui.activity.script.ScriptDownloadConfig;
import com.talrobex.hidemaster.ui.widget.mainpopup.MainFunctionGuideDialogFragment;
import com.talrobex.hidemaster.util.AppVariant;
import com.talrobex.hidemaster.util.analytics.FirebaseReporter;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.crash.CrashHandler;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.AssistantTimeState;
import com.talrobex.hidemaster.work.helper.RemoteConfigHelper;
import com.talrobex.hidemaster.work.helper.event.EventCenter;
import com.talrobex.hidemaster.work.helper.versionlink.VersionLinkManager;
import com.talrobex.hidemaster.work.manager.AppListManager;
import com.talrobex.hidemaster.work.manager.AppManager;
import com.video.cap.download.DownloadManager;

import hider.engine.core.virtual.data.AppDataManager;
import app.hider.virtual.VirtualAppManager;
import app.db.DatabaseManager;
import app.db.ExternalDbManager;
import app.lock.manager.AppLockManager;
import app.lock.manager.config.LockConfig;
import lib.logging.file.LogConfig;
import lib.logging.file.LogManager;
import vendor.push.PushManager;

import java.io.File;
import java.util.List;

public class PrivacySpaceApplication extends MultiDexApplication {

    /**
     * Set in attachBaseContext, so before that point getInstance returns null and getAppContext
     * and getContext throw.
     */
    private static PrivacySpaceApplication instance;
    /**
     * Written by the process lifecycle observer and read by ConnectivityReceiver; it stays false
     * outside the main process because the observer is added only there.
     */
    private boolean background = false;
    /**
     * Starts false and nothing in this class sets it, so ConnectivityReceiver does no cloud work
     * until it becomes true.
     */
    public boolean userAgreed = false;
    public AssistantTimeState applicationHelper;

    public PrivacySpaceApplication() {
        applicationHelper = new AssistantTimeState();
    }

    private void initBackgroundListener() {
        if (!AppVariant.isMainProcess()) {
            return;
        }
        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
        // after the last one stops, so background tracks the whole app rather than single
        // activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            void onStart() {
                background = false;
                Logger.debug(PrivacySpaceApplication.class.getSimpleName(), "isBackground=" + background);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            void onStop() {
                background = true;
                Logger.debug(PrivacySpaceApplication.class.getSimpleName(), "isBackground=" + background);
                // Launcher tasks are cleared on each stop unless LocalSettings says the main
                // activity should avoid going home.
                if (!LocalSettings.isMainActivityAvoidGoHome()) {
                    clearTasksOnLauncher();
                }
                MainFunctionGuideDialogFragment.Companion.getInstance().close();
                // The nomedia directory from HidePathManager is deleted 5000 ms after the app
                // moves to the background.
                ThreadUtils.runDelayed(() -> FileUtils.delete(new File(HidePathManager.INSTANCE.getNomediaDir())), 5000);
            }
        });
    }

    private void initLogger() {
        // Returns only when the process is neither main, full nor lite, so all three get this
        // setup.
        if (!AppVariant.isMainProcess() && !AppVariant.isFullVariant() && !AppVariant.isLiteVariant()) {
            return;
        }
        // Logging starts disabled, with logcat and file output off and only ERROR passing the
        // interceptor, so the writer and formatter set here matter only if Logger is enabled
        // later.
        Logger.setEnabled(false);
        Logger.setGlobalTag("privacy");
        Logger.setLogWriter(new LogWriter.DefaultLogWriter());
        Logger.clearInterceptors();
        Logger.setFormatter(new LogFormatter.DefaultFormatter());
        Logger.addInterceptor(new LogInterceptor.LevelInterceptor(Logger.Level.ERROR));
        Logger.setLogcatEnabled(false);
        Logger.setFileEnabled(false);
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * 清除在launcher下拉起的activity
     */
    private void clearTasksOnLauncher() {
        // getSystemService may return null, in which case nothing is cleared.
        ActivityManager activityManager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return;
        }
        // Asks only for the top task; it counts as the home screen when its top activity's class
        // name contains "launcher", ignoring case.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
        //判断后台任务是否为桌面
        if (list != null && list.size() > 0 && list.get(0).topActivity.getClassName().toLowerCase().contains("launcher")) {
            // When the home screen is on top, launcher state is recorded and the clean result and
            // message box screens are finished so they do not stay in the task stack.
            SettingsStore.getInstance().setLauncherActive(true);
            //结束清理页面
            ActivityStack.finishActivityByName(ClearResultActivity.class.getName());
            //结束通知消息列表
            ActivityStack.finishActivityByName(MessageBoxActivity.class.getName());
        }
    }

    private void initNewInstallState() {
        ThreadUtils.runOnBackground(() -> {
            // The first-run flag is read before it is written below, so this check and newInstall
            // both see the old value; on a fresh install the hidden-path feature is enabled first.
            if (!SharedPrefHelper.getBoolean2("sp_app_new_install", false, "sp_app_file")) {
                HidePathManager.INSTANCE.setEnabled(true);
            }
            final boolean newInstall = !SharedPrefHelper.getBoolean2("sp_app_new_install", false, "sp_app_file");
            if (newInstall) {
                SharedPrefHelper.setBoolean("sp_app_new_install", true, "sp_app_file");
                // A fresh install stores 2 as the version, so the appUpdated check below reads 2
                // and does not treat the install as an update.
                SharedPrefHelper.setInt("sp_app_update", 2, "sp_app_file");
                SharedPrefHelper.setLong("sp_app_install_time", System.currentTimeMillis(), "sp_app_file");
                //版本链
                VersionLinkManager.getInstance().saveLink(VersionLinkManager.getInstance().createLink("install"));
            }
            final int lastVersionCode = SharedPrefHelper.getInt2("sp_app_update", 0, "sp_app_file");
            // Example: a stored 1 gives appUpdated true, and the value is then raised to 2, so the
            // next launch reads 2 and reports no update; a stored 0 occurs only when the install
            // flag is set but no version was stored.
            final boolean appUpdated = lastVersionCode < 2;
            if (appUpdated) {
                final String mess = "消息盒子列表不为空，升级后，不能添加";
                // Inside appUpdated the stored value is below 2, so this branch runs only for a
                // stored 1; then a non-empty blocked list turns off the first-use private message
                // flag.
                if (lastVersionCode > 0 && lastVersionCode <= 3) {
                    if (!AppListManager.getInstance().isBlockedListEmpty()) {
                        Logger.debug("AppListManager", mess);
                        LocalSettings.setFirstUsagePrivateMsg(false);
                    }
                }
                SharedPrefHelper.setInt("sp_app_update", 2, "sp_app_file");
                SharedPrefHelper.setLong("sp_app_last_update_time", System.currentTimeMillis(), "sp_app_file");
                LocalSettings.setLastHttpReqTime(0);
                //版本链
                VersionLinkManager.getInstance().saveLink(VersionLinkManager.getInstance().createLink("update"));
            }
            // Reporting moves to the main thread after the pref writes; the final booleans and
            // lastVersionCode carry the state computed here into the posted task.
            ThreadUtils.runOnMain(() -> {
                //第一次发送安装事件统计
                if (newInstall) {
                    FirebaseReporter.getInstance().logNewInstall();
                    StatisticsManager.getInstance().sendWithExtra("app_info", "app_new_install_referrer", AppUtils.getInstallReferrer(), false);
                    StatisticsManager.getInstance().sendWithExtra("app_info", "app_new_install_pkgname", AppUtils.getPackageName(), false);
                    StatisticsManager.getInstance().sendWithExtra("app_info", "app_new_install_signature", AppUtils.getSignature(), false);
                    StatisticsManager.getInstance().sendNormal("app_env", "app_new_install", true);
                    // Runs only on a fresh install, so the referrer is queried once per install as
                    // long as the pref file keeps its flag.
                    InstallReferrerHelper.fetchInstallReferrer();
                }
                //应用更新
                if (appUpdated) {
                    FirebaseReporter.getInstance().logAppUpdate();
                    StatisticsManager.getInstance().sendNormal("app_env", "app_update", true);
                    // Because appUpdated needs a stored value below 2, this test is always true
                    // when reached, so locked apps are refreshed on every update.
                    if (lastVersionCode < 15) {
                        AppManager.getInstance().refreshLockedApps();
                    }
                }
            });
        });
    }

    private void initDelayedTasks() {
        if (!AppVariant.isMainProcess()) {
            return;
        }
        // All of this runs off the main thread; only notification channel creation is posted back
        // to it.
        ThreadUtils.runOnBackground(() -> {
            // The write flag makes auto sync default to on just once; after that the user's value
            // is left alone.
            if (!LocalSettings.isCloudBackupAutoSyncWrite()) {
                LocalSettings.setCloudBackupAutoSync(true);
                LocalSettings.setCloudBackupAutoSyncWrite(true);
            }
            if (LogSwitch.isEnabled()) {
                ExternalDbManager.getInstance().init(this);
            }
            // Channels are created only when notifications are enabled and the channel is missing,
            // so later launches skip this.
            if (NotificationUtils.isNotificationEnabled() && !NotificationUtils.isChannelCreated()) {
                ThreadUtils.runOnMain(NotificationUtils::createChannels);
            }
            initNewInstallState();
            RemoteConfigHelper.fetchAllConfigs();
            AppManager.getInstance().loadInstalledApps();
        });
    }

    private void initHideConfig() {
        // The builder takes this context, a fixed name string, and the external storage root and
        // external path from HidePathManager; the config and a FileOperationDoneHandle listener go
        // on the global AppGlobals instance.
        final HideConfig hideConfig = new HideConfig.HideConfigBuilder(
                this, ".hide_master_dont_delete_me",
                HidePathManager.INSTANCE.getExternalStorageRoot(), HidePathManager.INSTANCE.getExternalPath()).build();
        AppGlobals.instance.setHideConfig(hideConfig);
        AppGlobals.instance.setFileOperationListener(new FileOperationDoneHandle());
    }

    private void initThirdPartySdk() {
        if (AppVariant.isMainProcess()) {
            DatabaseManager.init(this);
        }
    }
    private void initLogging() {
        // Log files go under the app's external "log" files directory, with HidePathManager's
        // cache dir as base, and at most 3 files are kept.
        LogConfig logConfig = new LogConfig.LogConfigBuilder()
                .setBaseDir(HidePathManager.INSTANCE.getCacheDir())
                .setLogDir(getExternalFilesDir("log").getAbsolutePath())
                .setMaxFileCount(3)
                .build();
        LogManager.init(logConfig);
    }
    public static PrivacySpaceApplication getInstance() {
        return instance;
    }

    private void initTracking() {
        // Reached from attachBaseContext, before onCreate, and only in non-virtual processes since
        // virtual ones return earlier.
        if (AppVariant.isMainProcess()) {
            AppDataManager.getInstance().initialize();
            AppDataManager.getInstance().loadData();
        }
    }

    private void registerHomeKeyReceiver() {
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the home or recent-apps key dismisses
        // system dialogs, which lets HomeKeyReceiver react to those keys.
        registerReceiver(new HomeKeyReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private void registerClickReceiver() {
        //注册点击监听
        IntentFilter clickFilter = new IntentFilter("com.clean.lock.notification.NotificationClick");
        registerReceiver(new ClickReceiver(), clickFilter);
    }

    private void registerScreenReceiver() {
        // USER_PRESENT arrives after the keyguard is dismissed, so ScreenOnReceiver sees unlock as
        // well as screen on and off.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(new ScreenOnReceiver(), intentFilter);
    }

    /**
     * 注册sdcard监听，sdcard变化重新刷新隐藏路径
     */
    private void registerMediaReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // Media broadcasts carry a file: data URI, so without this scheme the filter would match
        // none of them.
        intentFilter.addDataScheme("file");
        registerReceiver(new SdcardStateReceiver(), intentFilter);
    }

    private void scheduleCleanupTask() {
        if (!AppVariant.isFullVariant()) {
            return;
        }
        // Only the full variant sends pending crash reports, and it does so on a worker thread so
        // startup is not held up.
        ThreadUtils.runOnWorker(new Runnable() {
            @Override
            public void run() {
                CrashHandler.reportPendingCrashes();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set right after super so that code reading getInstance or AppContext during the rest of
        // startup gets this object.
        instance = this;
        AppContext.init(this);
        // Variant detection uses the base context and runs before the first isPushVariant or
        // isVirtualProcess check below.
        AppVariant.init(base);
        VirtualAppManager.getInstance().initVirtualCore(base);
        if (AppVariant.isPushVariant()) {
            PushManager.getInstance().setNotificationFactory(NotificationFactory.getInstance());
        }
        // Virtual processes stop here and skip initTracking, though they already have AppContext,
        // the variant and the virtual core setup from above.
        if (AppVariant.isVirtualProcess()) {
            return;
        }
        initTracking();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (AppVariant.isMainProcess()) {
            initHideConfig();
            LockConfig config = new LockConfig();
            // The lock manager receives the verify, create and floating-view classes through
            // LockConfig.uiConfig before the monitor callback is added.
            config.uiConfig = new LockComponents(PrivacySpaceLockVerifyActivity.class,
                    PrivacySpaceLockCreateActivity.class, PrivacySpaceLockVerifyFloatingView.class);
            AppLockManager.getInstance().init(this, config);
            MonitorManager.getInstance().addCallback(new AppMonitorListener());
            registerHomeKeyReceiver();
            registerActivityLifecycleCallbacks(new AppActivityCallbacks());
            CleanManager.getInstance().initCleanManager(PrivacySpaceApplication.class.getSimpleName());
            if (LogSwitch.isEnabled()) {
                CloudSyncManager.initCloudBackup(this);
            }
            ScriptDownloadConfig.init(this);
            DownloadManager.getInstance().start(FileDownloadService.class);
            IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered only in the main process; ConnectivityReceiver also checks background and
            // userAgreed before any sync.
            registerReceiver(new ConnectivityReceiver(), connectivityFilter);
            registerMediaReceiver();
            initLogging();
        }
        // Virtual processes call into VirtualCore and return, so no crash, logging, ads or
        // lifecycle setup below runs there.
        if (AppVariant.isVirtualProcess()) {
            VirtualCore.R().x();
            return;
        }
        VirtualAppManager.getInstance().setupCrashHandler();
        // Crash handling is installed for the main process, for the full or lite variant, or when
        // the VirtualCore check passes; other processes get only setupCrashHandler.
        if (AppVariant.isMainProcess() || AppVariant.isFullVariant() || VirtualCore.R().F() || AppVariant.isLiteVariant()) {
            CrashHandler.getInstance().install();
        }
        initLogger();
        if (AppVariant.isFullVariant()) {
            DispatchCenter.getInstance().setNotificationFactory(NotificationFactory.getInstance());
        }
        // These run in every non-virtual process, but initDelayedTasks and initBackgroundListener
        // return early outside the main process.
        initDelayedTasks();
        scheduleCleanupTask();
        // 广告
        AdManager.getInstance().initAds(this);
        initThirdPartySdk();
        initBackgroundListener();
        if (AppVariant.isFullVariant()) {
            registerScreenReceiver();
            registerClickReceiver();
        }
    }

    public boolean getBackground() {
        return background;
    }

    /**
     * Reaches app state through the static instance, so it depends on attachBaseContext having
     * run.
     */
    private static class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // CONNECTIVITY_ACTION fires on both loss and gain, so isConnected limits the work to
            // when a connection is up.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && NetworkUtils.isConnected()) {
                // Runs only while the app is in the foreground and the user has agreed;
                // initCloudBackup is called on each reconnect.
                if (!PrivacySpaceApplication.getInstance().background && PrivacySpaceApplication.getInstance().userAgreed) {
                    CloudSyncManager.initCloudBackup(context);
                    if (CloudSyncManager.hasPendingDownload() && CloudSyncManager.isCloudSyncing()) {
                        // Example: on Wi-Fi, sync resumes whenever auto sync is on; on mobile data
                        // it resumes only when the Wi-Fi-only setting is off.
                        if (LocalSettings.isCloudBackupAutoSync() && (NetworkUtils.isWifi() || (!NetworkUtils.isWifi() && !LocalSettings.isCloudBackupSyncOnlyInWifi()))) {
                            CloudSyncManager.resumeSync();
                        }
                    }
                }
            }
        }
    }

    private static class SdcardStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("FileManager", "External sdcard changed :" + intent.getAction() + "  Uri:" + intent.getData());
            switch (intent.getAction()) {
                case Intent.ACTION_MEDIA_MOUNTED:
                case Intent.ACTION_MEDIA_UNMOUNTED:
                case Intent.ACTION_MEDIA_EJECT:
                    // Each media action refreshes the external hide path before EventCenter
                    // dispatches the event, so listeners run after the path is updated.
                    HidePathManager.INSTANCE.refreshExternalPath();
                    EventCenter.getInstance().dispatch("method_on_sdcard_state_changed", intent.getAction());
                    break;
            }
        }
    }

    public static void restartApp(final Context context, final int pid) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The "REBOOT" extra lets the relaunched activity tell this start apart from a normal
        // launch.
        intent.putExtra("REBOOT", "reboot");
        // FLAG_ONE_SHOT lets the PendingIntent fire once; FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        PendingIntent restartIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC is not a wakeup alarm, so if the device sleeps, the relaunch waits until it wakes.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 200, restartIntent); // 200ms后重启应用
        ActivityStack.finishNonKeepAliveActivities();
        // The alarm is set before the kill because, when pid is this process, nothing runs after
        // killProcess.
        Process.killProcess(pid);
    }
}
