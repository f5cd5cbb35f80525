/*
 * Runs the boost flow: permission check, scan, clear, then hand-off to the result screen. Scanning
 * starts only when two gates are both open: the fade-in of ProcessClearView has ended, and the
 * permission check has passed. startCleanWhenReady joins the two. The presenter then calls
 * onScanStart and onProcessListLoaded, which shows up to five apps and calls startClear. It also
 * calls onScanComplete and onFinished, which post bit flags to ProcessClearHandler. Only when both
 * bits are set does onTaskMessage open ClearResultActivity and finish. buildIntent skips the whole
 * flow and goes straight to the result screen when the last boost is within the configured
 * interval.
 */
package com.talrobex.hidemaster.ui.activity.clean;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.talrobex.framework.utils.AppUtils;
import com.talrobex.framework.utils.LogUtils.Logger;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.ui.activity.permission.PermissionSettingGuideActivity;
import com.talrobex.hidemaster.ui.dialog.RequestPermissionDialog;
import com.talrobex.hidemaster.ui.widget.clean.ProcessClearView;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.CleanContracts.ProcessClearContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.BoostPermissionHelper;
import com.talrobex.hidemaster.work.helper.HomeKeyNotifier;
import com.talrobex.hidemaster.work.callback.MonitorCallback;
import com.talrobex.hidemaster.work.model.clean.CleanResultHeaderModel;
import com.talrobex.hidemaster.work.presenter.clean.ProcessClearPresenter;
import com.talrobex.hidemaster.work.pushconfig.PushConfigPrefs;
import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;

import app.lock.manager.AppLockManager;
import app.lock.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ProcessClearActivity extends BaseActivity<ProcessClearPresenter> implements
        ProcessClearContract.ProcessClearCallback, MonitorCallback, ProcessClearView.OnProcessClearListener {

    /* 扫描结束标志 */
    private static final int MSG_SCAN_DONE = 0x10;
    /* 清理结束标志 */
    private static final int MSG_CLEAN_DONE = 0x100;
    /* 全部流程结束标志 */
    private static final int MSG_ALL_DONE = MSG_CLEAN_DONE | MSG_SCAN_DONE;

    public static final String OP_EXTRA_KEY = "process_clear_activity_op";

    /**
     * onActivityResult re-runs the permission check when this request code comes back.
     */
    private static final int REQUEST_PERMISSION = 1001;


    /* mark if return from permission setting page, for usage statistics. */
    private boolean awaitingPermissionResult = false;
    /* mark if the transition-animation is over, begin to scan after is true */
    private boolean animationEnded = false;
    /* mark if permission is successfully granted, begin to scan after is true */
    private boolean permissionGranted = false;
    private boolean pendingStart = false;

    /**
     * Called from both gates, so whichever arrives second starts the scan. If the permission check
     * passes first, nothing happens until the fade-in ends, and the reverse also holds.
     */
    private void startCleanWhenReady() {
        // wait until both conditions are ready
        if (!animationEnded || !permissionGranted) {
            return;
        }
        // Both gates are closed again before scanning, so a later start needs both conditions once
        // more.
        animationEnded = false;
        permissionGranted = false;
        presenter.startScan();
    }


    /**
     * Created while the activity is constructed on the main thread, so its delayed runnables run
     * there.
     */
    private Handler mainHandler = new Handler();
    /**
     * True from onScanStart until both done flags arrive; while it is set, startIfPermitted does
     * nothing.
     */
    private boolean isProcessing;

    /**
     * Holds the activity weakly, so queued messages do not keep a destroyed activity in memory.
     */
    private static class ProcessClearHandler extends Handler {
        private WeakReference<ProcessClearActivity> activityRef;
        ProcessClearHandler(ProcessClearActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProcessClearActivity activity = activityRef.get();
            // Messages that arrive after the activity is gone or finishing are dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_SCAN_DONE:
                case MSG_CLEAN_DONE:
                    activity.onTaskMessage(msg.what);
                    break;
            }
        }
    }

    private void openPermissionSettings() {
        // Below Lollipop the button does nothing, and the dialog stays open.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        PermissionUtils.requestPermission(this);
        // The guide screen is opened 600 ms after the permission request is made.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionSettingGuideActivity.start(ProcessClearActivity.this, 1);
            }
        }, 600L);
        // One helper is kept per activity and reset before each restart. It reports back through
        // success, because this activity is passed as its MonitorCallback.
        if (this.permissionHelper == null) {
            this.permissionHelper = new BoostPermissionHelper();
        } else {
            this.permissionHelper.reset();
        }
        permissionHelper.start(this);
    }

    private BoostPermissionHelper permissionHelper;
    private ProcessClearView clearView;
    /**
     * Constructed during activity construction, so it is bound to the main looper.
     */
    private Handler messageHandler = new ProcessClearHandler(this);
    /**
     * Bit set of MSG_SCAN_DONE (0x10) and MSG_CLEAN_DONE (0x100), filled by onTaskMessage.
     */
    private int doneFlags;
    private RequestPermissionDialog permissionDialog;

    /**
     * ORing makes a repeated message harmless. For example, scan done leaves 0x10, which is not
     * 0x110, and clean done then brings the flags to 0x110, which completes the flow.
     */
    private void onTaskMessage(int msg) {
        doneFlags |= msg;
        if (doneFlags == MSG_ALL_DONE) {
            isProcessing = false;
            Logger.log("clear all finish");
            // 记录清理时间!
            LocalSettings.setLastCleanProcessTime(System.currentTimeMillis());
            //跳转到加速结果
            ClearResultActivity.startResult(ProcessClearActivity.this, new CleanResultHeaderModel(2, getString(R.string.device_optimized), selectedCount, R.string.txt_boost));
            // The finish comes 500 ms after the result screen is started, instead of right away.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500L);
        }
    }

    /**
     * Taken from the presenter's summary in onProcessListLoaded and passed as the count in the
     * result header.
     */
    private int selectedCount;

    @Override
    public void onScanStart() {
        isProcessing = true;
        StatisticsManager.getInstance().sendNormal("privacy", "quick_scan_show", false);
        // The clearing animation is posted to the view, so it runs on the main thread after the
        // current frame.
        clearView.post(new Runnable() {
            @Override
            public void run() {
                clearView.startClearing();
            }
        });
    }

    @Override
    public void onFinished() {
        messageHandler.sendEmptyMessage(MSG_CLEAN_DONE);
    }

    /**
     * Runs from initView, from onResume while the dialog is showing, and on the permission request
     * result.
     */
    public void checkPermissionAndStart() {
        if (!PermissionUtils.isPermissionGranted(this)) {
            showPermissionDialog();
            // awaitingPermissionResult is set by the dialog's confirm button. It makes the first
            // re-check after returning report fail or suc once, then clears.
            if (awaitingPermissionResult) {
                StatisticsManager.getInstance().sendWithExtra("privacy", "quick_permission_click",
                        "fail", false);
                awaitingPermissionResult = false;
            }
        } else {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
                permissionDialog = null;
            }
            startIfPermitted();
            if (awaitingPermissionResult) {
                StatisticsManager.getInstance().sendWithExtra("privacy", "quick_permission_click",
                        "suc", false);
                awaitingPermissionResult = false;
            }
        }
    }

    @Override
    public void onScanComplete(boolean hasSuspicious) {
        messageHandler.sendEmptyMessage(MSG_SCAN_DONE);
    }

    public void startIfPermitted() {
        // Prevents a second scan while one is already running, for example when onResume re-checks
        // the permission.
        if (isProcessing) {
            return;
        }
        permissionGranted = true;
        startCleanWhenReady();
    }

    @Override
    public void onProcessListLoaded(boolean result) {
        // The results are copied before shuffling, so the presenter's own list keeps its order.
        List<AppPackageInfo> list = new ArrayList<>(presenter.getScanResults());
        Collections.shuffle(list, new Random());
        final List<AppPackageInfo> listToBind = new ArrayList<>();
        // At most the first five shuffled entries are checked, and only installed apps are kept.
        // For example, 12 results with 2 uninstalled among the five picked show 3 icons.
        for (int i = 0; i < 5; i++) {
            if (i >= list.size()) {
                break;
            }
            AppPackageInfo info = list.get(i);
            if (AppUtils.isAppInstalled(info.packageName)) {
                listToBind.add(info);
            }
        }

        // The selected count is a wider number, narrowed here to int.
        selectedCount = (int) presenter.getResultSummary().selectedCount;
        clearView.post(new Runnable() {
            @Override
            public void run() {
                clearView.setAppList(listToBind);
            }
        });
        // Clearing starts right after the icon update is posted, without waiting for it to run.
        presenter.startClear();
    }

    @Override
    protected void initView() {
        setupBackToolbar(getString(R.string.txt_boost));
        clearView = (ProcessClearView) findViewById(R.id.process_clear_view);
        clearView.setOnProcessClearListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Reads the "from" extra that buildIntent writes; a push source records the push click
            // time.
            String from = intent.getStringExtra("from");
            if (TextUtils.equals(from, "from_push")) {
                PushConfigPrefs.setLastPushClickTime(2, System.currentTimeMillis());
            }
        }

        AppLockManager.getInstance().showFloatingLock(getApplicationContext());
        //fade_in动画过程
        // 淡入动画
        clearView.fadeIn(200L, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                clearView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Opens the animation gate. The scan starts here if the permission check has
                // already passed.
                animationEnded = true;
                startCleanWhenReady();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (homeKeyListener == null) {
            homeKeyListener = new HomeKeyNotifier.HomeKeyListener() {
                @Override
                protected void onKeyPressed(String reason) {
                    if (TextUtils.equals("homekey", reason)) {
                        StatisticsManager.getInstance().sendWithExtra("privacy", "quick_scan_quit",
                                "home", false);
                    }
                }
            };
        }
        HomeKeyNotifier.getInstance().addObserver(homeKeyListener);
        // Runs last in initView, so a granted permission only opens its gate and waits for the
        // fade-in.
        checkPermissionAndStart();
    }

    private HomeKeyNotifier.HomeKeyListener homeKeyListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION) {
            checkPermissionAndStart();
        }
    }


    @Override
    public void onBackPressed() {
        StatisticsManager.getInstance().sendWithExtra("privacy", "quick_scan_quit",
                "back", false);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending done messages are removed, so no result screen opens after this activity is
        // destroyed.
        if (messageHandler != null) {
            messageHandler.removeMessages(MSG_CLEAN_DONE);
            messageHandler.removeMessages(MSG_SCAN_DONE);
        }
        clearView.clearAnimation();
        if (homeKeyListener != null) {
            HomeKeyNotifier.getInstance().deleteObserver(homeKeyListener);
            homeKeyListener = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process_clear;
    }


    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance().loadSceneP(this);
        // The permission is re-checked only while the dialog is up, such as after returning from
        // settings.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            checkPermissionAndStart();
        }
    }
    @Override
    protected boolean checkLockAndRedirect() {
        return false;
    }

    @Override
    public void success() {
        Intent intent = new Intent();
        intent.setClass(this, ProcessClearActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings the existing instance of this activity back to the
        // front instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    public void showPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        // Back cancels the dialog and, through the cancel listener, finishes the screen. A touch
        // outside the dialog does not cancel it.
        permissionDialog = new RequestPermissionDialog.Builder(this)
                .setCancelable(true)//提示框可以用取消键取消
                .setTitleText(getString(R.string.boost_permission_title))
                .setCanceledOnTouchOutside(false)//提示框不能点提示框外区域以取消提示框
                .setDetailText(getString(R.string.boost_permission_desc))
                .setConfirmButton(getString(R.string.boost_permission_btn),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPermissionSettings();
                                awaitingPermissionResult = true;
                            }
                        })
                .setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Declining the permission ends the boost screen.
                        finish();
                    }
                }).create();
        permissionDialog.show();
        StatisticsManager.getInstance().sendNormal("privacy", "quick_permission_tips", false);
    }

    public static void startProcessClear(Context context) {
        context.startActivity(buildIntentNewTask(context));
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onAnimationDone() {

    }

    @Override
    protected ProcessClearPresenter createPresenter() {
        return new ProcessClearPresenter(this);
    }

    public static Intent buildIntent(Context context, String fromSource) {
        long lastCleanProcessTime = LocalSettings.getLastCleanProcessTime();
        // If the last boost is more recent than the interval, the result screen opens with a count
        // of 0. For example, with a 5-minute interval, a boost 2 minutes ago skips the flow.
        if (System.currentTimeMillis() - lastCleanProcessTime <
                TimeUnit.MINUTES.toMillis(LocalSettings.getBoostIntervalMinutes())) {
            CleanResultHeaderModel boost = new CleanResultHeaderModel(2, context.getString(R.string.device_optimized), 0L, R.string.txt_boost);
            return ClearResultActivity.buildIntentFrom(context, boost, fromSource);
        }
        Intent intent = new Intent(context, ProcessClearActivity.class);
        // The source goes under "from", the key initView reads. ClearResultActivity uses
        // "key_from" instead.
        intent.putExtra("from", fromSource);
        return intent;
    }

    public static Intent buildIntentNewTask(Context context) {
        Intent intent = buildIntent(context, "speed");
        // Any context that is not an AppCompatActivity, such as an application context, gets
        // FLAG_ACTIVITY_NEW_TASK. Android requires this flag when starting an activity from
        // outside an activity.
        if (!(context instanceof AppCompatActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

}
