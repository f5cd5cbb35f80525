/*
 * Runs the cloud backup settings screen: it shows the signed-in Google account, the current sync
 * state, a per-category transfer list, Drive storage usage, and the auto-sync and Wi-Fi-only
 * switches. initView binds the views first, then prepares the cloud backup in initSync, loads the
 * account and quota, redraws the categories and status, shows any tip dialog and may resume
 * syncing. Sync progress comes back through the TaskListener syncCallback registered with
 * CloudSyncManager. Each event redraws categories, status and the sync button, and the scan event
 * 4 can start a backup. The presenter talks back through the DriveContract.View2 methods
 * showStorage and isSignedIn. The log-off, auto-sync tip and mobile-network dialogs all share
 * shadowView, which is shown while any of them is visible.
 */
package com.talrobex.hidemaster.ui.activity.cloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.model.About;
import com.talrobex.cloudbackup.TaskListener;
import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.framework.utils.NetworkUtils;
import com.talrobex.framework.utils.SizeFormatUtils;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.google.account.GoogleAccountHelper;
import com.talrobex.hide.HideFileActions;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.cloud.CloudSyncManager;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.permission.PermissionFragment;
import com.talrobex.hidemaster.ui.GridSpacingItemDecoration;
import com.talrobex.hidemaster.ui.activity.browser.dialog.AutoSyncTipDialog;
import com.talrobex.hidemaster.ui.activity.browser.dialog.LogOffDialog;
import com.talrobex.hidemaster.ui.activity.cloud.transfer.TransferTask;
import com.talrobex.hidemaster.ui.activity.operation.dialog.LoadSdPermissionsDialog;
import com.talrobex.hidemaster.ui.cloudbackup.category.CloudUsageAdapter;
import com.talrobex.hidemaster.ui.dialog.MobileNetworkDialog;
import com.talrobex.hidemaster.ui.widget.CloudStorageUsageView;
import com.talrobex.hidemaster.util.ClickGuard;
import com.talrobex.hidemaster.util.CloudSyncStatusKt;
import com.talrobex.hidemaster.util.GoogleSignInUtils;
import com.talrobex.hidemaster.util.RequestPermissionsUtils;
import com.talrobex.hidemaster.util.RateDialogHelper;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.DriveContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.EventBusHelper;
import com.talrobex.hidemaster.work.presenter.CloudSyncPresenter;

import app.db.DatabaseManager;
import app.db.ExternalDbManager;
import app.hide.model.MediaInfo;
import com.talrobex.framework.utils.DisplayUtils;

import java.util.List;

/**
 * The presenter is created in createPresenter and used for sync state, category statuses, storage
 * text formatting and quota loading.
 */
public class CloudBackupSettingActivity extends BaseActivity<CloudSyncPresenter> implements
        DriveContract.View2 {

    /**
     * Request code for the albums setting screen; a RESULT_OK reply with this code starts a backup
     * in onActivityResult.
     */
    public static final int REQUEST_ALBUM_SETTING = 1;
    private View shadowView;
    /**
     * 导航栏相关
     */
    private ImageView navBackView;


    private ImageView syncView;
    private ImageView settingView;


    /**
     * 云备份状态相关
     */
    private ImageView stateIconView;
    private TextView stateTextView;
    private TextView accountTextView;
    private TextView loginStateTextView;
    private TextView retryTextView;


    /**
     * 自动备份相关
     */
    private CheckBox wifiSwitch;
    private CheckBox autoSyncSwitch;
    /**
     * Set true only by doSyncNow and false on leaving, on a from_login start and after the albums
     * result; passed as the first argument of CloudSyncManager.startBackup once the scan event
     * finishes.
     */
    private boolean manualSyncing;


    /**
     * 分类列表
     */
    private RecyclerView categoryListView;
    private CloudUsageAdapter categoryAdapter;


    /**
     * 云盘存储
     */
    private ViewGroup storageContainer;
    private TextView totalStorageText;
    private TextView currentStorageText;
    private TextView otherStorageText;
    private TextView leftStorageText;
    private TextView openPermissionView;
    private CloudStorageUsageView storageUsageView;

    /**
     * 注销弹窗
     */
    private LogOffDialog logOffDialog;
    /**
     * 自动备份弹窗
     */
    private AutoSyncTipDialog autoSyncTipDialog;
    private MobileNetworkDialog mobileNetworkDialog;
    /**
     * Set by initSync when it has already resumed syncing for a from_login launch, so
     * autoSyncIfNeeded does not resume a second time.
     */
    private boolean fromLoginHandled = false;

    /**
     * Auto-sync setting captured at the end of initSync; if auto-sync is on when leaving but was
     * off here, the back paths resume syncing.
     */
    private boolean wasDriveEnabled = false;

    /**
     * Two-column grid with 8dp spacing; the adapter's retry taps go through
     * categorySelectListener.
     */
    private void initCategoryList() {
        categoryListView = findViewById(R.id.category_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        categoryListView.setLayoutManager(layoutManager);
        categoryListView.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dp2px(this, 8f), false));
        categoryAdapter = new CloudUsageAdapter();
        categoryAdapter.setRetryListener(categorySelectListener);
        categoryListView.setAdapter(categoryAdapter);
    }

    /**
     * A retry on mobile data with auto-sync and Wi-Fi-only both on first asks through
     * mobileNetworkDialog with reason 1, whose continue path then calls retryPendingItem;
     * otherwise the pending item is retried at once.
     */
    private final CloudUsageAdapter.RetryListener categorySelectListener = () -> {
        if (LocalSettings.isCloudBackupAutoSync() && LocalSettings.isCloudBackupSyncOnlyInWifi() && !NetworkUtils.isWifi()) {
            stateIconView.setImageResource(R.drawable.ic_cloud_backup_enabled_yet);
            stateTextView.setText(R.string.cloud_backup_enabled_yet);
            mobileNetworkDialog.showForChoice(1);
        } else {
            categoryAdapter.retryPendingItem();

        }
    };


    /**
     * The log-off and mobile-network dialogs are created here because showSyncTipIfNeeded, called
     * at the end, may show the mobile-network dialog right away.
     */
    private void initAutoSyncTip() {
        ensureLogOffDialog();
        ensureMobileNetworkDialog();

        autoSyncTipDialog = new AutoSyncTipDialog(this);

        autoSyncTipDialog.setOnShowListener(dialog -> {
            if (shadowView != null) {
                shadowView.setVisibility(View.VISIBLE);
            }
        });
        autoSyncTipDialog.setOnDismissListener(dialog -> {
            if (shadowView != null) {
                shadowView.setVisibility(View.GONE);
            }
            // After the tip closes, the rate dialog is only offered when isSyncIdle holds.
            if (isSyncIdle()) {
                RateDialogHelper.tryShowRateDialog(this, 5, null);
            }
        });

        showSyncTipIfNeeded();
    }

    private void initGoogleLogin() {
        accountTextView = findViewById(R.id.tv_google_login_account);
        loginStateTextView = findViewById(R.id.tv_google_login_state);
        // ensureLogOffDialog dismisses a dialog that is already showing before this show call, and
        // builds the dialog on first use.
        loginStateTextView.setOnClickListener(v -> {
            ensureLogOffDialog();
            logOffDialog.show();
        });
    }

    private void initTopButtons() {
        navBackView = findViewById(R.id.nav_back);
        navBackView.setOnClickListener(v -> {
            // Same rule as onBackPressed: if auto-sync was switched on during this visit and
            // CloudSyncManager reports no backup data, syncing is resumed before the screen
            // closes.
            if (!wasDriveEnabled && LocalSettings.isCloudBackupAutoSync() && !CloudSyncManager.hasBackupData()) {
                manualSyncing = false;
                CloudSyncManager.resumeSync();
            }
            finish();
        });

        syncView = findViewById(R.id.cloud_backup_sync);
        syncView.setOnClickListener(v -> {
            // ClickGuard.allowClick filters rapid repeated taps so only one sync request goes out.
            if (ClickGuard.allowClick()) {
                StatisticsManager.getInstance().sendNormal("cloud", "cloud_main_Sync_click", false);
                startSync();
            }

        });

        settingView = findViewById(R.id.cloud_backup_setting);
        settingView.setOnClickListener(v -> {
            if (ClickGuard.allowClick()) {
                StatisticsManager.getInstance().sendNormal("cloud", "cloud_main_setting_click", false);
                Intent intent = CloudBackupAlbumsSettingActivity.newIntent("from_main");
                // The result comes back to onActivityResult under REQUEST_ALBUM_SETTING.
                startActivityForResult(intent, REQUEST_ALBUM_SETTING);
            }

        });
    }

    private void initShadow() {
        shadowView = findViewById(R.id.shadow);
        // Swallow clicks so the content below the shadow is not reachable
        shadowView.setOnClickListener(v -> {

        });
    }

    private void initStorageViews() {
        storageContainer = findViewById(R.id.drive_storage_container);
        totalStorageText = findViewById(R.id.total_storage_all);
        currentStorageText = findViewById(R.id.current_storage_used);
        otherStorageText = findViewById(R.id.other_storage_used);
        leftStorageText = findViewById(R.id.left_storage_used);
        storageUsageView = findViewById(R.id.storage_usage_view);
    }

    private void initStateViews() {
        stateIconView = findViewById(R.id.iv_cloud_backup_state);
        stateTextView = findViewById(R.id.tv_cloud_backup_state);
        // Lets clickable spans set into the state text, such as the drive-space text for status 4,
        // respond to taps.
        stateTextView.setMovementMethod(LinkMovementMethod.getInstance());
        retryTextView = findViewById(R.id.cloud_backup_state_retry);
        // Retry goes through startSync, so the Wi-Fi-only rule still applies; the button hides at
        // once and updateSyncStatus shows it again for status 5 or 6.
        retryTextView.setOnClickListener(v -> {
            startSync();
            retryTextView.setVisibility(View.GONE);
            StatisticsManager.getInstance().sendWithExtra("cloud", "cloud_Sync_retry_click", "main", false);
        });


        openPermissionView = findViewById(R.id.open_permission);
        openPermissionView.setOnClickListener(v -> {
            showSdcardPermissionDialog();
        });
    }

    private void initSwitches() {
        autoSyncSwitch = findViewById(R.id.auto_sync_switch);
        autoSyncSwitch.setChecked(LocalSettings.isCloudBackupAutoSync());
        // Both listeners read the switch itself and write the setting straight away; the extra is
        // "off-on" when the switch is now checked. The mobile-network dialog's continue path
        // unchecks wifiSwitch, which runs its listener and turns the Wi-Fi-only setting off.
        autoSyncSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            StatisticsManager.getInstance().sendWithExtra("cloud", "cloud_main_Automatic_click", autoSyncSwitch.isChecked() ? "off-on" : "on-off",
                    false);
            LocalSettings.setCloudBackupAutoSync(autoSyncSwitch.isChecked());
        });
        wifiSwitch = findViewById(R.id.wifi_switch);
        wifiSwitch.setChecked(LocalSettings.isCloudBackupSyncOnlyInWifi());
        wifiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            StatisticsManager.getInstance().sendWithExtra("cloud", "cloud_main_mobile_click", wifiSwitch.isChecked() ? "off-on" : "on-off",
                    false);
            LocalSettings.setCloudBackupSyncOnlyInWifi(wifiSwitch.isChecked());
        });
    }

    /**
     * True only when a download is pending and the backup helper exists with code 0; used to
     * decide whether a rate dialog may appear.
     */
    private boolean isSyncIdle() {
        return CloudSyncManager.hasPendingDownload()
                && CloudSyncManager.getBackupHelper() != null
                && CloudSyncManager.getBackupHelper().getCode() == 0;
    }

    /**
     * Only a live non-Wi-Fi connection with Wi-Fi-only on stops here to ask; with no network at
     * all the request still goes to doSyncNow.
     */
    private void startSync() {
        if (NetworkUtils.isNetworkAvailable() && !NetworkUtils.isWifi() && LocalSettings.isCloudBackupSyncOnlyInWifi()) {
            ensureMobileNetworkDialog();
            mobileNetworkDialog.show();
            return;
        }
        doSyncNow();

    }


    /**
     * Guards only the EventBus observer; addSyncListener still runs on every call because it has
     * no effect until the cloud is ready.
     */
    private boolean syncCallbackRegistered;

    private void registerSyncCallback() {
        // A no-op until the cloud is ready, and a listener already added is not added again.
        CloudSyncManager.addSyncListener(syncCallback);
        if (syncCallbackRegistered) {
            return;
        }
        syncCallbackRegistered = true;
        // The observer is bound to this activity as lifecycle owner. Error code 7 gets no toast,
        // but every Integer error code is still logged as a failed retry.
        EventBusHelper.observe("key_cloud_backup_category_retry_toast", this, data -> {
            if (data instanceof Integer) {
                int errorCode = (int) data;
                if (errorCode != 7) {
                    ToastUtils.showToast(CloudSyncStatusKt.getRetrySyncErrorMsg(errorCode));
                }
                StatisticsManager.getInstance().sendWithExtra("cloud", "cloud_Sync_retry_result", "fail_" + CloudSyncStatusKt.getRetrySyncErrorMsg(errorCode), false);
            }
        });
    }

    /**
     * Nothing happens while CloudSyncManager reports backup data. Otherwise the button spins and
     * is disabled, a progress dialog opens and syncing resumes; syncCallback closes the dialog
     * when event 4 finishes or fails.
     */
    private void doSyncNow() {
        if (!CloudSyncManager.hasBackupData()) {
            CloudSyncStatusKt.startAnimation(syncView);
            syncView.setEnabled(false);
            manualSyncing = true;
            showProgressDialog(false, null);
            CloudSyncManager.resumeSync();
        }


    }

    /**
     * Skipped when initSync already resumed syncing for a from_login launch. Otherwise it resumes
     * only with a pending download and when canAutoSync allows it.
     */
    private void autoSyncIfNeeded() {
        if (!fromLoginHandled) {
            if (CloudSyncManager.hasPendingDownload() && canAutoSync()) {
                showProgressDialog(false, null);

                CloudSyncManager.resumeSync();
            }
        }

    }

    /**
     * Offline, nothing is shown. On mobile data with auto-sync and Wi-Fi-only on, the state reads
     * "enabled yet" and the dialog asks with reason 0, whose continue path runs doSyncNow. On
     * Wi-Fi the auto-sync tip shows once, and the saved shown flag stops it from showing again.
     */
    private void showSyncTipIfNeeded() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (LocalSettings.isCloudBackupAutoSync()
                && LocalSettings.isCloudBackupSyncOnlyInWifi()
                && !NetworkUtils.isWifi()) {
            stateIconView.setImageResource(R.drawable.ic_cloud_backup_enabled_yet);
            stateTextView.setText(R.string.cloud_backup_enabled_yet);
            mobileNetworkDialog.showForChoice(0);
        } else if (NetworkUtils.isWifi() && LocalSettings.isCloudBackupAutoSync() && !LocalSettings.isCloudBackupAutoSyncShown()) {
            autoSyncTipDialog.show();
            LocalSettings.setCloudBackupAutoSyncShown(true);
        }
    }

    /**
     * Offered only when an external storage path exists and
     * HideFileActions.FileDeleter.checkPermission passes; the dialog is built once and not shown
     * twice.
     */
    private void showSdcardPermissionDialog() {
        if (!TextUtils.isEmpty(HidePathManager.INSTANCE.getExtStoragePath())) {
            if (HideFileActions.FileDeleter.checkPermission(this)) {
                if (sdcardPermissionDialog == null) {
                    sdcardPermissionDialog = new LoadSdPermissionsDialog(this, "cloud_main", () -> null);
                }
                if (!sdcardPermissionDialog.isShowing()) {
                    sdcardPermissionDialog.show();
                }
            }
        }
    }

    private LoadSdPermissionsDialog sdcardPermissionDialog;

    /**
     * Can run more than once: from initView and again from the onResume permission callback. That
     * is why fromLoginHandled is reset first. The external database and cloud backup are set up
     * before any from_login sync is resumed.
     */
    private void initSync() {
        fromLoginHandled = false;
        ExternalDbManager.getInstance().init(this);

        CloudSyncManager.initCloudBackup(this);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("from")) {
            String from = getIntent().getExtras().getString("from");
            if (TextUtils.equals(from, "from_login")) {
                registerSyncCallback();
                if (canAutoSync()) {
                    showProgressDialog(false, null);
                    CloudSyncManager.resumeSync();
                }
                manualSyncing = false;
                fromLoginHandled = true;
            }
        }
        // Taken after any from_login resume, so it is the auto-sync setting as the screen opened.
        wasDriveEnabled = LocalSettings.isCloudBackupAutoSync();
    }

    @Override
    protected void initView() {
        // Registered before initSync so events from a sync it starts are not missed.
        registerSyncCallback();
        //初始化顶部按钮点击逻辑
        initTopButtons();
        //初始化阴影布局
        initShadow();
        //云备份状态相关
        initStateViews();
        //Google登录相关
        initGoogleLogin();
        //自动备份相关
        initSwitches();
        initCategoryList();
        initStorageViews();
        // After the views are bound: a from_login sync reports its start at once.
        initSync();
        // Runs after initSync, so the account, quota, categories and status reflect the prepared
        // cloud backup. autoSyncIfNeeded runs last, after fromLoginHandled is final.
        loadGoogleAccount();
        refreshCategories();
        updateSyncStatus();
        //初始化tip弹窗
        initAutoSyncTip();
        autoSyncIfNeeded();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the album choice returns OK with no backup data, a backup starts with
        // manualSyncing cleared, and its callback redraws status and categories on the UI thread.
        if (requestCode == REQUEST_ALBUM_SETTING && resultCode == Activity.RESULT_OK) {
            Log.e("CloudSyncManager", "onActivityResult: 处理从相册退回来的回调");
            if (!CloudSyncManager.hasBackupData()) {
                manualSyncing = false;
                CloudSyncManager.startBackup(false, callback -> ThreadUtils.runOnUiThread(() -> {
                    updateSyncStatus();
                    refreshCategories();
                }));
            }
        } else if (requestCode == 1050) {
            // Result 0 is RESULT_CANCELED and shows the SD-card permission error; any other result
            // hides the open-permission button.
            if (resultCode == 0) {
                ToastUtils.showToast(getString(R.string.message_request_sdcard_permission_error));
            } else {
                openPermissionView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the log-off, tip or mobile-network dialog is showing, so the user
        // must answer it first.
        if (logOffDialog != null && logOffDialog.isShowing()) {
            return;
        }
        if (autoSyncTipDialog != null && autoSyncTipDialog.isShowing()) {
            return;
        }
        if (mobileNetworkDialog != null && mobileNetworkDialog.isShowing()) {
            return;
        }
        // Same resume rule as the navigation back button.
        if (!wasDriveEnabled && LocalSettings.isCloudBackupAutoSync() && !CloudSyncManager.hasBackupData()) {
            manualSyncing = false;
            CloudSyncManager.resumeSync();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsManager.getInstance().sendNormal("cloud", "cloud_main_show", false);
    }

    @Override
    protected void onDestroy() {
        // Showing dialogs are dismissed so no dialog window outlives the activity, and the sync
        // listener is removed so CloudSyncManager stops calling into this screen.
        super.onDestroy();
        if (logOffDialog != null && logOffDialog.isShowing()) {
            logOffDialog.dismiss();
        }
        if (autoSyncTipDialog != null && autoSyncTipDialog.isShowing()) {
            autoSyncTipDialog.dismiss();
        }
        if (mobileNetworkDialog != null && mobileNetworkDialog.isShowing()) {
            mobileNetworkDialog.dismiss();
        }
        if(sdcardPermissionDialog != null && sdcardPermissionDialog.isShowing()) {
            sdcardPermissionDialog.dismiss();
        }
        if (syncCallback != null) {
            CloudSyncManager.removeSyncListener(syncCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when SettingsStore says permission is not yet granted does it ask for write
        // permission. Request code 107 from either callback path then reruns initSync.
        if(!SettingsStore.getInstance().isPermissionGranted()){
            RequestPermissionsUtils.checkWritePermission(this, new PermissionFragment.PermissionCallback() {

                @Override
                public void onPermissionResult(int requestCode) {
                    switch (requestCode) {
                        case 107:
                            initSync();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onActivityResult(int requestCode) {
                    switch (requestCode) {
                        case 107:
                            initSync();
                            break;
                        default:
                            break;
                    }
                }
            });
        }



    }

    /**
     * Acts only while a download is pending: redraws the status and asks the presenter for a fresh
     * storage quota.
     */
    public void onAllTasksDone() {
        if (CloudSyncManager.hasPendingDownload()) {
            Log.e("CloudSyncManager", "all cloud backup tasks have all been down, update all sync status");
            updateSyncStatus();
            presenter.loadStorageQuota();
        }
    }


    /**
     * Events 0 and 1 on start redraw the categories and sync button. Event 4 is the queue scan:
     * when it finishes it closes the progress dialog and may start a backup. Events that pass
     * isValidType update one category's progress.
     */
    private TaskListener syncCallback = new TaskListener() {

        @Override
        public void onTaskStarted(CloudEntity entity) {
            if (entity != null) {
                if (entity.getEvent() == 0 || entity.getEvent() == 1) {
                    Log.e("CloudSyncManager", "CloudBackupSetting register Sync Callback onStart: update all Category data in " + entity.getEvent());
                    refreshCategories();
                    updateSyncButton();
                }
                // Any non-null started entity switches the header to the syncing state, whatever
                // its event.
                showSyncingState();
            } else {
                Log.e("CloudSyncManager", "CloudBackupSetting register Sync Callback onStart: current entity is null");
            }


        }

        @Override
        public void onTaskFinished(CloudEntity entity) {
            if (entity != null) {
                Log.e("CloudSyncManager", "CloudBackupSetting register Sync Callback " + entity.getFileName() + " file sync completed");
                if (entity.getEvent() == 4) {
                    Log.e("CloudSyncManager", "CloudBackupSetting register Sync "
                            + "Callback onComplete: scan cloud-sync queue suc , dismiss loading dialog:" + this);
                    dismissProgressDialog();
                    // The backup callback reports a pending count; posting through accountTextView
                    // moves it onto the UI thread. A count of 0 or less counts as all tasks done.
                    if (!CloudSyncManager.hasBackupData() && !paused) {
                        CloudSyncManager.startBackup(manualSyncing, pending -> accountTextView.post(() -> {
                            if (pending <= 0) {
                                onAllTasksDone();
                                updateCategoryProgress(entity, false);
                            }
                        }));
                    }
                    // The status and categories are redrawn after event 4 whether or not a backup
                    // was started.
                    updateSyncStatus();
                    refreshCategories();
                }
                if (com.talrobex.cloudbackup.CloudSyncManager.isValidType(entity.getEvent())) {
                    // The rate dialog is offered only when isSyncIdle holds and the auto-sync tip
                    // is not on screen.
                    if (isSyncIdle() && !autoSyncTipDialog.isShowing()) {
                        RateDialogHelper.tryShowRateDialog(CloudBackupSettingActivity.this
                                , 5, null);
                    }
                    onAllTasksDone();
                    updateCategoryProgress(entity, false);
                }

            } else {
                Log.e("CloudSyncManager", "CloudBackupSetting register Sync Callback onComplete: current entity is null");
            }

        }

        @Override
        public void onTaskError(int code, CloudEntity entity, Exception e) {
            if (entity != null) {
                // A failed scan closes the progress dialog. The status is redrawn only when no
                // backup data remains, but the categories are always refreshed.
                if (entity.getEvent() == 4) {
                    Log.e("CloudSyncManager", "CloudBackupSetting register Sync Callback onError: scan cloud-sync queue error , dismiss loading dialog");
                    dismissProgressDialog();
                    if (!CloudSyncManager.hasBackupData()) {
                        updateSyncStatus();
                    }

                    refreshCategories();
                }
                Log.e("CloudSyncManager", "oCloudBackupSetting register Sync Callback " + entity.getFileName() + " file sync onError");
                if (entity.getFileInfo() != null) {
                    Log.e("CloudSyncManager", "one file sync onError : name = " + entity.getFileInfo().fileName + ", type = "
                            + entity.getType() + ", event = " + entity.getEvent());
                }
                // Valid per-file events mark their category as failed through
                // updateCategoryProgress with error true.
                if (com.talrobex.cloudbackup.CloudSyncManager.isValidType(entity.getEvent())) {
                    onAllTasksDone();
                    updateCategoryProgress(entity, true);
                }

            } else {

                Log.e("CloudSyncManager", "CloudBackupSetting register Sync Callback onError: current entity is null , error code = " + code);
            }


        }


    };

    /**
     * While backup data exists the button spins and is disabled, and the animation is only started
     * if none is running, so it is not restarted on each event. Otherwise the spin stops and the
     * button is enabled again.
     */
    private void updateSyncButton() {
        if (CloudSyncManager.hasBackupData()) {
            Animation animation = syncView.getAnimation();
            if (animation == null || !animation.hasStarted()) {
                CloudSyncStatusKt.startAnimation(syncView);
            }
            syncView.setEnabled(false);
            retryTextView.setVisibility(View.GONE);
        } else {
            CloudSyncStatusKt.stopAnimation(syncView);
            syncView.setEnabled(true);
        }
    }

    private void updateSyncStatus() {
        Log.e("CloudSyncManager", "update sync status state");
        // Offline always wins over the presenter's state, and it hides the retry button.
        if (!NetworkUtils.isNetworkAvailable()) {
            stateTextView.setText(getString(R.string.cloud_backup_sync_status_network_error));
            stateIconView.setImageResource(R.drawable.ic_cloud_backup_state_network_error);
            retryTextView.setVisibility(View.GONE);
        } else {
            int status = presenter.getSyncState();
            Log.e(" CloudSyncManager", "current sync status is " + status);
            String statusStr = CloudSyncStatusKt.getSyncStatusString(status);
            // Status 4 gets a styled drive-space text, status 10 shows the open-permission button,
            // and status 5 or 6 shows retry and logs a retry-shown event each time.
            if (status == 4) {
                stateTextView.setText(CloudSyncStatusKt.wrapDriveSpaceNotEnoughSpannableString(this, statusStr));
            } else {
                stateTextView.setText(statusStr);
            }
            if (status == 10) {
                openPermissionView.setVisibility(View.VISIBLE);
            } else {
                openPermissionView.setVisibility(View.GONE);
            }
            if (status == 5 || status == 6) {
                retryTextView.setVisibility(View.VISIBLE);
                StatisticsManager.getInstance().sendWithExtra("cloud", "cloud_Sync_retry_show", "main", false);
            } else {
                retryTextView.setVisibility(View.GONE);
            }
            stateIconView.setImageResource(CloudSyncStatusKt.getCloudStatusIcon(status));
            if (status == 4) {
                CloudSyncStatusKt.wrapDriveSpaceNotEnoughSpannableString(this, statusStr);
            }
        }
        // Every status redraw ends by syncing the button with CloudSyncManager.hasBackupData.
        updateSyncButton();
    }


    /**
     * Shown on each task start. It hides retry and open-permission until updateSyncStatus sets the
     * final state.
     */
    private void showSyncingState() {
        stateTextView.setText(getString(R.string.cloud_backup_sync_status_syncing));
        stateIconView.setImageResource(R.drawable.ic_cloud_backup_state_syncing);
        retryTextView.setVisibility(View.GONE);
        openPermissionView.setVisibility(View.GONE);
    }

    /**
     * Needs a network, Wi-Fi unless Wi-Fi-only is off, and auto-sync on. For example, on mobile
     * data with Wi-Fi-only on it returns false, and with Wi-Fi-only off it returns true if
     * auto-sync is on.
     */
    private boolean canAutoSync() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return false;
        }
        if (NetworkUtils.isNetworkAvailable() && !NetworkUtils.isWifi() && LocalSettings.isCloudBackupSyncOnlyInWifi()) {
            return false;
        }

        if (!LocalSettings.isCloudBackupAutoSync()) {
            return false;
        }


        return true;
    }

    /**
     * Closes a dialog that is already showing and builds the dialog only once, so repeated calls
     * share one instance and its listeners.
     */
    private void ensureLogOffDialog() {
        if (logOffDialog != null && logOffDialog.isShowing()) {
            logOffDialog.dismiss();
        }
        if (logOffDialog == null) {
            logOffDialog = new LogOffDialog(this);
            logOffDialog.setLogOffListener(v -> GoogleAccountHelper.getController(this).signOut((res, error) -> {
                // On sign-out success it stops and clears the backup, restores the Wi-Fi-only
                // setting from the saved switch value "on", deletes every MediaInfo row, and goes
                // back to CloudBackupActivity. On failure it logs the error and shows a toast.
                if (res) {
                    StatisticsManager.getInstance().sendWithExpands("cloud", "cloud_main_logoff_click", new String[]{"confirm", "success"}, false);
                    Log.e("CloudSyncManager/GAc", "sign out google Account suc, cancel all current sync task ");

                    CloudSyncManager.stopBackup();
                    CloudSyncManager.resetCache();
                    LocalSettings.setCloudBackupSyncOnlyInWifi(TextUtils.equals(LocalSettings.getSyncOnlyInWifiSwitch(), "on"));

                    DatabaseManager.getInstance().getDaoSession().deleteAll(MediaInfo.class);
                    startActivity(CloudBackupActivity.newIntent("from_main"));
                    finish();
                } else {
                    StatisticsManager.getInstance().sendWithExpands("cloud", "cloud_main_logoff_click", new String[]{"confirm", "fail_" + error}, false);
                    ToastUtils.showToast(getString(R.string.google_account_sign_out_error));
                }
            }));
            logOffDialog.setOnShowListener(dialog -> {
                if (shadowView != null) {
                    shadowView.setVisibility(View.VISIBLE);
                }
            });
            logOffDialog.setOnDismissListener(dialog -> {
                if (shadowView != null) {
                    shadowView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Built once and shared by startSync, showSyncTipIfNeeded and the category retry listener; the
     * reason passed to showForChoice picks the continue action.
     */
    private void ensureMobileNetworkDialog() {
        if (mobileNetworkDialog != null && mobileNetworkDialog.isShowing()) {
            mobileNetworkDialog.dismiss();
        }
        if (mobileNetworkDialog == null) {
            mobileNetworkDialog = new MobileNetworkDialog(this);
            mobileNetworkDialog.setListener(new MobileNetworkDialog.OnChoiceListener() {
                @Override
                public void onContinue(int reason) {
                    // Accepting mobile data unchecks Wi-Fi-only through the switch, so its
                    // listener saves and logs the change before the chosen action runs.
                    wifiSwitch.setChecked(false);

                    switch (reason) {
                        case 0:
                            doSyncNow();
                            break;
                        case 1:
                            categoryAdapter.retryPendingItem();
                            break;
                        default:
                            break;
                    }
                    mobileNetworkDialog.dismiss();
                }

                @Override
                public void onCancel(int reason) {
                    mobileNetworkDialog.dismiss();
                    // Declining leaves the header at "enabled yet"; for a category retry (reason
                    // 1) the retry button is hidden as well.
                    stateIconView.setImageResource(R.drawable.ic_cloud_backup_enabled_yet);
                    stateTextView.setText(R.string.cloud_backup_enabled_yet);
                    if(reason == 1) {
                        retryTextView.setVisibility(View.GONE);
                    }
                }
            });
            mobileNetworkDialog.setOnShowListener(dialog -> {
                if (shadowView != null) {
                    shadowView.setVisibility(View.VISIBLE);
                }
            });
            mobileNetworkDialog.setOnDismissListener(dialog -> {
                if (shadowView != null) {
                    shadowView.setVisibility(View.GONE);
                }
            });
        }
    }


    @Override
    protected CloudSyncPresenter createPresenter() {
        return new CloudSyncPresenter(this);
    }

    @Override
    public boolean isSignedIn() {
        // Signed in here means CloudSyncManager reports the cloud as ready.
        return CloudSyncManager.isCloudReady();
    }

    @Override
    public void showStorage(@Nullable final About.StorageQuota space) {
        // A null quota, or one without a positive limit, hides the whole storage block.
        boolean hasLimit = space != null && space.getLimit() != null && space.getLimit() > 0;
        storageContainer.setVisibility(hasLimit ? View.VISIBLE : View.GONE);
        if (hasLimit) {
            // For example, a limit of 15 GB with 6 GB used, 4 GB of it in Drive, gives 9 GB left
            // and 2 GB other, and the bar gets 0.4 and about 0.267. Multiplying by 1.0f avoids
            // integer division, which would give 0. The limit and the space left are also handed
            // to CloudSyncManager.setThreshold.
            long limit = space.getLimit();
            long totalDrive = space.getUsageInDrive();
            long total = space.getUsage();
            long left = limit - total;
            CloudSyncManager.setThreshold(limit, left);

            totalStorageText.setText(presenter.formatTotalStorage(SizeFormatUtils.format(limit, false)));
            currentStorageText.setText(presenter.formatUsedStorage(SizeFormatUtils.format(totalDrive, false)));
            otherStorageText.setText(presenter.formatOtherUsedStorage(
                    SizeFormatUtils.format(total - totalDrive, false)));
            leftStorageText.setText(presenter.formatLeftStorage(SizeFormatUtils.format(left, false)));
            storageUsageView.setUsage(total * 1.0f / limit, totalDrive * 1.0f / limit);
        }
    }

    private void loadGoogleAccount() {
        GoogleSignInAccount account = GoogleSignInUtils.getLastSignedInAccount(this);
        // The account text and log-off label change only for an account with a non-empty email,
        // but the quota is requested either way.
        if (account != null) {
            String userName = account.getEmail();
            if (!TextUtils.isEmpty(userName)) {
                accountTextView.setText(userName);
                loginStateTextView.setText(getString(R.string.log_off));
            }
        }

        presenter.loadStorageQuota();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_backup_setting;
    }

    /**
     * Replaces the whole adapter list with the presenter's current category statuses.
     */
    private void refreshCategories() {
        List<TransferTask> data = presenter.getCategoryStatuses();
        categoryAdapter.setItems(data);
    }

    /**
     * The from extra is what initSync reads to detect "from_login". SINGLE_TOP keeps an instance
     * already on top from being created again.
     */
    public static Intent newIntent(String from) {
        Intent intent = new Intent(PrivacySpaceApplication.getInstance(), CloudBackupSettingActivity.class);
        intent.putExtra("from", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Clears the entity's pending flag, then asks the presenter for the failed or synced category
     * status. The adapter row is upserted only when SyncCodes.isNonNegative accepts the entity
     * type.
     */
    public void updateCategoryProgress(CloudEntity entity, boolean error) {
        if (entity != null) {
            Log.e("CloudSyncManager", "update one category sync progress, begin get data");
            entity.pending = false;
            TransferTask categoryStatus ;
            if (error) {
                categoryStatus = presenter.onEntitySyncFailed(entity);
            } else {
                categoryStatus = presenter.onEntitySynced(entity);
            }
            if (categoryStatus != null) {
                Log.e("CloudSyncManager", "update one category sync progress data , get data success ");
                if (com.talrobex.cloudbackup.CloudSyncManager.SyncCodes.isNonNegative(entity.getType())) {
                    categoryAdapter.upsertItem(categoryStatus);
                }
            } else {
                Log.e("CloudSyncManager", "update one category sync progress data , get data failed ");
            }

        }

        // Runs even for a null entity: while a download is pending the adapter's sync icon is
        // suppressed.
        if (CloudSyncManager.hasPendingDownload()) {
            categoryAdapter.setSyncIconSuppressed(true);
        }
    }

}
