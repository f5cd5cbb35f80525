/*
 * Builds the app lock list by sorting every app from AppManager into locked, recommended, advanced
 * and installed groups, plus a second set of groups for a name search. Both builds run in the
 * background and hand their result to the UI thread, which replaces groups or searchGroups and
 * then notifies the attached view. The searching flag picks which set getGroups and getItem read.
 * A broadcast sent when app loading finishes, lock and unlock actions, refreshes and sync results
 * all trigger a rebuild through setSyncing. The lock switch state kept in AppLockContentProvider
 * decides whether locked apps are shown as locked.
 */
package com.talrobex.hidemaster.work.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.lib.core.data.AppLockContentProvider;
import com.talrobex.hidemaster.work.contract.SyncContract;
import com.talrobex.hidemaster.work.manager.AppManager;
import com.talrobex.hidemaster.work.model.AppInfo;
import com.talrobex.hidemaster.work.model.SettingGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppLockMainPresenter extends BasePresenter<SyncContract.View2>
                                  implements SyncContract.Presenter {
    private static final String TAG = "AppLockMainPresenter";
    private Context context;
    /**
     * Public. Within this class, showStatus sets it true and only the constructor sets it false;
     * while it is true, every lookup goes to searchGroups.
     */
    public boolean searching;
    /**
     * Written only by the task setSyncing posts to the UI thread, which clears it and adds the
     * newly built groups in one step.
     */
    private final ArrayList<SettingGroup<AppInfo>> groups = new ArrayList<SettingGroup<AppInfo>>();
    /**
     * Also used as a lock, so concurrent searches build one at a time; its contents are replaced
     * on the UI thread after each search.
     */
    private final ArrayList<SettingGroup<AppInfo>> searchGroups = new ArrayList<SettingGroup<AppInfo>>();
    private CustomBroadcastReceiver loadReceiver = new CustomBroadcastReceiver();

    public AppLockMainPresenter(Context context) {
        this.context = context;
        this.searching = false;
    }

    /**
     * Sums the items of the full groups even while a search is active; two groups of 3 and 5 apps
     * give 8.
     */
    public int getItemCount() {
        int count = 0;
        for (SettingGroup<AppInfo> g : this.groups) {
            count += g.items.size();
        }
        return count;
    }

    public List<SettingGroup<AppInfo>> getGroups() {
        return this.searching ? this.searchGroups : this.groups;
    }

    /**
     * Registers the single loadReceiver instance, so a finished app load triggers a rebuild; pair
     * it with unregisterLoadReceiver on the same context.
     */
    public void registerLoadReceiver() {
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talrobex.hidemaster.loadapp.finish");
        context.registerReceiver(loadReceiver, filter);
    }

    /**
     * Registers first, so a load that finishes after this point still triggers a rebuild, then
     * builds at once with loading true.
     */
    public void startLoading() {
        registerLoadReceiver();
        setSyncing(true);
    }

    /**
     * Android throws IllegalArgumentException if the receiver is not registered, so this call must
     * follow registerLoadReceiver.
     */
    public void unregisterLoadReceiver() {
        // 注销广播
        context.unregisterReceiver(loadReceiver);
    }

    /**
     * Asks AppManager to reload locked app data, then rebuilds only when loading is true, passing
     * false to the view's setLoading.
     */
    public void refresh(boolean loading) {
        AppManager.getInstance().reloadLockedAppInfos();
        if (loading) {
            setSyncing(false);
        }
    }

    /**
     * Any other action is ignored; on the finish action, the groups are rebuilt with loading true.
     */
    public class CustomBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.talrobex.hidemaster.loadapp.finish")) {
                setSyncing(true);
            }
        }
    }

    @Override
    public boolean isConnected() {
        // Connected only when the stored switch state is exactly 1.
        return 1 == AppLockContentProvider.getSwitchState();
    }

    @Override
    public int getProgress() {
        // Reports the number of locked apps as the progress value, or 0 when AppManager has no map
        // yet.
        HashMap<?, ?> lockedApps = AppManager.getInstance().getLockedAppsMap();
        if (null == lockedApps) {
            return 0;
        }
        return lockedApps.entrySet().size();
    }

    @Override
    public void onSyncResult(boolean success, boolean loading) {
        // Stores success as the switch state first, so the rebuild below already sees the new
        // connection state when it sorts locked apps.
        AppLockContentProvider.setSwitchState(success);
        if (loading) {
            setSyncing(false);
        }
    }

    @Override
    public void setSyncing(final boolean loading) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // If AppManager has not finished loading, nothing is built or posted and the view
                // is not called back.
                if(!AppManager.getInstance().isLoaded()) {
                    return;
                }
                Logger.debug("zhangsan", new Object[]{"####loadAppLockData###"});
                // Get locked apps
                ArrayList<AppInfo> locked = new ArrayList<AppInfo>();
                // Get recommended apps
                ArrayList<AppInfo> recommended = new ArrayList<AppInfo>();
                // Get advanced apps
                ArrayList<AppInfo> advanced = new ArrayList<AppInfo>();
                // Get installed apps
                ArrayList<AppInfo> installed = new ArrayList<AppInfo>();

                // Apps with lockState 1 appear as locked only while connected; otherwise they are
                // sorted like unlocked apps, by recommended package and then by system flag. For
                // example, a lockState 1 app whose package is in the recommended set lands in
                // recommended when the switch is off. lockState 2 and 3 go to recommended and
                // advanced, and any other value goes to installed.
                for (AppInfo item : AppManager.getInstance().getAppInfoList()) {
                    // 锁定的状态
                    if (item.lockState == 1) {
                        // 连接状态 需要做一次判断
                        if (isConnected()) {
                            locked.add(item);
                        } else {
                            // Checked before the system flag, so a recommended system app goes to
                            // recommended rather than advanced.
                            if (AppManager.getInstance().getRecommendedPackages().contains(item.packageName)) {
                                recommended.add(item);
                            } else if (item.systemApp) {
                                advanced.add(item);
                            } else {
                                installed.add(item);
                            }
                        }
                    } else {
                        if (item.lockState == 2) {
                            recommended.add(item);
                        } else if (item.lockState == 3) {
                            advanced.add(item);
                        } else {
                            installed.add(item);
                        }
                    }
                }

                // Group order is fixed as locked, recommended, advanced, installed, and empty
                // groups are left out. They are built apart and swapped in on the UI thread, which
                // reads them.
                final ArrayList<SettingGroup<AppInfo>> built = new ArrayList<SettingGroup<AppInfo>>();
                // 将列表显示到UI
                if (!locked.isEmpty()) {
                    SettingGroup<AppInfo> lockedGroup = new SettingGroup<AppInfo>
                                                        (context.getResources().getString(R.string.locked_apps), locked);
                    built.add(lockedGroup);
                }
                if (!recommended.isEmpty()) {
                    SettingGroup<AppInfo> recommendedGroup = new SettingGroup<AppInfo>
                                                             (context.getResources().getString(R.string.recommend), recommended);
                    built.add(recommendedGroup);
                }
                if (!advanced.isEmpty()) {
                    SettingGroup<AppInfo> advancedGroup = new SettingGroup<AppInfo>
                                         (context.getResources().getString(R.string.advanced), advanced);
                    built.add(advancedGroup);
                }
                if (!installed.isEmpty()) {
                    SettingGroup<AppInfo> installedGroup = new SettingGroup<AppInfo>
                                          (context.getResources().getString(R.string.installed), installed);
                    built.add(installedGroup);
                }

                // getView3 may return null, so it is checked before setLoading is called.
                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        groups.clear();
                        groups.addAll(built);
                        if (getView3() != null) {
                            getView3().setLoading(loading);
                        }
                    }
                });
            }
        };

        ThreadUtils.runInBackground(runnable);

    }

    @Override
    public void showStatus(final String search) {
        ThreadUtils.runInBackground(new Runnable()  {
            @Override
            public void run() {
                // The matches are built apart and swapped into searchGroups on the UI thread, which
                // reads it.
                final ArrayList<SettingGroup<AppInfo>> found = new ArrayList<SettingGroup<AppInfo>>();
                synchronized (searchGroups) {
                    // Set before filtering, so getGroups switches to searchGroups at once; that
                    // list still holds the previous results until the swap below.
                    searching = true;
                    Logger.debug("zhangsan", new Object[]{"search=" + search});
                    ArrayList<AppInfo> locked = new ArrayList<AppInfo>();

                    ArrayList<AppInfo> recommended = new ArrayList<AppInfo>();

                    ArrayList<AppInfo> advanced = new ArrayList<AppInfo>();

                    ArrayList<AppInfo> installed = new ArrayList<AppInfo>();

                    for (AppInfo item : AppManager.getInstance().getAppInfoList()) {
                        if (!item.name.toLowerCase().contains(search.toLowerCase())) {
                            continue;
                        }

                        // Same grouping rules as setSyncing, applied only to the matching apps.
                        if (item.lockState == 1) {
                            // 连接状态 需要做一次判断
                            if (isConnected()) {
                                locked.add(item);
                            } else {
                                if (AppManager.getInstance().getRecommendedPackages().contains(item.packageName)) {
                                    recommended.add(item);
                                } else if (item.systemApp) {
                                    advanced.add(item);
                                } else {
                                    installed.add(item);
                                }
                            }

                        } else {
                            if (item.lockState == 2) {
                                recommended.add(item);
                           } else if (item.lockState == 3) {
                               advanced.add(item);
                            } else {
                                installed.add(item);
                            }
                        }
                    }

                    // 将列表显示到UI
                    if (!locked.isEmpty()) {
                        SettingGroup<AppInfo> lockedGroup = new SettingGroup<AppInfo>(
                                context.getResources().getString(R.string.locked_apps), locked);
                        found.add(lockedGroup);
                    }
                    if (!recommended.isEmpty()) {
                        SettingGroup<AppInfo> recommendedGroup = new SettingGroup<AppInfo>(
                                context.getResources().getString(R.string.recommend), recommended);
                        found.add(recommendedGroup);
                    }
                    if (!advanced.isEmpty()) {
                        SettingGroup<AppInfo> unlockedGroup = new SettingGroup<AppInfo>(
                                context.getResources().getString(R.string.advanced), advanced);
                        found.add(unlockedGroup);
                    }
                    if (!installed.isEmpty()) {
                        SettingGroup<AppInfo> unlockedGroup = new SettingGroup<AppInfo>(
                                context.getResources().getString(R.string.installed), installed);
                        found.add(unlockedGroup);
                    }
                    // Logs the number of groups, not the number of apps.
                    Logger.debug("zhangsan", new Object[]{"search app count=" + found.size()});
                }

                // Runs after the lock is released, and calls onSyncFinished on the view only if
                // one is attached.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchGroups.clear();
                        searchGroups.addAll(found);
                        if (getView3() != null) {
                            getView3().onSyncFinished();
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads from searchGroups while searching, otherwise from groups; out-of-range positions throw
     * IndexOutOfBoundsException.
     */
    public AppInfo getItem(int groupPosition, int childPosition) {
        ArrayList<SettingGroup<AppInfo>> groups = searching ? searchGroups : this.groups;
        return groups.get(groupPosition).items.get(childPosition);
    }

    /**
     * Locks the app through AppManager, then rebuilds only if loading is true.
     */
    public void lockApp(AppInfo appInfo, boolean loading) {
        AppManager.getInstance().lockApp(appInfo);
        if (loading) {
            setSyncing(false);
        }
    }

    /**
     * Mirror of lockApp, for unlocking.
     */
    public void unlockApp(AppInfo appInfo, boolean loading) {
        AppManager.getInstance().unlockApp(appInfo);
        if (loading) {
            setSyncing(false);
        }
    }
}
