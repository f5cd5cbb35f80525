// Stand-in for the 360 clean SDK (com.qihoo.cleandroid), which is not served. A small working
// replacement: scans the folders it is pointed at for cache, temporary, log, APK files and empty
// folders, deletes what stays selected; boost lists running apps via ActivityManager and ends them.
package com.qihoo.cleandroid.sdk.i.processclear;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.cleandroid.sdk.ResultSummaryInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Boost: lists the running apps (ActivityManager) and ends the selected ones. */
public class ProcessClearHelper {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ICallbackScan2 scanCallback;
    private ICallbackClear clearCallback;
    private final List<AppPackageInfo> results = new ArrayList<>();
    private boolean scanFinished;
    private boolean clearFinished;
    private volatile boolean canceled;

    public ProcessClearHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(ICallbackScan2 scan, ICallbackClear clear) {
        scanCallback = scan;
        clearCallback = clear;
    }

    private ActivityManager am() {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public void scan() {
        scanFinished = false;
        canceled = false;
        results.clear();
        if (scanCallback != null) {
            scanCallback.onStart();
        }
        Set<String> packages = new LinkedHashSet<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am().getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.pkgList != null) {
                    for (String pkg : p.pkgList) {
                        packages.add(pkg);
                    }
                } else {
                    packages.add(p.processName.split(":")[0]);
                }
            }
        }
        packages.remove(context.getPackageName());
        PackageManager pm = context.getPackageManager();
        int i = 0;
        for (String pkg : packages) {
            if (canceled) {
                break;
            }
            if (pm.getLaunchIntentForPackage(pkg) == null) {
                continue;
            }
            AppPackageInfo info = new AppPackageInfo();
            info.packageName = pkg;
            try {
                info.appName = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                info.appName = pkg;
            }
            results.add(info);
            if (scanCallback != null) {
                scanCallback.onFoundJunk(0, 0, info);
                scanCallback.onProgressUpdate(++i, packages.size());
            }
        }
        scanFinished = true;
        final boolean wasCanceled = canceled;
        handler.post(() -> {
            if (scanCallback != null) {
                scanCallback.onFinished(wasCanceled ? 0 : 1);
            }
        });
    }

    public void cancelScan() {
        canceled = true;
    }

    public void clear() {
        clearFinished = false;
        canceled = false;
        if (clearCallback != null) {
            clearCallback.onStart();
        }
        List<AppPackageInfo> list = new ArrayList<>(results);
        for (int i = 0; i < list.size() && !canceled; i++) {
            AppPackageInfo info = list.get(i);
            if (!info.isSelected) {
                continue;
            }
            am().killBackgroundProcesses(info.packageName);
            if (clearCallback != null) {
                clearCallback.onProgress(i + 1, list.size(), info.packageName, 1);
            }
        }
        clearFinished = true;
        final boolean wasCanceled = canceled;
        handler.post(() -> {
            if (clearCallback != null) {
                clearCallback.onFinished(wasCanceled ? 0 : 1);
            }
        });
    }

    public void cancelClear() {
        canceled = true;
    }

    public boolean isScanFinished() {
        return scanFinished;
    }

    public boolean isClearFinished() {
        return clearFinished;
    }

    public List<AppPackageInfo> getScanResultList() {
        return new ArrayList<>(results);
    }

    public ResultSummaryInfo getResultSummaryInfo() {
        ResultSummaryInfo info = new ResultSummaryInfo();
        for (AppPackageInfo a : results) {
            info.count++;
            if (a.isSelected) {
                info.selectedCount++;
            }
        }
        return info;
    }

    public void destroy() {
        canceled = true;
        scanCallback = null;
        clearCallback = null;
    }
}
