/*
 * Decides, each time the foreground activity changes, whether to raise the lock screen for the
 * package now in front. onForegroundChanged runs a chain of early returns. They consult
 * AppManager's locked list, lockedAppCache of packages already let through, and the bShowLock and
 * pendingPkgName flags carried between calls. When nothing skips it, the lock is handed to the
 * library's own AppLockManager. onScreenChanged empties the cache according to the lock timing
 * mode, and lockApp adds entries to it.
 */
package com.talrobex.hidemaster.work.manager;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.lock.manager.config.LaunchIntentWrapper;
import app.lock.settings.AppSettingsHelper;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.RomUtils;
import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.ActivityStack;
import com.talrobex.hidemaster.receiver.AfterScreenOffThreeMinutesReceiver;
import com.talrobex.hidemaster.ui.activity.FiveStarActivity;
import com.talrobex.hidemaster.ui.activity.ShowSelfiePhotoActivity;
import com.talrobex.hidemaster.ui.activity.lock.PrivacySpaceLockVerifyActivity;
import com.talrobex.hidemaster.ui.activity.notification.message.MessageBoxActivity;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 该类用获取最近运行的进程中的信息，判断设置了应用锁的应用
 * 并负责根据不同的验证方式打开对应的验证页面
 */
public class AppLockManager {

  /**
   * Activities whose class name begins with this prefix end onForegroundChanged before any lock
   * handling, so the current lock UI is left as it is.
   */
  private static final String GOOGLE_PAY_PREFIX =
      "com.google.android.finsky.billing.acquire.";

  public static final List<String> EXEMPT_PACKAGES = new ArrayList<>(2);

  static {
    EXEMPT_PACKAGES.add("com.android.settings");
    EXEMPT_PACKAGES.add("com.android.vending");
  }

  public static final String TAG = "AppLockManager";

  /**
   * Keyed by package name. The public methods change it inside synchronized (lockedAppCache),
   * while onForegroundChanged also removes entries and clears it directly.
   */
  private final Map<String, AppInfo> lockedAppCache = new HashMap<>(); // 加锁缓存，在其中的应用不再弹加锁页面

  private static volatile AppLockManager instance = null;

  /**
   * Set to the previous package when the own app comes to the front, and cleared when a lock is
   * shown; the five-star branch uses it to evict that package from the cache.
   */
  private String lastPackageName; // 上次的包名

  // 加锁页面已弹出时为true，下一次切换不再加锁
  private boolean bShowLock;

  /**
   * Holds the package left behind on a switch to an app outside the locked list. When it equals
   * the own package, the next move into an own stub activity from a non-launcher skips the lock.
   */
  private String pendingPkgName;

  public static AppLockManager getInstance() {
    if (instance == null) {
      synchronized (AppLockManager.class) {
        if (instance == null) {
          instance = new AppLockManager();
        }
      }
    }

    return instance;
  }

  /**
   * The bypass checks (billing prefix, the five-star and selfie pages under floating unlock, a
   * non-stub own activity) return before the current lock UI is handled, so those switches keep
   * it. Example in exit-app mode (3): leaving locked app A for the launcher clears the cache
   * because A is not the own package, so reopening A locks again. After a lock is shown, bShowLock
   * is true, and the next switch that passes the cache check resets it and returns without
   * locking.
   */
  public void onForegroundChanged(ComponentName preComponentName, ComponentName currentComponentName) {

    final String prePkgName = preComponentName.getPackageName();
    final String currentPkgName = currentComponentName.getPackageName();
    final String currentClassName = currentComponentName.getClassName();
    final boolean useFsUnlock =
        AppSettingsHelper.isFloatingUnlockEnabled(AppContext.get());
    LogUtils.debug(TAG, "prePkgName=" + prePkgName + " currentPkgName=" + currentPkgName + " currentClassName=" + currentClassName);

    if (currentComponentName
        .getClassName()
        .startsWith(GOOGLE_PAY_PREFIX)) {
      LogUtils.debug(TAG, "Google Pay 订阅界面，加锁界面不消失，返回");
      bShowLock = false;
      return;
    }

    // 从五星好评页面切到不加锁的应用，移除之前缓存的加锁应用
    if (preComponentName
        .getClassName()
        .equals(FiveStarActivity.class.getName())
        && !AppManager.getInstance().isLocked(currentPkgName)
        && !TextUtils.isEmpty(lastPackageName)
        && lockedAppCache.containsKey(lastPackageName)) {

      lockedAppCache.remove(lastPackageName);
      LogUtils.debug(TAG, "之前是五星好评页面，去掉不在加锁列表, 之前缓存的加锁应用");
    }

    // 悬浮窗解锁后关闭五星好评页面，不加锁
    if (useFsUnlock
        && preComponentName.getClassName().equals(FiveStarActivity.class.getName())) {
      LogUtils.debug(TAG, "悬浮窗解锁成功后，关闭五星好评页面，不加锁，返回");
      bShowLock = false;
      return;
    }

    if (useFsUnlock
        && preComponentName
        .getClassName()
        .equals(ShowSelfiePhotoActivity.class.getName())) {
      LogUtils.debug(TAG, "悬浮窗解锁成功后，关闭拍照页面，不加锁，返回");
      bShowLock = false;
      return;
    }

    // 退出应用后再加锁模式，且从消息盒子页面返回launcher，清空缓存map
    if (getLockMode() == 3
        && preComponentName
        .getClassName()
        .equals(MessageBoxActivity.class.getName())
        && isLauncher(currentComponentName)) {
      lockedAppCache.clear();
      LogUtils.debug(TAG, "从通知消息返回launcher 清空缓存map, 下次再从消息列表跳转到加锁应用可以加锁");
    }

    // 退出应用后再加锁模式 && 之前包名为其他应用
    if (getLockMode() == 3
        && !TextUtils.equals(prePkgName, "com.talrobex.hidemaster")) {
      lockedAppCache.clear();
      LogUtils.debug(TAG, "之前包名为其他应用，清空缓存map");
    }

    // 当前应用是自己，非双开应用不加锁
    if (TextUtils.equals(currentPkgName, "com.talrobex.hidemaster")) {
      lastPackageName = prePkgName;
      if (!isVirtualStub(currentPkgName, currentClassName)) {
        LogUtils.debug(TAG, "当前包名为自己，返回不加锁");
        bShowLock = false;
        return;
      } else {
        LogUtils.debug(TAG, "当前包名为自己，且为双开应用");
      }
    }

    // 关闭当前解锁方式下已显示的加锁界面
    if (!useFsUnlock) {
      ActivityStack.finishActivityByName(PrivacySpaceLockVerifyActivity.class.getName());
      LogUtils.debug(TAG, "activity解锁类型 finish SuperLockVerifyActivity");
    } else {
      app.lock.manager.AppLockManager.getInstance().showFloatingLock(AppContext.get());
      LogUtils.debug(TAG, "悬浮窗解锁类型 dismiss 悬浮窗");
    }

    // 当前应用不在加锁列表里，return
    if (!TextUtils.equals(currentPkgName, "com.talrobex.hidemaster")
        && !AppManager.getInstance().isLocked(currentPkgName)) {
      pendingPkgName = prePkgName;
      bShowLock = false;
      LogUtils.debug(TAG, "当前应用不在加锁列表里，return 返回");
      return;
    }

    // 从应用锁跳出去开权限，再还回应用锁不加锁，return
    if (TextUtils.equals(
        pendingPkgName, "com.talrobex.hidemaster")
        && !isLauncher(preComponentName)
        && isVirtualStub(currentPkgName, currentClassName)) {
      // Reset so the exemption is used once: own app, then an unlocked page (pending becomes the
      // own package), then a stub activity skips the lock; a later stub activity does not.
      pendingPkgName = "";
      bShowLock = false;
      LogUtils.debug(TAG, "从应用锁跳出去开权限，再还回应用锁不加锁，return 返回");
      return;
    }

    // 已在加锁缓存中，return
    if (lockedAppCache.containsKey(currentPkgName)) {
      LogUtils.debug(TAG, "当前已经在加锁缓存map里，return 返回");
      bShowLock = false;
      return;
    }

    // 当前不需要加锁，return
    if (bShowLock) {
      LogUtils.debug(TAG, "bShowLock=true，return 返回");
      bShowLock = false;
      return;
    }

    // 弹出界面
    LogUtils.debug(TAG, "开始弹加锁页面 currentPkgName=" + currentPkgName);
    lastPackageName = "";
    bShowLock = true;
    ActivityStack.finishAllActivities();

    final LaunchIntentWrapper launchIntentWrapper =
        LaunchIntentWrapper.fromPackage(currentPkgName);
    app.lock.manager.AppLockManager.getInstance().lock(AppContext.get(), launchIntentWrapper);
  }

  /**
   * Any package whose lower-cased name contains "launcher" counts as a home screen; the
   * ROM-specific home package is checked by isMiuiLauncherTop.
   */
  private boolean isLauncher(ComponentName component) {
    return component.getPackageName().toLowerCase().contains("launcher") || isMiuiLauncherTop(component);
  }

  public void removeLockedApp(String pkgName) {
    synchronized (lockedAppCache) {
      if (lockedAppCache.containsKey(pkgName)) {
        lockedAppCache.remove(pkgName);
      }
    }
  }

  // 加锁时机：1 灭屏后加锁，2 灭屏三分钟后加锁，3 退出应用后加锁
  private int getLockMode() {
    return LocalSettings.getLockTimeType(3);
  }

  /**
   * The screen-off time is stored in every mode. Example in mode 2: screen off at t schedules the
   * alarm. Unlocking at t + 4 min cancels it and, because 240000 ms exceeds 180000 ms, clears the
   * cache. Unlocking at t + 2 min cancels it and keeps the cache.
   */
  public void onScreenChanged(String action) {
    Log.i(TAG, "onScreenChanged " + action);
    switch (action) {
      case Intent.ACTION_SCREEN_OFF:
        // 灭屏时记录时间，并按加锁模式清空缓存或定时清空
        LocalSettings.setLastScreenOffTime(System.currentTimeMillis());
        if (getLockMode() == 1) {
          clearLockedApps();
        } else if (getLockMode() == 2) {
          scheduleAfterScreenOffAlarm();
        }
        break;
      case Intent.ACTION_USER_PRESENT:
        if (getLockMode() == 2) {
          cancelAfterScreenOffAlarm();
          final long lastScreenOffTime = LocalSettings.getLastScreenOffTime();
          if ((System.currentTimeMillis() - lastScreenOffTime)
              > TimeUnit.MINUTES.toMillis(3)) {
            clearLockedApps();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * AlarmManager.cancel matches an equal PendingIntent, so this relies on buildScreenOffIntent
   * returning the same intent that scheduleAfterScreenOffAlarm registered.
   */
  private void cancelAfterScreenOffAlarm() {
    final AlarmManager alarmMgr =
        ((AlarmManager)
            AppContext.getContext()
                .getSystemService(Context.ALARM_SERVICE));
    if (alarmMgr == null) {
      return;
    }

    Log.i(TAG, "cancelAfterScreenOffThreeMinutes");
    alarmMgr.cancel(
        AfterScreenOffThreeMinutesReceiver.buildScreenOffIntent(
            AppContext.getContext()));
  }

  /**
   * Wall-clock RTC_WAKEUP, three minutes ahead. From API 23, setExactAndAllowWhileIdle also fires
   * in Doze; from API 19, setExact avoids batching; older versions use set.
   */
  private void scheduleAfterScreenOffAlarm() {
    final AlarmManager alarmMgr =
        ((AlarmManager)
            AppContext.getContext()
                .getSystemService(Context.ALARM_SERVICE));
    if (alarmMgr == null) {
      return;
    }

    Log.i(TAG, "broadcastAfterScreenOffThreeMinutes");
    PendingIntent alarmIntent =
        AfterScreenOffThreeMinutesReceiver.buildScreenOffIntent(
            AppContext.getContext());

    long triggerAt = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(3);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      alarmMgr.setExactAndAllowWhileIdle(
          AlarmManager.RTC_WAKEUP, triggerAt, alarmIntent);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      alarmMgr.setExact(AlarmManager.RTC_WAKEUP, triggerAt, alarmIntent);
    } else {
      alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAt, alarmIntent);
    }
  }

  /**
   * Only the own package with a class under the stub prefix matches; onForegroundChanged treats
   * such activities as locked apps rather than as the own app.
   */
  private boolean isVirtualStub(String currentPkgName, String currentClassName) {
    return TextUtils.equals(currentPkgName, "com.talrobex.hidemaster")
        && currentClassName.startsWith("com.lody.virtual.client.stub.");
  }

  /**
   * Stores pkgName with the current time in the cache, so onForegroundChanged stops raising the
   * lock for it until the entry is removed or the cache cleared. When AppManager has no AppInfo, a
   * new one holding only the package name is used.
   */
  public void lockApp(String pkgName) {
    removeLockedApp(pkgName);
    AppInfo appInfo = AppManager.getInstance().getAppInfo(pkgName);
    if (appInfo == null) {
      appInfo = new AppInfo();
      appInfo.packageName = pkgName;
    }
    appInfo.lockTime = System.currentTimeMillis();
    cacheLockedApp(appInfo);
  }

  private void cacheLockedApp(AppInfo appInfo) {
    synchronized (lockedAppCache) {
      lockedAppCache.put(appInfo.packageName, appInfo);
    }
  }

  public void clearLockedApps() {
    synchronized (lockedAppCache) {
      lockedAppCache.clear();
    }
  }

  /**
   * 判断miui rom 当前前台activity 是否为 launcher
   * @return false 表示不是miui rom 或者前台应用不是launcher
   *         true， miui rom 并且 launcher top
   */
  public boolean isMiuiLauncherTop(ComponentName component) {
    if (!RomUtils.isMiui()) {
      return false;
    }
    if (!component.getPackageName().equals("com.miui.home")) {
      return false;
    }
    final ActivityManager am = (ActivityManager) PrivacySpaceApplication.getInstance()
        .getSystemService(Context.ACTIVITY_SERVICE);
    if (am == null) {
      return false;
    }

    // One running task is requested, and its top activity's class name is tested for "launcher";
    // failing that, the passed component's class name is tested the same way.
    final List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
    if (runningTasks != null && runningTasks.size() > 0
        && runningTasks.get(0).topActivity.getClassName().toLowerCase().contains("launcher")) {
      return true;
    }
    if (component.getClassName().toLowerCase().contains("launcher")) {
      return true;
    }

    return false;
  }
}
