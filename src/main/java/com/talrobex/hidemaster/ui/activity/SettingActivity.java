/*
 * Shows the settings screen: a toolbar, a password-settings entry and a RecyclerView whose grouped
 * items come from SettingPresenter. The auth flag passed through start is read in initRecyclerView
 * and handed to the presenter before the adapter is built from presenter.getGroups().
 * onItemRemoved reloads the presenter with that same flag. The adapter reports row clicks through
 * the four-argument onItemClick, which dispatches on the item's action code to other screens, to a
 * persisted toggle or to the auto-run permission guide. The ItemActionContract callbacks redraw
 * single rows, or the whole list after a removal.
 */
package com.talrobex.hidemaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.permission.SamsungSMSettingGuideActivity;
import com.talrobex.hidemaster.permission.autorun.AutoRunPermissionHelper;
import com.talrobex.hidemaster.permission.autorun.AutoRunPermissionState;
import com.talrobex.hidemaster.ui.activity.feedback.FeedbackActivity;
import com.talrobex.hidemaster.ui.activity.permission.PermissionSettingGuideActivity;
import com.talrobex.hidemaster.ui.activity.setting.DownloadVideoHelpActivity;
import com.talrobex.hidemaster.ui.settinglist.SettingViewHolder;
import com.talrobex.hidemaster.ui.settinglist.SettingsAdapter;
import com.talrobex.hidemaster.util.ActivityHelper;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.ItemActionContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.listener.SettingItemChangeListener;
import com.talrobex.hidemaster.work.listener.SettingItemClickListener;
import com.talrobex.hidemaster.work.helper.PasswordHelper;
import com.talrobex.hidemaster.work.model.SettingItem;
import com.talrobex.hidemaster.work.presenter.SettingPresenter;
import app.lock.sdk.core.util.DeviceChecker;

public class SettingActivity extends BaseActivity<SettingPresenter> implements ItemActionContract.View2, SettingItemClickListener, SettingItemChangeListener {
    /**
     * Checked in onActivityResult, where a matching RESULT_OK redraws every row.
     */
    private static final int REQUEST_CODE_AUTH = 1003;
    private static final String KEY_AUTH = "key_auth";
    private Toolbar toolbar;
    private ConstraintLayout passwordSettingLayout;
    private RecyclerView recyclerView;
    private SettingsAdapter settingAdapter;
    /**
     * Stays false when there is no launching intent or it lacks the extra. onItemRemoved reuses it
     * so that a reload keeps the same enabled state.
     */
    private boolean authFromIntent;

    public static void start(Context context, boolean auth) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(KEY_AUTH, auth);
        // NEW_TASK lets callers pass a non-activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initRecyclerView() {
        if (getIntent() != null) {
            authFromIntent = getIntent().getBooleanExtra(KEY_AUTH, false);
        }
        // Must run before getGroups() is read, so the adapter is built from groups that already
        // reflect the auth state.
        presenter.setEnabled(authFromIntent);
        recyclerView = findViewById(R.id.recycler_view);
        settingAdapter = new SettingsAdapter(this, presenter.getGroups());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(settingAdapter);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // A zero change duration makes notifyItemChanged redraw a toggled row at once instead
            // of cross-fading it.
            itemAnimator.setChangeDuration(0);
        }
        settingAdapter.setSettingItemChangeListener(this);
        settingAdapter.setSettingItemClickListener(this);
    }

    @Override
    public void onItemMoved(int position) {
        settingAdapter.notifyItemChanged(position);
    }

    @Override
    public void onItemRemoved(int position) {
        // A removal can shift positions across groups, so the groups are rebuilt and the adapter
        // refreshed as a whole rather than one row notified.
        presenter.reload(authFromIntent);
        settingAdapter.updateData(presenter.getGroups());
        settingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChecked(int position) {
        settingAdapter.notifyItemChanged(position);
    }

    @Override
    public void onItemSelected(int position) {
        settingAdapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        passwordSettingLayout = findViewById(R.id.btn_password_setting);
        // The password entry is a fixed layout outside the recycler, so it gets its own click
        // handler.
        passwordSettingLayout.setOnClickListener(v -> PasswordSettingActivity.start(SettingActivity.this));
        initRecyclerView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_AUTH == requestCode && RESULT_OK == resultCode) {
            if (null != settingAdapter) {
                settingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsManager.getInstance().sendNormal("setting", "setting_page_show", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }


    @Override
    public void onItemClick(View parent, RecyclerView.ViewHolder view, int groupPosition, int itemPosition) {
        // groupPosition indexes the presenter's group list and itemPosition the item inside that
        // group, so both must match the data the adapter currently shows.
        SettingItem item = presenter.getGroups().get(groupPosition).items.get(itemPosition);
        int viewPosition = view.getAdapterPosition();
        // Action codes not listed in this switch fall through and do nothing.
        switch (item.action) {
            case 7:
                ActivityHelper.openMarket(SettingActivity.this, "com.talrobex.hidemaster", "google");
                StatisticsManager.getInstance().sendNormal("setting", "setting_rate_click", false);
                break;
            case 8:
                Intent intent = FeedbackActivity.newIntent("from_setting");
                this.startActivity(intent);
                StatisticsManager.getInstance().sendWithExtra("setting",
                        "setting_feedback_show", "click", false);
                break;
            case 17:
                // The model is flipped first, then persisted, then pushed straight to the holder
                // instead of notifying the adapter. The cast assumes this row is bound by a
                // SettingViewHolder.
                item.checked = !item.checked;
                LocalSettings.updateUserAssistant(1, item.checked);
                ((SettingViewHolder) view).setChecked(item.checked);
                break;
            case 18:
                StatisticsManager.getInstance().sendNormal("setting", "setting_tutor_click", false);
                DownloadVideoHelpActivity.Companion.start(SettingActivity.this);
                break;
            case 15:
                StatisticsManager.getInstance().sendNormal("setting", "setting_policy_click", false);
                startActivity(new Intent(SettingActivity.this, PrivacyPolicyActivity.class));
                break;
            case 16:
                String social = "com.talrobex.hidemaster";
                // The default analytics extra is replaced only when an update config exists and
                // its type is 2; in that case its package name is logged instead.
                if (LocalSettings.getAppUpdateConfig() != null && LocalSettings.getAppUpdateConfig().getType() == 2) {
                    social = LocalSettings.getAppUpdateConfig().getPackageName();
                }
                StatisticsManager.getInstance().sendWithExtra("Update", "Update_Check", social, false);
                PasswordHelper.openUpdatePage(SettingActivity.this);
                break;
            case 10:
                handleAutoRunClick();
                break;
        }
    }

    private void handleAutoRunClick() {
        AutoRunPermissionState state = AutoRunPermissionHelper.getState(SettingActivity.this);
        String prefKey = AutoRunPermissionHelper.getLastKey();
        // When auto-run is reported disabled, a "fail" event is sent only if a last key was
        // stored, and no screen opens. When it is enabled, a "suc" event is sent and a guide
        // screen follows.
        if (!state.enabled) {
            if (!TextUtils.isEmpty(prefKey)) {
                StatisticsManager.getInstance().sendWithExtra("setting", "sidebar_click_autorun", "fail", false);
            }
        } else {
            StatisticsManager.getInstance().sendWithExtra("setting", "sidebar_click_autorun", "suc", false);
            // A Handler built here binds to the current thread's looper, which is the main thread
            // for a click, so the guide opens 600 ms later on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // DeviceChecker decides which of the two guide activities is shown.
                    if (DeviceChecker.isSamsungDevice()) {
                        SamsungSMSettingGuideActivity.start(SettingActivity.this);
                    } else {
                        PermissionSettingGuideActivity.start(SettingActivity.this, 4);
                    }
                }
            }, 600);
        }
    }
}
