/*
 * Keeps two lists: clones installed in the virtual space, and device apps that can still be added.
 * The scans rebuild them from the virtual space and the PackageManager and set the loaded flags.
 * addApp, removeApp and loadData change or refresh the lists and then post a snapshot to every
 * listener on the UI thread.
 */
package hider.engine.core.virtual.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lody.virtual.client.core.VirtualCore;
import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.ThreadUtils;

import app.hider.virtual.VirtualAppManager;
import shared.model.common.app.entity.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hidden apps (clones in the virtual space) and the device apps that can be added. Listeners
 * get the new list on the main thread after every change.
 */
public class AppDataManager {
    private static final AppDataManager INSTANCE = new AppDataManager();

    public interface DataChangeListener {
        void showAppList(List<AppInfo> apps);
    }

    /**
     * These flags say whether each list was scanned since initialize; removeApp clears
     * cachedListLoaded because the removed app becomes selectable again.
     */
    public volatile boolean listLoaded;
    public volatile boolean cachedListLoaded;
    /**
     * Copy-on-write lists: loops iterate a snapshot, so removing inside them or from another
     * thread raises no ConcurrentModificationException.
     */
    private final List<AppInfo> apps = new CopyOnWriteArrayList<>();
    private final List<AppInfo> cachedApps = new CopyOnWriteArrayList<>();
    private final List<DataChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    public void addListener(DataChangeListener listener) {
        // A listener already present is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public List<AppInfo> getApps() {
        return new ArrayList<>(apps);
    }

    public List<AppInfo> getCachedApps() {
        return new ArrayList<>(cachedApps);
    }

    /**
     * The package is looked up in the device PackageManager, so a package unknown to the device
     * gives null and is left out of the list.
     */
    private static AppInfo fromPackage(PackageManager pm, String pkg, boolean installed) {
        try {
            ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
            AppInfo info = new AppInfo();
            info.packageName = pkg;
            info.label = String.valueOf(ai.loadLabel(pm));
            info.icon = ai.loadIcon(pm);
            info.filePath = ai.sourceDir;
            info.virtualInstalled = installed;
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Start-up (main process): the lists are read again on the next load. */
    public void initialize() {
        listLoaded = false;
        cachedListLoaded = false;
    }

    /** Reads the hidden apps in the background and tells the listeners. */
    public void loadData() {
        new Thread(() -> {
            scanInstalledApps();
            notifyChanged();
        }).start();
    }

    /** The clones kept by the virtual space. */
    public List<AppInfo> scanInstalledApps() {
        Context context = AppContext.getContext();
        PackageManager pm = context.getPackageManager();
        List<AppInfo> list = new ArrayList<>();
        // Package names are sorted first, so the list comes out in package-name order.
        List<String> packages = new ArrayList<>(VirtualCore.R().getInstalledPackages());
        Collections.sort(packages);
        for (String pkg : packages) {
            AppInfo info = fromPackage(pm, pkg, true);
            if (info != null) {
                list.add(info);
            }
        }
        // The list is rebuilt in full, so after this apps matches the virtual space exactly.
        apps.clear();
        apps.addAll(list);
        listLoaded = true;
        return list;
    }

    /** Launchable device apps that are not hidden yet (this app excluded). */
    public List<AppInfo> scanSelectableApps() {
        Context context = AppContext.getContext();
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Seeded with this app and the hidden packages; add() returning false also skips a package
        // with several launcher activities after the first.
        Set<String> seen = new HashSet<>();
        seen.add(context.getPackageName());
        for (AppInfo app : apps) {
            seen.add(app.packageName);
        }
        List<AppInfo> list = new ArrayList<>();
        for (ResolveInfo ri : pm.queryIntentActivities(launcher, 0)) {
            String pkg = ri.activityInfo.packageName;
            if (seen.add(pkg)) {
                AppInfo info = fromPackage(pm, pkg, false);
                if (info != null) {
                    list.add(info);
                }
            }
        }
        // Sorted by label ignoring case; a null label sorts as the text "null".
        Collections.sort(list, (a, b) -> String.valueOf(a.label).compareToIgnoreCase(String.valueOf(b.label)));
        cachedApps.clear();
        cachedApps.addAll(list);
        cachedListLoaded = true;
        return list;
    }

    /** Clones each app; the callback hears once all are done (success when at least one was added). */
    public void addApps(List<AppInfo> list, VirtualAppManager.InstallCallback callback) {
        // One-element arrays act as counters the callbacks can change. For an empty list no
        // install runs and callback is never called. With three apps where one fails, the third
        // completion brings left to 0 and, since any is true, calls onSuccess.
        final int[] left = {list.size()};
        final boolean[] any = {false};
        for (AppInfo info : list) {
            VirtualAppManager.getInstance().installAppWithMode(info.packageName, false, new VirtualAppManager.InstallCallback() {
                @Override
                public void onSuccess() {
                    info.virtualInstalled = true;
                    // addApp also takes the app off the selectable list and notifies the listeners
                    // for each success.
                    addApp(info);
                    any[0] = true;
                    done();
                }

                @Override
                public void onFailed() {
                    done();
                }

                private void done() {
                    if (--left[0] == 0 && callback != null) {
                        if (any[0]) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed();
                        }
                    }
                }
            });
        }
    }

    public void addApp(AppInfo info) {
        // Removing while iterating works because the loop walks a snapshot of the list.
        for (AppInfo app : apps) {
            if (app.packageName.equals(info.packageName)) {
                apps.remove(app);
            }
        }
        apps.add(info);
        // Once hidden, the app no longer shows as selectable.
        cachedApps.removeIf(app -> app.packageName.equals(info.packageName));
        notifyChanged();
    }

    /** Takes the clone out of the virtual space. */
    public void removeApp(String packageName) {
        // The app is dropped from the list right after the uninstall call returns.
        VirtualAppManager.getInstance().uninstallApp(packageName);
        apps.removeIf(app -> app.packageName.equals(packageName));
        cachedListLoaded = false;
        notifyChanged();
    }

    /** The virtual space keeps the clones; this republishes the list. */
    public void save() {
        notifyChanged();
    }

    private void notifyChanged() {
        // The snapshot is taken on the calling thread before posting, so every listener gets the
        // same list.
        List<AppInfo> snapshot = getApps();
        ThreadUtils.runOnUiThread(() -> {
            for (DataChangeListener listener : listeners) {
                listener.showAppList(snapshot);
            }
        });
    }
}
