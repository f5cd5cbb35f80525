/*
 * Drives the junk scan-and-clean screen. The constructor registers scan and clear callbacks with a
 * shared TrashClearHelper, and startScan asks the helper to scan. The scan callbacks pass start,
 * progress, per-task totals and each found item to the attached view. User toggles on categories,
 * items and whitelist entries go to the helper, mostly followed by a view refresh. clear() reads
 * the selection, refreshes the category list in the view and then starts helper.clear(), while the
 * clear callbacks only log; destroy() unregisters the callbacks and releases the helper.
 */
package com.talrobex.hidemaster.work.presenter.clean;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.work.contract.CleanContracts.TrashClearContracts.TrashClearContract;
import com.talrobex.hidemaster.work.contract.CleanContracts.TrashClearContracts.TrashClearPresenterContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.clean.TrashClearHelper;
import com.talrobex.hidemaster.work.helper.clean.TrashIconHelper;
import com.talrobex.hidemaster.work.model.clean.CleanItemBase;
import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CleanPresenter extends BasePresenter<TrashClearContract> implements TrashClearPresenterContract {
    private static final String TAG = "b";

    protected Context context;

    private TrashClearHelper cleanHelper;
    private WeakHandler handler;


    /**
     * Scan listener registered with the helper; every callback returns early while no view or view
     * context is attached, so in that case nothing is updated, including the scanStarted flag.
     */
    private IClear.ICallbackScan scanCallback = new IClear.ICallbackScan() {

        // Running values for one scan, all reset to zero in onStart; totalSize and cleanableSize
        // hold the figures from the latest three-argument onFoundJunk call.
        private long totalSize;
        private long cleanableSize;
        private long progress;
        private long scanJunkSize;

        @Override
        public void onStart() {
            if (getViewContext() == null || getView() == null) {
                return;
            }

            LogUtils.info(TAG, "onStart scan");
            totalSize = 0;
            cleanableSize = 0;
            progress = 0;
            scanJunkSize = 0;
            scanStarted = true; // 扫描开始
            getView().onScanStarted();
        }

        @Override
        public void onAllTaskEnd(boolean canceled) {
            if (getViewContext() == null || getView() == null) {
                return;
            }

            LogUtils.info(TAG, "onAllTaskEnd scan isCanceled:" + canceled);
            getView().onScanFinished(canceled);
        }

        @Override
        public void onProgressUpdate(int progress, int max, String pkgName) {
            if (getViewContext() == null || getView() == null) {
                return;
            }

            LogUtils.info(TAG, "onProgressUpdate scan : " + progress + " " + max + " " + pkgName);
            getView().onScanProgress(pkgName);
        }

        @Override
        public void onSingleTaskEnd(int trashType, long totalSize, long cleanableSize) {
            if (getViewContext() == null || getView() == null) {
                return;
            }

            LogUtils.info(TAG,
                    "onSingleTaskEnd " + trashType + " totalSize:" + FormatUtils.formatTrashSize(totalSize) + " 可清理：" + FormatUtils.formatTrashSize(cleanableSize));
            // The parameters shadow the fields, so this.cleanableSize is the value saved by the
            // last onFoundJunk(long, long, TrashInfo). Progress moves a twentieth of the remaining
            // gap per finished task: with 2000 cleanable bytes it goes from 0 to 100, then from
            // 100 to 195; integer division leaves it unchanged once the gap is under 20.
            progress += (this.cleanableSize - progress) / 20;
            // Adds each finished task's total, so the view receives the running sum across all
            // tasks of this scan.
            scanJunkSize += totalSize;
            LogUtils.info(TAG, "dataUpdateRunnable : " + progress + " " + scanJunkSize);
            getView().updateScanProgress(trashType, totalSize, cleanableSize, scanJunkSize);
        }

        @Override
        public void onFoundJunk(long totalSize, long cleanableSize, TrashInfo junkInfo) {
            if (getViewContext() == null || getView() == null) {
                return;
            }

            LogUtils.info(TAG, "onFoundJunk type:" + junkInfo.type + " totalSize:" + FormatUtils.formatTrashSize(totalSize)
                    + " 可清理：" + FormatUtils.formatTrashSize(cleanableSize) + " " + junkInfo.desc + " " + junkInfo.path);

            // Only stored here; this overload does not notify the view.
            this.totalSize = totalSize;
            this.cleanableSize = cleanableSize;

        }

        @Override
        public void onFoundJunk(int cate, long totalSize, long cleanableSize, TrashInfo junkInfo) {
            if (getViewContext() == null || getView() == null) {
                return;
            }

            LogUtils.info(TAG, "onFoundJunk cate:" + cate + " type:" + junkInfo.type + " totalSize:" + FormatUtils.formatTrashSize(totalSize)
                    + " 可清理：" + FormatUtils.formatTrashSize(cleanableSize) + " junkInfo:" + junkInfo.packageName + " " + junkInfo.desc);

            getView().onFoundJunk(cate, totalSize, cleanableSize, junkInfo);

        }

    };

    /**
     * Clear listener that only logs; the view refresh around a clean comes from onClearFinished
     * instead.
     */
    private IClear.ICallbackClear clearCallback = new IClear.ICallbackClear() {
        @Override
        public void onStart() {
            LogUtils.info(TAG, "onStart clear");
        }

        @Override
        public void onFinish(boolean canceled) {
            LogUtils.info(TAG, "onFinish clear");
        }

        @Override
        public void onProgressUpdate(int progress, int max, TrashInfo trashInfo) {
            LogUtils.info(TAG, "onProgressUpdate clear progress progress:" + progress + " max:" + max + " " + trashInfo.type + " " + trashInfo.desc + " " + trashInfo.path);
        }
    };

    /**
     * Static and holding the presenter weakly, so messages queued on it do not keep the presenter
     * reachable after the screen goes away.
     */
    private static class WeakHandler extends Handler {
        private final WeakReference<CleanPresenter> presenterRef;

        WeakHandler(CleanPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }

    public CleanPresenter(Activity context) {
        // Uses the application context for the helper and for the stored field, so the presenter
        // keeps no reference to the Activity.
        cleanHelper = TrashClearHelper.getInstance(context.getApplicationContext(), TAG);
        this.context = context.getApplicationContext();
        handler = new WeakHandler(this);

        // The same callback instances must be passed to unregisterCallback in destroy() for them
        // to be removed.
        cleanHelper.registerCallback(scanCallback, clearCallback, handler);
    }

    public boolean isScanFinished() {
        return cleanHelper.isScanFinished();
    }

    /**
     * Set only by the scan onStart callback; startScan checks it to ignore repeated requests.
     */
    private boolean scanStarted;

    public boolean hasScanStarted() {
        return scanStarted;
    }

    @Override
    public void onCheckedChanged(TrashCategory category) {
        if (getViewContext() == null || getView() == null) {
            return;
        }
        // The helper updates the selection state, then the view is redrawn to show it.
        cleanHelper.onCheckedChanged(category);
        getView().notifyDataSetChanged();
    }


    @Override
    public void onWhitelistChanged(TrashInfo trashInfo) {
        if (getViewContext() == null || getView() == null) {
            return;
        }
        cleanHelper.onWhitelistChanged(trashInfo);
        getView().notifyDataSetChanged();
    }


    @Override
    public void onWhitelistRemoved(TrashInfo trashInfo) {
    }


    @Override
    public boolean isClearing() {
        return cleanHelper.getStatus() == 5;
    }

    @Override
    public boolean isScanning() {
        return cleanHelper.getStatus() == 4;
    }


    @Override
    public void onItemChecked(TrashInfo trashInfo, TrashCategory category, TrashInfo trashInfoRoot) {
        if (getViewContext() == null || getView() == null) {
            return;
        }
        LogUtils.info(TAG, "parent.setOnClickListene " + trashInfo);

        // Whitelisted items cannot be toggled; unlike onItemClick, this path does not ask the view
        // to refresh.
        if (trashInfo.isInWhiteList) {
            return;
        }

        cleanHelper.onCheckedChanged(trashInfo);
    }


    @Override
    public void onItemClick(TrashInfo trashInfo, TrashCategory category, TrashInfo trashInfoRoot) {
        if (getViewContext() == null || getView() == null) {
            return;
        }
        LogUtils.info(TAG, "parent.setOnClickListene " + trashInfo);

        if (trashInfo.isInWhiteList) {
            return;
        }

        cleanHelper.onCheckedChanged(trashInfo);
        getView().notifyDataSetChanged();
    }

    @Override
    public void startScan(boolean fromCache) {

        // Returns once the scan onStart callback has run, so repeated calls do not start a second
        // scan.
        if (scanStarted) {
            // 扫描已经开始了
            return;
        }

        cleanHelper.setOption("option_usecache_scan", "0"); // 扫描不使用缓存
        cleanHelper.scan();
    }

    @Override
    public void clear() {
        if (getViewContext() == null || getView() == null) {
            return;
        }

        List<TrashInfo> clearList = cleanHelper.getClearList();
        // The selected size is computed from the current category list before cleaning begins and
        // is passed, with the clear list, to onClearFinished.
        onClearFinished(clearList, TrashClearUtils.getResultInfo(getCategoryList()).selectedSize);
    }

    @Override
    public void cancelClear() {
        cleanHelper.cancelClear();
    }

    @Override
    public void cancelScan() {
        cleanHelper.cancelScan();
    }

    @Override
    public List<TrashCategory> getCategoryList() {
        return cleanHelper.getCategoryList();
    }

    @Override
    public void destroy() {
        LogUtils.info(TAG, "destroy");
        // Callbacks are unregistered before the helper is destroyed with the same tag used to
        // obtain it.
        cleanHelper.unregisterCallback(scanCallback, clearCallback);
        cleanHelper.destroy(TAG);
    }

    @Override
    public void onClearFinished(List<TrashInfo> list, long clearSize) {
        if (getViewContext() == null || getView() == null) {
            return;
        }


        // The view receives the category list before helper.clear() starts the clean.
        getView().updateCategories(getCategoryList());
        cleanHelper.clear();
    }

    @Override
    public List<CleanItemBase> getCleanItems() {
        // Capacity 6 covers the five fixed entries plus the optional one added when
        // LocalSettings.isScanUselessApk() is true.
        List<CleanItemBase> list = new ArrayList<>(6);

        list.add(TrashIconHelper.createItem(31));
        list.add(TrashIconHelper.createItem(36));
        list.add(TrashIconHelper.createItem(32));
        list.add(TrashIconHelper.createItem(323));
        list.add(TrashIconHelper.createItem(33));
        if (LocalSettings.isScanUselessApk()) {
            list.add(TrashIconHelper.createItem(34));
        }

        return list;
    }


}
