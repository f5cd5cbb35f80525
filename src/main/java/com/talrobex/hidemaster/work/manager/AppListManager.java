/*
 * Keeps a cached list of launchable apps, excluding this app, with each app's label and icon, and
 * marks the ones named in the message box list. That list is stored in
 * NotificationServiceConfigManager as a '#'-joined string. loadApps is the entry point. It builds
 * the cache once from launcher activities through loadAppList, flags the entries whose package
 * appears in the stored string, and returns a copy ordered locked, then recommended (per
 * AppManager), then the rest. On first use it first moves LocalSettings' older locked-app map into
 * the stored string. addApp and removeApp patch the cache afterwards, and the icon lookups call
 * loadApps themselves when nothing is cached yet.
 */
package com.talrobex.hidemaster.work.manager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.LogUtils;
import com.talrobex.hidemaster.notification.core.NotificationContentProvider;
import com.talrobex.hidemaster.notification.helper.NotificationUtils;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.model.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppListManager {
    private PackageManager packageManager;
    /**
     * Set only around loadAppList inside loadApps; addApp and removeApp read it so they leave the
     * list alone while it is being replaced.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile AppListManager instance;
    private static final String TAG = "AppListManager";
    /**
     * Null until the first loadApps. When non-empty it holds the ArrayList built by sortApps; it
     * holds the CopyOnWriteArrayList from loadAppList only when that list came back empty.
     */
    private List<AppInfo> appInfos = null;

    private AppListManager() {
        this.packageManager = AppContext.getContext().getPackageManager();
    }


    @NonNull
    private List<PackageInfo> getInstalledPackageInfos() {
        List<PackageInfo> list = new ArrayList<>();
        try {
            synchronized (AppListManager.class) {
                list.addAll(packageManager.getInstalledPackages(0));
                return list;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test stops two racing threads from both constructing it.
     */
    public static AppListManager getInstance() {
        if (instance == null) {
            synchronized (AppListManager.class) {
                if (instance == null) {
                    instance = new AppListManager();
                }
            }
        }
        return instance;
    }


    /**
     * Adds one entry per launcher activity, so a package with two launcher activities yields two
     * entries. Packages without a launch intent and this app's own package are skipped before
     * sortApps orders the result.
     */
    private List<AppInfo> loadAppList() {
        List<AppInfo> list = new CopyOnWriteArrayList<>();
        List<ResolveInfo> activities = queryLauncherActivities();
        for (ResolveInfo resolveInfo : activities) {
            if (!AppContext.getContext().getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                if (packageManager.getLaunchIntentForPackage(resolveInfo.activityInfo.packageName) != null) {
                    list.add(toAppInfo(resolveInfo));
                }
            }
        }
        return sortApps(list);
    }

    /*
     * 返回有launcher Intent的Activity
     * */
    private List<ResolveInfo> queryLauncherActivities() {
        // MAIN plus LAUNCHER matches the activities a home screen shows as icons.
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = packageManager.queryIntentActivities(launcherIntent, 0);
        return activities;
    }

    /**
     * Reports 0 before the first load and does not start one.
     */
    public int getAppCount() {
        if (appInfos == null) {
            return 0;
        }
        return appInfos.size();
    }

    /**
     * Matches the display label exactly and returns the first hit; a missing cache is filled
     * through loadApps first, and an unmatched label gives null.
     */
    public Drawable getIconByLabel(String label) {
        if (appInfos == null) {
            loadApps();
        }
        for (AppInfo info : appInfos) {
            if (TextUtils.equals(label, info.name)) {
                return info.icon;
            }
        }
        return null;
    }

    public boolean isLoading() {
        return loading.get();
    }

    public void addApp(String appPackage) {
        // Ignored before the first load and while a load runs, because the list is about to be
        // replaced; a package already present is skipped too.
        if (appInfos == null || loading.get()) {
            return;
        }
        for (AppInfo info : appInfos) {
            if (TextUtils.equals(info.packageName, appPackage)) {
                return;
            }
        }
        try {
            // The new entry is appended unsorted and without the locked flag; the next loadApps
            // re-marks and re-sorts it. An uninstalled package is silently ignored.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appPackage, 0);
            AppInfo appInfo = new AppInfo();
            appInfo.name = applicationInfo.loadLabel(packageManager).toString();
            appInfo.packageName = applicationInfo.packageName;
            appInfo.icon = applicationInfo.loadIcon(packageManager);
            appInfos.add(appInfo);
        } catch (PackageManager.NameNotFoundException ignored) {

        }

    }

    public void removeApp(String appPackage) {
        // The notification is removed even when the cache is not loaded yet, since the early
        // return comes after this call.
        NotificationContentProvider.removeNotificationByKey(appPackage + "1");
        if (appInfos == null || loading.get()) {
            return;
        }
        for (AppInfo info : appInfos) {
            if (TextUtils.equals(info.packageName, appPackage)) {
                // Returning right after the remove means the for-each iterator is never advanced
                // after the list changed.
                appInfos.remove(info);
                return;
            }
        }
    }

    /**
     * Same on-demand load and first-match rule as getIconByLabel, but keyed by package name.
     */
    public Drawable getIconByPackage(String pck) {
        if (appInfos == null) {
            loadApps();
        }
        for (AppInfo info : appInfos) {
            if (TextUtils.equals(pck, info.packageName)) {
                return info.icon;
            }
        }
        return null;
    }

    /**
     * Asks PackageManager directly, bypassing the cache; a package that is not installed gives
     * null.
     */
    public Drawable getApplicationIcon(@NonNull String packageName) {
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Appends "#pkg" for each non-empty package after the given text and stores the result; for
     * example, text "" and set {a, b} store "#a#b" (order follows set iteration). If the result is
     * still empty, "#" is stored instead.
     */
    private void saveLockedSet(Set<String> set, String text) {


        StringBuilder builder = new StringBuilder();
        builder.append(text);
        for (String pack : set) {
            if (TextUtils.isEmpty(pack)) {
                continue;
            }
            builder.append("#" + pack);
        }
        text = builder.toString();
        if (TextUtils.isEmpty(text)) {
            NotificationServiceConfigManager.setMsgBoxApps("#");
        } else {
            NotificationServiceConfigManager.setMsgBoxApps(text);
        }

    }

    @NonNull
    private List<ApplicationInfo> getInstalledApplicationList() {
        List<ApplicationInfo> list = new ArrayList<>();
        try {
            synchronized (AppListManager.class) {
                List<PackageInfo> installedPackageInfos = getInstalledPackageInfos();
                if (!installedPackageInfos.isEmpty()) {
                    for (PackageInfo info : installedPackageInfos) {
                        list.add(info.applicationInfo);
                    }
                } else {
                    list.addAll(packageManager.getInstalledApplications(0));
                }
                return list;
            }
        } catch (Throwable e) {
        }
        return new ArrayList<>();
    }

    /**
     * synchronized so concurrent callers build the cache once. A null or empty cache is rebuilt,
     * so an empty result is retried on every call. markLockedApps runs each time but only ever
     * sets locked to true. The caller gets a sorted copy rather than the cached list whenever it
     * is non-empty.
     */
    public synchronized List<AppInfo> loadApps() {
        if (appInfos == null || appInfos.isEmpty()) {
            loading.set(true);
            appInfos = loadAppList();
            loading.set(false);
        }
        markLockedApps(appInfos);

        return sortApps(appInfos);
    }


    public boolean isBlockedListEmpty() {
        // With the message box switch off the list is reported as not empty.
        if (!NotificationUtils.isBoxSwitchOn()) {
            LogUtils.Logger.debug(TAG, "消息盒子开关没打开");
            return false;
        }
        String text = NotificationServiceConfigManager.getMsgBoxApps();
        // String.split drops trailing empty strings, so the default "#" splits to a zero-length
        // array and counts as empty. "#a" splits to ["", "a"] and counts as not empty.
        String[] split = text.split("#");
        LogUtils.Logger.debug(TAG, "消息盒子列表 " + Arrays.toString(split));
        if (split.length <= 0) {
            return true;
        }
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    private List<AppInfo> sortApps(List<AppInfo> appInfos) {
        if (appInfos == null) {
            return Collections.emptyList();
        }
        if (appInfos.isEmpty()) {
            return appInfos;
        }
        AppLabelComparator labelComparator = new AppLabelComparator();
        List<AppInfo> result = new ArrayList<AppInfo>();
        List<AppInfo> lockedApps = new ArrayList<AppInfo>();
        List<AppInfo> recommendedApps = new ArrayList<AppInfo>();
        List<AppInfo> otherApps = new ArrayList<AppInfo>();

        // getInstance builds AppManager on first use, which also loads its lists and registers a
        // package receiver.
        final AppManager appManager = AppManager.getInstance();
        for (AppInfo appInfo : appInfos) {
            if (appInfo.locked) {
                lockedApps.add(appInfo);
            } else {
                if (appManager.isRecommended(appInfo.packageName)) {
                    recommendedApps.add(appInfo);
                } else {
                    otherApps.add(appInfo);
                }
            }
        }
        Collections.sort(lockedApps, labelComparator);
        Collections.sort(recommendedApps, labelComparator);
        Collections.sort(otherApps, labelComparator);
        result.addAll(lockedApps);
        result.addAll(recommendedApps);
        result.addAll(otherApps);
        return result;
    }

    private void markLockedApps(List<AppInfo> appInfos) {
        // Migration path: when LocalSettings reports first use and the old locked-app map has
        // entries, the first-use flag is cleared and the old keys are appended to the stored
        // string. This pass then matches against the old keys only, so packages found only in the
        // string are marked on the next call. Otherwise the stored string is split on '#'.
        if (appInfos == null || appInfos.isEmpty()) {
            return;
        }
        HashSet<String> hashSet;
        String text = NotificationServiceConfigManager.getMsgBoxApps();
        //文件中无数据，加载老数据
        HashMap<String, String> apps = LocalSettings.getLocalLockedApps();
        if (LocalSettings.isFirstUsagePrivateMsg() && apps != null && !apps.isEmpty()) {
            LocalSettings.setFirstUsagePrivateMsg(false);
            saveLockedSet(apps.keySet(), text);
            hashSet = new HashSet<String>(apps.keySet());
        } else {
            hashSet = new HashSet<String>(Arrays.asList(text.split("#")));
        }

        AppInfo aInfo;
        for (Iterator<AppInfo> iterator = appInfos.iterator(); iterator.hasNext(); ) {
            aInfo = iterator.next();
            if (hashSet.contains(aInfo.packageName)) {
                aInfo.locked = true;
            }
        }
    }

    /**
     * Locked packages are inserted at the front, flagged, and appended to the stored string when
     * not yet in it; all others go to the end.
     */
    private void placeApp(List<AppInfo> appInfos, Set<String> lockAppSet, AppInfo aInfo) {
        String text = NotificationServiceConfigManager.getMsgBoxApps();
        if (lockAppSet != null && lockAppSet.contains(aInfo.packageName)) {
            HashSet<String> lockedSet = new HashSet<String>(Arrays.asList(text.split("#")));
            if (!lockedSet.contains(aInfo.packageName)) {
                NotificationServiceConfigManager.setMsgBoxApps(text + "#" + aInfo.packageName);
            }
            appInfos.add(0, aInfo);
            aInfo.locked = true;
        } else {
            appInfos.add(aInfo);
        }
    }

    /**
     * systemApp is set from FLAG_SYSTEM in the application's flags.
     */
    private AppInfo toAppInfo(ApplicationInfo info) {
        AppInfo appInfo = new AppInfo();
        appInfo.name = info.loadLabel(packageManager).toString();
        appInfo.packageName = info.packageName;
        appInfo.icon = info.loadIcon(packageManager);
        appInfo.systemApp = (info.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
        return appInfo;
    }

    /**
     * Label and icon come from the resolved launcher activity, which can differ from the
     * application's own. If the package lookup fails, systemApp stays false.
     */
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
        return appInfo;
    }

    /**
     * Orders ascending by the key each AppInfo's getSortKey returns for its name.
     */
    class AppLabelComparator implements Comparator<AppInfo> {

        @Override
        public int compare(AppInfo left, AppInfo right) {
            return left.getSortKey(left.name).compareTo(right.getSortKey(right.name));
        }
    }
}
