/*
 * Runs a background-process scan and clean through a ProcessClearHelper that the constructor
 * creates and wires to two callbacks. startScan, cancelScan, startClear and cancelClear each call
 * the helper and then record the matching STATE_ value. The callbacks report start and finish to
 * the view when one is attached. Scan results and the summary are read straight from the helper.
 * release() or onDestroy() stops whichever operation is unfinished and then destroys the helper.
 */
package com.talrobex.hidemaster.work.presenter.clean;

import android.content.Context;

import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.work.contract.CleanContracts.ProcessClearContract.ProcessClearCallback;
import com.talrobex.hidemaster.work.contract.CleanContracts.ProcessClearContract.ProcessClearPresenterContract;
import com.qihoo.cleandroid.sdk.ResultSummaryInfo;
import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackClear;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan2;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearHelper;

import java.util.ArrayList;
import java.util.List;

public class ProcessClearPresenter extends BasePresenter<ProcessClearCallback> implements ProcessClearPresenterContract {

    /**
     * Values recorded in state by the control methods; STATE_IDLE is only the initial value.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_SCAN_CANCELED = 2;
    public static final int STATE_CLEARING = 3;
    public static final int STATE_CLEAR_CANCELED = 4;

    private final int maxListSize = 5;
    int state = STATE_IDLE;
    ProcessClearHelper helper;
    Context context;

    /**
     * Emptied at each scan start and returned as the same live list by getPackageList; its initial
     * capacity is maxListSize.
     */
    final ArrayList<AppPackageInfo> packageList = new ArrayList<>(maxListSize);
    public final String tag = "ProcessClearPresenter";

    private final ICallbackScan2 scanCallback = new ICallbackScan2() {
        @Override
        public void onFoundJunk(long l, long l1, AppPackageInfo appPackageInfo) {

        }

        @Override
        public void onStart() {
            LogUtils.info(tag, "start process scan");
            if (getView() != null) {
                getView().onScanStarted();
            }
        }

        @Override
        public void onFinished(int resultCode) {
            LogUtils.info(tag, "scan process finished resultCode: " + resultCode);
            helper.getResultSummaryInfo();
            // Any non-zero result code is reported to the view as true.
            boolean success = resultCode != 0;
            if (getView() != null) {
                getView().onScanFinished(success);
            }
        }

        @Override
        public void onProgressUpdate(int progress, int max) {
            LogUtils.info(tag, "onProgress " + progress + " " + max + " ");
        }
    };

    private final ICallbackClear clearCallback = new ICallbackClear() {
        @Override
        public void onStart() {
            LogUtils.info(tag, "start process clear");
            if (getView() != null) {
                getView().onClearStarted();
            }
        }

        @Override
        public void onFinished(int resultCode) {
            LogUtils.info(tag, "clear process finished resultCode: " + resultCode);
            if (getView() != null) {
                // As with the scan, a non-zero code is passed to the view as true.
                getView().onClearFinished(resultCode != 0);
            }
        }

        @Override
        public void onProgress(int progress, int max, String pkgName, int status) {

        }
    };

    public ProcessClearPresenter(Context context) {
        this.context = context;
        helper = new ProcessClearHelper(context);
        helper.setCallback(scanCallback, clearCallback);
    }


    @Override
    public void startScan() {
        packageList.clear();
        helper.scan();
        // state is written after the helper call returns, so it still holds the previous value
        // while helper.scan() runs.
        state = STATE_SCANNING;
    }

    @Override
    public void cancelScan() {
        helper.cancelScan();
        state = STATE_SCAN_CANCELED;
    }

    @Override
    public void startClear() {
        helper.clear();
        state = STATE_CLEARING;
    }

    @Override
    public void cancelClear() {
        helper.cancelClear();
        state = STATE_CLEAR_CANCELED;
    }

    public void release() {
        // Cancels the scan if it is unfinished, otherwise the clean if that is unfinished, so at
        // most one cancel is issued before the helper is destroyed.
        if (!helper.isScanFinished()) {
            helper.cancelScan();
        } else if (!helper.isClearFinished()) {
            helper.cancelClear();
        }
        helper.destroy();
    }

    public List<AppPackageInfo> getPackageList() {
        return packageList;
    }

    public int getState() {
        return state;
    }

    public List<AppPackageInfo> getScanResults() {
        return helper.getScanResultList();
    }

    public ResultSummaryInfo getResultSummary() {
        return helper.getResultSummaryInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same shutdown order as release(), run after the base presenter's own teardown.
        if (!helper.isScanFinished()) {
            helper.cancelScan();
        } else if (!helper.isClearFinished()) {
            helper.cancelClear();
        }
        helper.destroy();
    }

}
