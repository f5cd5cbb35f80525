/*
 * Shows installed apps in a four-column grid for hiding and acts as the view side of
 * AppHiderPresenter: the presenter loads the list and reports counts and progress, and the
 * activity passes them on to the adapter. It also runs a guide overlay anchored on the messages
 * button, which leads the user either to grant notification access or to the app selection dialog.
 * A red dot on that button reflects notification access and the notification count. It is
 * refreshed on each resume and whenever a matching broadcast arrives; that receiver is registered
 * in onCreate and unregistered in onDestroy. Below API 18 the messages button and red dot are
 * hidden.
 */
package com.talrobex.hidemaster.ui.activity.hideapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.notification.helper.NotificationUtils;
import com.talrobex.hidemaster.notification.core.NotificationContentProvider;
import com.talrobex.hidemaster.ui.GridSpacingItemDecoration;
import com.talrobex.hidemaster.ui.activity.notification.message.MessageBoxActivity;
import com.talrobex.hidemaster.ui.adapter.main.AppListAdapter;
import com.talrobex.hidemaster.ui.widget.GuideView;
import com.talrobex.hidemaster.util.DensityUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.SettingsContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;
import com.talrobex.hidemaster.work.presenter.AppHiderPresenter;

import shared.model.common.app.entity.AppInfo;

import java.util.List;

public class HideAppActivity extends BaseActivity<AppHiderPresenter> implements SettingsContract.View2, View.OnClickListener {

    /**
     * Shared by the layout manager and the spacing decoration, so the gutters line up with the
     * columns.
     */
    private static final int SPAN_COUNT = 4;

    private RecyclerView appRecyclerView;
    private AppListAdapter adapter;
    private GuideView guideView;
    private ImageView backButton;
    private ImageView messagesButton;
    private ImageView redDotView;
    /**
     * Set only in initView from LocalSettings.isShowDeleteSystemAppDialog; it gates the intro
     * dialog and the usage-confirmation check.
     */
    private boolean isFeatureEnabled;
    private NotificationReceiver receiver;


    /**
     * 查询源数据完毕
     */
    @Override
    public void showList(List<AppInfo> list) {
        // Presenter results can arrive after the screen has started closing, so they are dropped
        // then.
        if (!isFinishing() && !isActivityDestroyed()) {
            if (adapter != null && list != null) {
                adapter.setData(list);
            }
        }
    }

    /**
     * 显示消息引导
     */
    @Override
    public void refresh() {
        if (guideView != null) {
            // Logs an impression each time the guide is shown.
            StatisticsManager.getInstance().sendNormal("hidden_app", "guide_message_show", false);
            guideView.show();
        }

    }

    /**
     * 设置全选按钮状态
     */
    @Override
    public void setChecked(boolean check) {
        // Only unchecking is handled; passing true leaves the current selection unchanged.
        if (!check && adapter != null) {
            adapter.clearChecked();
        }
    }


    /**
     * 获取隐藏APP状态
     */
    private boolean isNotificationFeatureEnabled() {
        // Below API 18 the answer is false, and with the flag off it is true; with the flag on it
        // follows the confirmation, so for a user who has not confirmed it is false and the guide
        // waits.
        if (Build.VERSION.SDK_INT < 18) {
            return false;
        }
        if (isFeatureEnabled) {
            return LocalSettings.isHideAppUsageConform();
        }
        return true;
    }


    /**
     * 销毁多选按钮
     */
    private boolean dismissPanel() {
        // A back press that leaves edit mode is consumed here and does not close the screen.
        if (adapter != null && adapter.isEditMode()) {
            setChecked(false);
            adapter.setEditMode(false);
            return true;
        }
        return false;
    }

    private void setupGuideView() {
        guideView = new GuideView(this);
        guideView.setTargetView(messagesButton);
        // The guide shows its permission icon only while notification access is missing.
        guideView.setShowPrivateMsgGuideIcon(!NotificationUtils.hasNotificationPermission());
        guideView.setOnclickListener((agree) -> {
            if (presenter == null) {
                return;
            }
            String click = agree ? "click_agree" : "click_ok";
            StatisticsManager.getInstance().sendWithExtra("hidden_app", "guide_message_click", click, false);
            // With access, the first click opens the selection dialog and records that it was
            // opened, and later clicks only dismiss the guide; without access the presenter asks
            // for it and the guide stays up.
            if (Build.VERSION.SDK_INT < 18 || NotificationUtils.hasNotificationPermission()) {
                if (!LocalSettings.isAutomaticOpenSelectDialogBefore()) {
                    LocalSettings.setAutomaticOpenSelectDialogBefore(true);
                    guideView.dismiss();
                    presenter.showSelectAppDialog();
                } else {
                    guideView.dismiss();
                }
            } else {
                presenter.enableNotificationAccess();
            }

        });
        guideView.setRadius(DensityUtils.dp2px(this, 16));
        guideView.setBgColor(ContextCompat.getColor(this, R.color.shadow));
        // The guide appears by itself only until the selection dialog has been opened once.
        if (!LocalSettings.isAutomaticOpenSelectDialogBefore()) {
            if (isNotificationFeatureEnabled()) {
                refresh();
            }
        }
    }


    private class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Any broadcast that carries extras refreshes the red dot; what the extras contain is
            // not read.
            if (intent.getExtras() != null && presenter != null) {
                updateRedDot();
            }
        }
    }

    @Override
    protected void initView() {
        // Read before setupGuideView, which depends on it through isNotificationFeatureEnabled.
        isFeatureEnabled = LocalSettings.isShowDeleteSystemAppDialog();
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        messagesButton = findViewById(R.id.iv_messages);
        redDotView = findViewById(R.id.iv_red_dot);
        // The red dot is hidden here only below API 18; otherwise updateRedDot sets its
        // visibility.
        if (Build.VERSION.SDK_INT < 18) {
            messagesButton.setVisibility(View.GONE);
            redDotView.setVisibility(View.GONE);
        } else {
            messagesButton.setVisibility(View.VISIBLE);
        }
        messagesButton.setImageResource(R.drawable.ic_notification_msg);
        messagesButton.setOnClickListener(this);
        appRecyclerView = findViewById(R.id.recycler_view_app);
        setupRecyclerView();
        setupGuideView();
    }

    private void setupRecyclerView() {
        adapter = new AppListAdapter(this, appRecyclerView);
        adapter.setOnItemClickListener(presenter.itemClickListener);
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), SPAN_COUNT, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // While items are being selected, the grid is locked in place.
                if (adapter.isEditMode()) {
                    // 禁用RecyclerView的滚动
                    return false;
                }
                return super.canScrollVertically();
            }

        };
        appRecyclerView.setLayoutManager(layoutManager);
        appRecyclerView.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, DensityUtils.dp2px(this, 8), true));
        appRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        if (dismissPanel()) {
            return;
        }
        // Closing the screen while the guide is visible is logged as a "close" click.
        if (guideView != null && guideView.getVisibility() == View.VISIBLE) {
            StatisticsManager.getInstance().sendWithExtra("hidden_app", "guide_message_click", "close", false);
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_hide;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_messages) {
            // Opens the message box, tagged with this screen as the source.
            MessageBoxActivity.start(this, "from_hide_app", 2);
        }
    }

    @Override
    public boolean isEnabled() {
        return !isFinishing() && !isActivityDestroyed();
    }

    @Override
    public void showCount(int selectedCount) {
        if (adapter != null) {
            adapter.updateCount(selectedCount);
        }
    }

    @Override
    public void updateProgress(int hidePercent) {
        if (adapter != null) {
            adapter.updateProgress(hidePercent);
        }
    }

    /**
     * 注册监听器
     */
    private void registerDataReceiver() {
        if (receiver == null) {
            receiver = new HideAppActivity.NotificationReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talrobex.hidemaster.notification_data_changed");
        // Only broadcasts from senders holding the named permission reach the receiver.
        registerReceiver(receiver, filter, "com.talrobex.hidemaster.notification.permission.COMMON", null);

    }

    @Override
    protected AppHiderPresenter createPresenter() {
        return new AppHiderPresenter(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HideAppActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isFeatureEnabled is set only in initView; if that has not run by this point, the flag is
        // still false and the intro dialog is skipped.
        presenter.loadAppList();
        if (!LocalSettings.isHideAppUsageConform() && isFeatureEnabled) {
            presenter.showGuideIntroDialog();
        }

        registerDataReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks for access again while it is missing, but only after the user has
        // confirmed usage and the selection dialog has been opened once.
        if (Build.VERSION.SDK_INT >= 18 && !NotificationUtils.hasNotificationPermission()) {
            if (LocalSettings.isHideAppUsageConform() && LocalSettings.isAutomaticOpenSelectDialogBefore()) {
                presenter.showPermissionPrompt();
            }
        }
        updateRedDot();
        AdManager.getInstance().loadSceneC(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent dismisses the guide and, if the selection dialog has never been opened,
        // opens it once.
        if (guideView != null) {
            guideView.dismiss();
        }
        if (!LocalSettings.isAutomaticOpenSelectDialogBefore() && presenter != null) {
            LocalSettings.setAutomaticOpenSelectDialogBefore(true);
            presenter.showSelectAppDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (receiver != null) {
            unregisterReceiver(receiver);
            // Cleared, so the receiver is never unregistered twice.
            receiver = null;
        }
    }

    /**
     * 更新消息入口小红点
     */
    private void updateRedDot() {
        if (Build.VERSION.SDK_INT < 18) {
            return;
        }
        // Without access the icon changes to the disabled image, but the dot is only made visible
        // once the selection dialog has been opened; otherwise it keeps its current visibility.
        // With access, a count of 3 shows the dot and a count of 0 hides it.
        boolean isNotificationAccessReady = NotificationServiceConfigManager.isNotificationAccessReady();
        if (!isNotificationAccessReady) {
            redDotView.setImageResource(R.drawable.ic_msg_disable);
            if (LocalSettings.isAutomaticOpenSelectDialogBefore()) {
                redDotView.setVisibility(View.VISIBLE);
            }
        } else {
            int count = NotificationContentProvider.getVaNotificationCount();
            if (count > 0) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.GONE);
            }
            redDotView.setImageResource(R.drawable.icon_red_dot);
        }
    }


}
