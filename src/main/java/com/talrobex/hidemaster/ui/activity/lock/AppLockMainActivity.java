/*
 * App lock list screen: AppLockMainPresenter holds the app groups, lock states, connection state
 * and search flag, and this activity renders them with a CategoryAdapter, a master lock switch and
 * a search bar. onCreate may launch the one-time permission guide, starts presenter loading,
 * schedules the monitor service when already connected, and subscribes to app loads and keyboard
 * changes. The presenter reports back through setLoading: the first finished load builds the list,
 * and later calls refresh it in place. Turning the lock on is immediate, while turning it off,
 * either from the switch or by unlocking the last locked app, always goes through a confirmation
 * dialog.
 */
package com.talrobex.hidemaster.ui.activity.lock;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.lib.core.data.AppLockContentProvider;
import com.talrobex.hidemaster.lib.core.service.MonitorAppService;
import com.talrobex.hidemaster.notification.helper.NotificationUtils;
import com.talrobex.hidemaster.ui.activity.permission.PermissionTransitionActivity;
import com.talrobex.hidemaster.ui.applock.CategoryAdapter;
import com.talrobex.hidemaster.ui.dialog.CommonPromptDialog;
import com.talrobex.hidemaster.ui.widget.ItemSettingSwitcher;
import com.talrobex.hidemaster.util.RateDialogHelper;
import com.talrobex.hidemaster.util.SoftKeyboardWatcher;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.SyncContract;
import com.talrobex.hidemaster.work.data.AppLockPrefs;
import com.talrobex.hidemaster.work.manager.AppManager;
import com.talrobex.hidemaster.work.model.AppInfo;
import com.talrobex.hidemaster.work.presenter.AppLockMainPresenter;

import app.lock.settings.AppSettingsHelper;
import app.lock.PermissionUtils;
import app.recommend.RecommendPrefs;

import javax.annotation.Nullable;

/**
 * Description: 智能列表页
 */
public class AppLockMainActivity extends BaseActivity<AppLockMainPresenter> implements SyncContract.View2, AppManager.AppLoadListener, SoftKeyboardWatcher.KeyboardHeightListener, ItemSettingSwitcher.OnSwitchListener {
    /**
     * Intent extra key: createIntent writes it only for a non-empty source, and initView reads it
     * back.
     */
    private static final String FROM_KEY = "from";
    /* 启动原因 */
    static final String WAKE_SOURCE = "waked_by_main_activity_start_service";
    RecyclerView recyclerView;
    View titleBar;
    ImageView searchButton;
    ImageView settingButton;
    View searchBar;
    EditText searchInput;


    ProgressBar progressBar;
    RelativeLayout navBar;
    /**
     * Cleared while a list click is handled and set again at its end; a click seen while it is
     * false does nothing.
     */
    boolean clickReady = true;
    private String fromSource;
    private CommonPromptDialog promptDialog;
    /**
     * Holds whether the permission guide had already been shown before this onCreate; on the very
     * first visit it stays false, so checkPermissions shows no dialog for that whole instance.
     */
    private boolean permissionGranted;
    private CategoryAdapter appListAdapter;
    private ItemSettingSwitcher lockSwitcher;

    private void focusSearchInput() {
        // Clearing the text fires the search watcher, so the presenter is asked for the status of
        // an empty query before the user types anything.
        searchInput.setText("");
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the soft keyboard for the search field; if the keyboard is later hidden while the
        // field is still empty, onKeyboardHidden leaves search mode.
        inputManager.showSoftInput(searchInput, 0);
    }

    /**
     * 添加搜索处理逻辑
     */
    private void addSearchWatcher() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change sends the whole current query, not just the changed part, to the
                // presenter.
                presenter.showStatus(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    /**
     * 应用锁连接时，延迟启动后台监控服务
     */
    private void startMonitorIfNeeded() {
        int connectState = AppLockContentProvider.getConnectState();
        // Only state 1 schedules the service, which starts about 1000 ms later through this
        // thread's Handler; any other state starts nothing here.
        if (connectState == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MonitorAppService.start(getContext(), WAKE_SOURCE);
                }
            }, 1000L);
        }
    }

    /**
     * 启动开关切换
     */
    private void setLockEnabled(boolean enabled) {
        // The presenter is told first. Enabling then starts the monitor service right away, unlike
        // the delayed start in startMonitorIfNeeded, and disabling marks function "1" as closed in
        // RecommendPrefs.
        presenter.onSyncResult(enabled, true);
        if (enabled) {
            MonitorAppService.start(getContext(), WAKE_SOURCE);
        } else {
            RecommendPrefs.setFunctionClosed("1", true);
        }
    }

    /**
     * 更新开关UI
     */
    private void updateSwitchState(boolean enabled) {
        // The title, checked state, protection text and the search and settings buttons all follow
        // the same flag, so both buttons are hidden while the lock is off.
        lockSwitcher.setTitle(getString(enabled ? R.string.app_lock_is_on : R.string.app_lock_is_closed));
        lockSwitcher.setChecked(enabled);
        updateProtectDesc(enabled);
        searchButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        settingButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据开关状态与选中状态，更新保护数量
     */
    private void updateProtectDesc(boolean connected) {
        // getProgress is used as the number of locked apps; for example, lock on with 3 shows the
        // protect text with 3, while lock off or a count of 0 clears the text.
        int checkedItemCount = presenter.getProgress();
        if (connected && checkedItemCount > 0) {
            lockSwitcher.setDesc(getString(R.string.app_lock_protect_desc, checkedItemCount));
        } else {
            lockSwitcher.setDesc("");
        }
    }

    /**
     * 初始化应用锁开关
     */
    private void initLockSwitch() {
        lockSwitcher = findViewById(R.id.layout_enable);
        // The click action below decides the new state itself: off turns on at once, on opens the
        // confirmation dialog, and the switch UI changes only through updateSwitchState.
        lockSwitcher.setSwitchAuto(false);
        lockSwitcher.setOnSwitchListener(this);
        lockSwitcher.setOnClickAction(() -> {
            if (!presenter.isConnected()) {
                setLockEnabled(true);
                updateSwitchState(true);
            } else {
                confirmDisableLock(null);
            }
        });
        boolean enabled = presenter.isConnected();
        updateSwitchState(enabled);
    }

    private void initViews() {
        titleBar = findViewById(R.id.rl_title_bar);
        searchButton = findViewById(R.id.iv_search);
        settingButton = findViewById(R.id.iv_setting);
        searchBar = findViewById(R.id.rl_search_bar);
        searchInput = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        navBar = findViewById(R.id.nav_bar);
    }

    private void showPermissionDialog(final int permissionType) {
        // Any open prompt is dismissed and dropped first, so at most one permission dialog is
        // referenced at a time.
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        promptDialog = new CommonPromptDialog.Builder(this)
                .setTitle(getString(R.string.permission_prompt))
                .setMessage(getString(R.string.necessary_permission_desc))
                .setConfirmText(getString(R.string.permission_permit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (promptDialog != null && promptDialog.isShowing()) {
                            promptDialog.dismiss();
                        }
                        PermissionTransitionActivity.startWithPermissionType(AppLockMainActivity.this, permissionType);
                    }
                })
                .setCancelText(getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).create();
        promptDialog.show();
        // This flag is set when the dialog is shown and cleared in onDestroy.
        AppLockPrefs.setPermissionDialogShowing(true);
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Later checks overwrite earlier ones, so notification access (2) takes precedence over
        // the settings helper (3), which takes precedence over PermissionUtils (1). For example,
        // with both the PermissionUtils permission and notification access missing, the type is 2;
        // a value of 0 means nothing is missing.
        int permissionType = 0;
        if (!PermissionUtils.hasPermission(this)) {
            permissionType = 1;

        }

        if (!AppSettingsHelper.isEnabled(this)) {
            permissionType = 3;
        }
        // Notification access is checked only from API 18 (JELLY_BEAN_MR2) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!NotificationUtils.hasNotificationAccess()) {
                permissionType = 2;
            }
        }
        // The dialog is shown only when something is missing and the guide was already shown on an
        // earlier visit.
        if ((permissionType != 0) && permissionGranted) {
            showPermissionDialog(permissionType);
        }
    }

    private void hideKeyboard() {

        // peekDecorView returns null when the window decor has not been created yet, and in that
        // case nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 显示应用列表
     */
    private void showAppList() {
        // The adapter is created only once; later data changes reach it through setGroups in
        // setLoading and onSyncFinished.
        if (appListAdapter != null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        appListAdapter = new CategoryAdapter(this, presenter.getGroups());
        // Rows are checkable only while the lock is on; setLoading updates this on every non-final
        // load.
        appListAdapter.setCheckable(presenter.isConnected());
        recyclerView.setAdapter(appListAdapter);
        appListAdapter.setOnChildClickListener((parent, view, groupPosition, childPosition) -> {
            if (clickReady) {
                clickReady = false;
                AppInfo info = presenter.getItem(groupPosition, childPosition);
                // With the lock on, a tap toggles the app, except when it is the only locked app:
                // for example, with progress 1, tapping that app opens the turn-off dialog instead
                // of leaving zero apps locked.
                if (presenter.isConnected()) {
                    if (info.lockState == 1 && presenter.getProgress() == 1) {
                        confirmDisableLock(info);
                    } else if (info.lockState == 1) {
                        presenter.unlockApp(info, true);
                        logAppSwitch(info, false);
                    } else {
                        presenter.lockApp(info, true);
                        logAppSwitch(info, true);
                    }
                } else {
                    // With the lock off, the presenter is refreshed before the tapped app is
                    // locked, and the switch is turned on afterwards.
                    presenter.refresh(false);
                    presenter.lockApp(info, false);
                    // 锁定一个应用，必须先保证开关开启
                    setLockEnabled(true);
                    updateSwitchState(true);
                }
                clickReady = true;
            }
        });
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        StatisticsManager.getInstance().sendNormal("app_lock", "lock_list_show", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_lock_main;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        Logger.info("AppLockMainActivity", "onKeyBoardShow");

    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Every Enter key event is consumed at activity level, so pressing Enter in the search
        // field reaches neither the field nor any other view.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onAppsLoaded() {
        // Completion of app loading only clears the presenter's syncing state; the null check
        // skips this when there is no presenter.
        if (presenter != null) {
            presenter.setSyncing(false);
        }
    }

    public void goBack(View view) {
        onBackPressed();
    }

    public void goSettings(View view) {
        AppLockSettingActivity.start(this, true);
    }

    @Override
    public void setLoading(boolean finished) {
        // When finished is true, the list is built (only once). When it is false, the checkable
        // state and groups of an existing adapter are refreshed, and nothing happens to the list
        // if it does not exist yet.
        if (finished) {
            showAppList();
        } else {
            if (appListAdapter != null) {
                appListAdapter.setCheckable(presenter.isConnected());
                appListAdapter.setGroups(presenter.getGroups());
            }
        }
        updateProtectDesc(presenter.isConnected());

        // During a search, a connected state re-runs the current query on the new data, while a
        // disconnected state leaves search mode.
        if (presenter.searching) {
            if (presenter.isConnected()) {
                presenter.showStatus(searchInput.getText().toString());
            } else {
                exitSearchMode();
            }
        }
        int total = presenter.getItemCount();
        int selected = presenter.getProgress();
        // The lock-count event is sent only while the switch is on and there is at least one app;
        // for example, 3 selected out of 20 sends "3" and "20".
        if (lockSwitcher.isChecked() && total > 0) {
            StatisticsManager.getInstance().sendWithExpands("app_lock", "lock_app_num",
                    new String[]{String.valueOf(selected), String.valueOf(total)}, false);
        }
    }

    @Override
    protected void initView() {
        initViews();
        addSearchWatcher();
        fromSource = getIntent().getStringExtra(FROM_KEY);
        initLockSwitch();
    }

    @Override
    public void onBackPressed() {
        // A back press in search mode only leaves search; the next back press leaves the screen.
        if (presenter.searching) {
            exitSearchMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read before it is written, so the first launch opens the permission guide
        // while permissionGranted stays false for this instance.
        permissionGranted = AppLockPrefs.isPermissionGuideShown();
        if (!permissionGranted) {
            AppLockPrefs.setPermissionGuideShown(true);
            PermissionTransitionActivity.startForFirstRequest(this, false);
        }
        presenter.startLoading();
        startMonitorIfNeeded();
        AppManager.getInstance().addListener(this);
        SoftKeyboardWatcher.attach(this, this);
    }


    @Override
    protected void onDestroy() {
        // Removes the AppManager listener and the presenter's load receiver, and clears the dialog
        // flag set in showPermissionDialog.
        AppManager.getInstance().removeListener(this);
        presenter.unregisterLoadReceiver();
        AppLockPrefs.setPermissionDialogShowing(false);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions are rechecked on every resume while connected, for example after returning
        // from the permission screen.
        boolean connected = presenter.isConnected();
        if (connected) {
            checkPermissions();
        }
        // Before the list exists, the search button keeps the visibility set by updateSwitchState.
        if (appListAdapter != null) {
            searchButton.setVisibility(connected ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * 智能列表页 - 点击搜索图标
     * 显示输入框，隐藏标题栏
     */
    public void onSearchBtnClick(View view) {
        titleBar.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);
        focusSearchInput();
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        Logger.info("AppLockMainActivity", "onKeyBoardHide");
        // Hiding the keyboard with an empty query ends the search; a non-empty query keeps the
        // filtered list.
        if (presenter.searching && TextUtils.isEmpty(searchInput.getText().toString())) {
            exitSearchMode();
        }
    }

    @Override
    public void onSyncFinished() {
        // Ignored until both the groups and the adapter exist.
        if (presenter.getGroups() != null && appListAdapter != null) {
            appListAdapter.setGroups(presenter.getGroups());
        }
    }

    /**
     * 退出搜索页面
     * 显示标题栏
     */
    public void exitSearchMode() {
        titleBar.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        searchInput.clearFocus();
        hideKeyboard();
        // The views above are reset in every case, but the presenter's search flag and syncing
        // state are cleared only when a search was active and the list exists.
        if (presenter.searching && appListAdapter != null) {
            presenter.searching = false;
            presenter.setSyncing(false);
        }
    }

    public static Intent createIntent(Context context, String from) {
        Intent intent = new Intent(context, AppLockMainActivity.class);
        // A null or empty source adds no extra, so a later getStringExtra for this key returns
        // null.
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra(FROM_KEY, from);
        }
        return intent;
    }

    @Override
    protected AppLockMainPresenter createPresenter() {
        return new AppLockMainPresenter(this);
    }

    /**
     * 确认关闭应用锁
     */
    private void confirmDisableLock(@Nullable final AppInfo info) {
        // The confirm button, "continue use", does nothing; the cancel button performs the
        // turn-off. info is null when this is called from the switch, and set when the last locked
        // app was tapped, in which case that app is unlocked first.
        Dialog dialog = new CommonPromptDialog.Builder(this).setTitle(getString(R.string.turn_off_app_lock_title))
                .setMessage(getString(R.string.turn_off_app_lock_desc))
                .setConfirmText(getString(R.string.continue_use), (dialogInterface, i) -> {
                })
                .setCancelText(getString(R.string.turn_off_app_lock), (dialogInterface, i) -> {
                    if (info != null) {
                        presenter.unlockApp(info, false);
                        logAppSwitch(info, false);
                    }
                    setLockEnabled(false);
                    updateSwitchState(false);
                }).create();
        // Neither the back key nor an outside touch closes the dialog, so one of the two buttons
        // must be chosen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 应用锁开关统计，request rate dialog
     */
    private void logAppSwitch(AppInfo info, boolean on) {
        // A rate dialog is tried only when an app is being locked and the permission guide has
        // already been shown.
        if (on && AppLockPrefs.isPermissionGuideShown()) {
            RateDialogHelper.tryShowRateDialog(this, 7, null);
        }
        String status = on ? "on" : "off";
        StatisticsManager.getInstance().sendWithExpands("app_lock", "lock_app_switch",
                new String[]{status, info.packageName}, false);
    }

    @Override
    public void onSwitch(ItemSettingSwitcher switcher, boolean isChecked) {
        // Only logs the switch state; the lock state itself changes in the click action set in
        // initLockSwitch.
        if (isChecked) {
            StatisticsManager.getInstance().sendWithExtra("app_lock", "lock_switch_click", "on", false);
        } else {
            StatisticsManager.getInstance().sendWithExtra("app_lock", "lock_switch_click", "off", false);
        }
    }
}
