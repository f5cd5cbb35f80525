/*
 * Singleton that holds a package-to-AppInfo map of launchable apps, the locked-app map saved
 * through LocalSettings, the recommended package list from RecommendLockAppsManager, and load
 * listeners. Construction loads the recommended list, then the locked map, and registers a
 * receiver for package add and remove broadcasts. The locked map is pruned of uninstalled packages
 * and saved during that step. loadInstalledApps fills the map and broadcasts ACTION_LOAD_FINISHED.
 * Each AppInfo's lockState ranks it 1 locked, 2 recommended, 3 system, 4 other, and
 * sortByLockState orders by that rank; every lock change saves the whole locked map.
 */
package com.talrobex.hidemaster.work.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.AppUtils;
import com.talrobex.framework.utils.LogUtils;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hidemaster.receiver.BootBroadcastReceiver;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 该类管理所有安装应用的信息
 */

public class AppManager {
    private static final String TAG = "AppManager";
    /**
     * Broadcast action sent at the end of every loadInstalledApps call.
     */
    public final static String ACTION_LOAD_FINISHED = "com.talrobex.hidemaster.loadapp.finish";
    private static volatile AppManager instance;
    /**
     * Keys are package names and each value equals its key. It is set in the constructor through
     * loadLockedApps, so it is non-null after construction, and it also serves as the monitor for
     * lock changes.
     */
    private HashMap<String, String> mLockedAppsMap = null;
    /**
     * Keyed by package name; writes hold this map's own monitor.
     */
    private final Map<String, AppInfo> appInfoMap = new HashMap<String, AppInfo>();
    private List<AppLoadListener> listeners = new ArrayList<AppLoadListener>();
    /**
     * Replaced as a whole under SYNC_FLAG rather than edited in place.
     */
    private List<String> recommendedPackages = new ArrayList<>();

    /**
     * Set true at the end of loadInstalledApps and never reset in this class.
     */
    private boolean loaded = false;
    /**
     * Used only as the monitor for reading and replacing recommendedPackages.
     */
    private final static String SYNC_FLAG = "mRecommendSyncFlag";

    private Context context;
    private PackageManager packageManager;

    /**
     * The recommended list must load before the locked apps, because loadLockedApps seeds the
     * locked map from it on first init.
     */
    private AppManager() {
        context = AppContext.getContext();
        packageManager = context.getPackageManager();
        loadRecommendedPackages();
        registerPackageReceiver();
    }

    /**
     * A null AppInfo is ignored; an existing entry for the same package is replaced.
     */
    private void addToAppInfoMap(AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        synchronized (appInfoMap) {
            appInfoMap.put(appInfo.packageName, appInfo);
        }
    }

    /**
     * Failures are printed and whatever was collected, normally an empty list, is returned.
     */
    @NonNull
    private List<PackageInfo> getInstalledPackageInfos() {
        List<PackageInfo> list = new ArrayList<>();
        try {
            list.addAll(packageManager.getInstalledPackages(0x00001000));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    private List<ResolveInfo> queryLauncherActivities() {
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = packageManager.queryIntentActivities(launcherIntent, 0);
        return activities;
    }

    /**
     * The recommended list is replaced under SYNC_FLAG first, because loadLockedApps reads it.
     */
    private void loadRecommendedPackages() {
        synchronized (SYNC_FLAG) {
            recommendedPackages = RecommendLockAppsManager.getInstance().getRecommendApps();
        }
        loadLockedApps();
    }

    private void loadLockedApps() {
        // Until LocalSettings reports the first init finished, every recommended package is added
        // as locked. For example, stored {a}, recommended [b, c] and c uninstalled give {a, b},
        // which is then saved. Nothing here marks init as finished.
        mLockedAppsMap = LocalSettings.getLocalLockedApps();
        if (mLockedAppsMap == null) {
            mLockedAppsMap = new HashMap<>();
        }
        //刷新内存中加锁的app列表
        if (!LocalSettings.isFirstInitAppLockFinish()) {
            for (String s : recommendedPackages) {
                mLockedAppsMap.put(s, s);
            }
        }

        // Uninstalled packages are gathered first and removed afterwards, because removing through
        // the map while iterating its keySet would throw ConcurrentModificationException.
        List<String> removeApps = new ArrayList<>();
        Set<String> lockedApps = mLockedAppsMap.keySet();
        if (!lockedApps.isEmpty()) {
            for (String app : lockedApps) {
                if (!AppUtils.isAppInstalled(app)) {
                    removeApps.add(app);
                }
            }
        }
        for (String app : removeApps) {
            mLockedAppsMap.remove(app);
        }
        saveLockedApps();
        LogUtils.Logger.debug(TAG, "local save locked app=" + mLockedAppsMap.toString());
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void registerPackageReceiver() {
        // 广播接收器
        BootBroadcastReceiver receiver = new BootBroadcastReceiver();
        // 创建IntentFilter
        IntentFilter filter = new IntentFilter();
        // 添加监视的Action
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added and removed broadcasts carry package: URIs, so without this data scheme
        // the filter would match none of them.
        filter.addDataScheme("package");
        // 注册广播接收器
        context.registerReceiver(receiver, filter);
    }

    /**
     * No package is set on the intent, so any registered receiver for the action gets it.
     */
    private void sendLoadFinishedBroadcast() {
        Intent intent = new Intent();
        intent.setAction(ACTION_LOAD_FINISHED);
        AppContext.getContext().sendBroadcast(intent);
    }

    /**
     * Returns the live map, not a copy; the monitor is held only for the return itself.
     */
    public HashMap getLockedAppsMap() {
        synchronized (mLockedAppsMap) {
            return mLockedAppsMap;
        }
    }

    /**
     * Unsorted snapshot; later map changes do not affect it.
     */
    public List<AppInfo> getAppInfoList() {
        return new ArrayList<>(appInfoMap.values());
    }

    public List<String> getRecommendedPackages() {
        return recommendedPackages;
    }

    /**
     * Sorts by each entry's stored lockState without recomputing it, unlike getSortedAppInfos.
     */
    public List<AppInfo> getSortedAppInfoList() {
        List<AppInfo> apps = new ArrayList<>(appInfoMap.values());
        sortByLockState(apps);
        return apps;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Prunes uninstalled packages, then on a background thread stores the map with
     * setInitLockedApps and calls AppListManager.loadApps. That call only re-marks and re-sorts
     * unless its cache is null or empty.
     */
    public void refreshLockedApps() {
        if (mLockedAppsMap == null) {
            return;
        }

        List<String> removeApps = new ArrayList<>();
        Set<String> lockedApps = mLockedAppsMap.keySet();
        if (!lockedApps.isEmpty()) {
            for (String app : lockedApps) {
                if (!AppUtils.isAppInstalled(app)) {
                    removeApps.add(app);
                }
            }
        }
        for (String app : removeApps) {
            mLockedAppsMap.remove(app);
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                LocalSettings.setInitLockedApps(mLockedAppsMap);
                AppListManager.getInstance().loadApps();
            }
        });
    }

    /**
     * Writes the whole map on every call, even after a single change.
     */
    public void saveLockedApps() {
        LocalSettings.setLocalLockedApps(mLockedAppsMap);
    }

    /**
     * Excludes every package starting with "com.talrobex.hidemaster". Entries are added or replaced
     * here, never removed. loaded is set and the broadcast sent even when nothing was found.
     */
    public void loadInstalledApps() {
        // The class monitor, also used by getInstance, keeps concurrent loads from interleaving.
        synchronized (AppManager.class) {
            LogUtils.Logger.error(TAG, "+++start load install app++++");
            List<ResolveInfo> list = queryLauncherActivities();
            if (!list.isEmpty()) {
                for (ResolveInfo info : list) {
                    if (!info.activityInfo.packageName.startsWith("com.talrobex.hidemaster")) {
                        addToAppInfoMap(toAppInfo(info));
                    }
                }
            }
            LogUtils.Logger.error(TAG, "+++end load size=" + appInfoMap.values().size());
            this.loaded = true;
            sendLoadFinishedBroadcast();
        }
    }

    public void reloadLockedAppInfos() {
        // Empties the locked map and saves it. Each formerly locked app still in appInfoMap has
        // its lockState recomputed against the emptied map, so it becomes 2, 3 or 4.
        synchronized (mLockedAppsMap) {
            List<String> lockedApps = new ArrayList<>(mLockedAppsMap.keySet());
            mLockedAppsMap.clear();
            for (String app : lockedApps) {
                AppInfo appInfo = getAppInfo(app);
                if (appInfo == null) {
                    continue;
                }
                appInfo.lockState = getLockState(appInfo);
            }
            saveLockedApps();
        }
    }

    /**
     * After swapping the list, each recommended package that is not locked but is in appInfoMap
     * gets lockState 2. Apps dropped from the list keep their earlier state.
     */
    public void setRecommendedPackages(List<String> packages) {
        synchronized (SYNC_FLAG) {
            this.recommendedPackages = packages;
        }
        LogUtils.Logger.error("devtag", "apps=" + packages);
        LogUtils.Logger.error("devtag", "mLockedAppsMap=" + mLockedAppsMap.keySet().toString());
        for (String appname : recommendedPackages) {
            if (mLockedAppsMap != null && mLockedAppsMap.containsKey(appname)) {
                continue;
            }
            if (!appInfoMap.containsKey(appname)) {
                continue;
            }
            synchronized (appInfoMap) {
                appInfoMap.get(appname).lockState = 2;
                LogUtils.Logger.error("devtag", "+++appname=" + appname);
            }
        }
    }

    /**
     * Reflects only the in-memory map, not storage.
     */
    public boolean isLocked(String packageName) {
        return mLockedAppsMap.containsKey(packageName);
    }

    /**
     * The map entry is added before getLockState runs, so the app's state becomes 1; the map is
     * then saved.
     */
    public void lockApp(AppInfo aInfo) {
        synchronized (mLockedAppsMap) {
            mLockedAppsMap.put(aInfo.packageName, aInfo.packageName);
            aInfo.lockState = getLockState(aInfo);
            saveLockedApps();
        }
    }

    /**
     * Leaves aInfo.lockState unchanged, unlike unlockApp, and saves even when the package was not
     * locked.
     */
    public void removeLockedApp(AppInfo aInfo) {
        if (mLockedAppsMap.containsKey(aInfo.packageName)) {
            synchronized (mLockedAppsMap) {
                mLockedAppsMap.remove(aInfo.packageName);
            }
        }
        saveLockedApps();
    }

    /**
     * 更新应用包对应的appinfo信息
     *
     * @param appInfo
     */
    public void updateAppInfo(AppInfo appInfo) {
        // Only replaces an existing entry; an unknown package is ignored, so this cannot add apps.
        if (!appInfoMap.containsKey(appInfo.packageName)) {
            return;
        }
        removeFromAppInfoMap(appInfo.packageName);
        addToAppInfoMap(appInfo);
    }

    public void removeAppInfo(String appPackageName) {
        // A null package name is ignored by removeFromAppInfoMap.
        removeFromAppInfoMap(appPackageName);
    }

    public void unlockApp(AppInfo appInfo) {
        // Removing first makes getLockState fall through to 2, 3 or 4 for this app.
        synchronized (mLockedAppsMap) {
            mLockedAppsMap.remove(appInfo.packageName);
            appInfo.lockState = getLockState(appInfo);
            saveLockedApps();
        }
    }

    public void addLockedApp(AppInfo appInfo) {
        // Already-locked packages return early without saving; lockState is not updated here.
        if (mLockedAppsMap.containsKey(appInfo.packageName)) {
            return;
        }
        synchronized (mLockedAppsMap) {
            mLockedAppsMap.put(appInfo.packageName, appInfo.packageName);
        }
        saveLockedApps();
    }

    public void addLockedApp(AppInfo appInfo, boolean notifyListener) {
        if (mLockedAppsMap.containsKey(appInfo.packageName)) {
            return;
        }
        synchronized (mLockedAppsMap) {
            mLockedAppsMap.put(appInfo.packageName, appInfo.packageName);
        }
        // With notifyListener set, the map's own entry is marked 1, not the argument, and
        // listeners run synchronously on the calling thread.
        if (notifyListener && appInfoMap.containsKey(appInfo.packageName)) {
            synchronized (appInfoMap) {
                AppInfo appInfo1 = appInfoMap.get(appInfo.packageName);
                appInfo1.lockState = 1;
            }
            notifyListeners();
        }
        saveLockedApps();
    }

    public AppInfo getAppInfo(String packageName) {
        return appInfoMap.get(packageName);
    }

    public List<AppInfo> getSortedAppInfos() {
        // Recomputes every state before sorting, so the order reflects the current locked and
        // recommended lists.
        List<AppInfo> appInfoList = new ArrayList<>(appInfoMap.values());
        for (AppInfo appInfo : appInfoList) {
            appInfo.lockState = getLockState(appInfo);
        }
        sortByLockState(appInfoList);
        return appInfoList;
    }

    public void addListener(@NonNull AppLoadListener listener) {
        // Duplicates by equals are ignored, so a listener is notified at most once per
        // notifyListeners.
        if (listeners.indexOf(listener) != -1) {
            return;
        }
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull AppLoadListener listener) {
        if (listeners.indexOf(listener) == -1) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void removeFromAppInfoMap(String packageName) {
        if (packageName == null) {
            return;
        }
        removeFromMap(packageName);
    }

    /**
     * Ascending lockState; Collections.sort is stable, so ties keep their input order. For
     * example, states [4, 1, 2, 1] come out [1, 1, 2, 4].
     */
    private synchronized void sortByLockState(List<AppInfo> appInfoList) {
        Collections.sort(appInfoList, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo lhs, AppInfo rhs) {
                int lockState1 = lhs.lockState;
                int lockState2 = rhs.lockState;
                if (lockState1 < lockState2) {
                    return -1;
                } else if (lockState1 > lockState2) {
                    return 1;
                }
                return 0;
            }
        });
    }

    private void removeFromMap(String packageName) {
        synchronized (appInfoMap) {
            appInfoMap.remove(packageName);
        }
    }

    private void addLaunchableApp(String packageName) {
        // Ignored while appInfoMap is empty, which means before the first loadInstalledApps; that
        // load picks such packages up instead.
        if (TextUtils.isEmpty(packageName) || appInfoMap.isEmpty()) {
            return;
        }
        Intent laucnherIntent = new Intent(Intent.ACTION_MAIN, null);
        laucnherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        laucnherIntent.setPackage(packageName);
        // Resolves the package's own launcher activity; a package without one adds nothing.
        ResolveInfo info = packageManager.resolveActivity(laucnherIntent, 0);
        if (info != null && info.activityInfo != null) {
            addToAppInfoMap(toAppInfo(info));
        }
    }

    public int getLockState(AppInfo appInfo) {
        // Checks run in priority order, so a system app that is also recommended gets 2, and a
        // locked recommended app gets 1.
        if (mLockedAppsMap.get(appInfo.packageName) != null) {//已隐藏的应用
            return 1;
        } else if (recommendedPackages.contains(appInfo.packageName)) {//mRecommendSet
            return 2;
        } else if (appInfo.systemApp) {//系统应用
            return 3;
        } else {//第三方应用
            return 4;
        }
    }

    public boolean isRecommended(String packageName) {
        synchronized (SYNC_FLAG) {
            return recommendedPackages.contains(packageName);
        }
    }

    public void reloadApp(String pkgName) {
        addLaunchableApp(pkgName);
    }

    /**
     * Each listener is called on the caller's thread, in registration order.
     */
    public void notifyListeners() {
        for (AppLoadListener listener : listeners) {
            listener.onAppsLoaded();
        }
    }

    public interface AppLoadListener {
        void onAppsLoaded();
    }

    private AppInfo toAppInfo(ResolveInfo resolveInfo) {
        AppInfo appInfo = new AppInfo();
        appInfo.name = resolveInfo.loadLabel(packageManager).toString();
        appInfo.packageName = resolveInfo.activityInfo.packageName;
        appInfo.icon = resolveInfo.loadIcon(packageManager);
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(appInfo.packageName, 0);
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                appInfo.systemApp = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The state is computed at load time, so later lock or recommendation changes need
        // getSortedAppInfos or an explicit update.
        appInfo.lockState = getLockState(appInfo);
        return appInfo;
    }

}
