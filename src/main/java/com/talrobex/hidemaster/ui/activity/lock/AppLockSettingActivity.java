/*
 * App lock settings screen: AppLockSettingPresenter builds the setting items from an auth flag
 * taken from the intent, and a SettingAdapter shows them in a RecyclerView. Row clicks are
 * dispatched by item action: action 4 goes to presenter.setGroupItem, and action 6 opens a
 * ScreenLockChooserDialog bound to the same presenter. onGroupChanged redraws a single row, and
 * onActivityResult either reloads the items after a lock password type is set or shows a toast
 * saying a pattern or PIN was saved.
 */
package com.talrobex.hidemaster.ui.activity.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.ui.applock.setting.SettingAdapter;
import com.talrobex.hidemaster.ui.dialog.ScreenLockChooserDialog;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.SelectContract;
import com.talrobex.hidemaster.work.listener.ItemClickListener;
import com.talrobex.hidemaster.work.model.SettingItem;
import com.talrobex.hidemaster.work.presenter.AppLockSettingPresenter;

/**
 * Description: 应用锁 - 设置页
 */
public class AppLockSettingActivity extends BaseActivity<AppLockSettingPresenter> implements SelectContract.View2, ItemClickListener<SettingItem> {
    private static final String KEY_AUTH = "key_auth";
    /**
     * Request code whose OK result with a nonzero type reloads the whole list.
     */
    private static final int REQUEST_SET_PWD = 1001;
    /**
     * Request code whose OK result only shows a saved toast.
     */
    private static final int REQUEST_PWD_SAVED = 1002;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private View layerView;
    private SettingAdapter adapter;
    private boolean authRequired;

    public static void start(Context context, boolean auth) {
        context.startActivity(createIntent(context, auth));
    }

    private void initList() {
        if (getIntent() != null) {
            // A missing extra leaves the flag false.
            authRequired = getIntent().getBooleanExtra(KEY_AUTH, false);
        }
        presenter.selectAll(authRequired);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new SettingAdapter(this, presenter.getItems());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        layerView = findViewById(R.id.view_layer);
        // isAllSelected is read before initList calls selectAll, so the overlay reflects the
        // presenter's state from before this screen's own selectAll call.
        boolean selectAll = presenter.isAllSelected();
        layerView.setVisibility(selectAll ? View.GONE : View.VISIBLE);
        initList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_SET_PWD == requestCode && resultCode == RESULT_OK) {
            // A null result intent or a missing extra gives type 0, which skips the reload.
            int type = data != null ? data.getIntExtra("key_lock_pwd_type", 0) : 0;
            if (type != 0) {
                // The reload uses the same auth flag as the first load, then the adapter's items
                // are replaced and every row is redrawn.
                presenter.reload(authRequired);
                adapter.setItems(presenter.getItems());
                adapter.notifyDataSetChanged();
                TextUtils.isEmpty(SettingsStore.getInstance().getPassword());

            }
        } else if (REQUEST_PWD_SAVED == requestCode && resultCode == RESULT_OK) {
            int type = data != null ? data.getIntExtra("key_lock_pwd_type", 0) : 0;
            // Type 1 shows the pattern toast, type 2 shows the PIN toast, and any other value
            // shows nothing.
            if (1 == type) {
                ToastUtils.showToastSafely(getString(R.string.pattern_saved));

            } else if (2 == type) {
                ToastUtils.showToastSafely(getString(R.string.pin_saved));
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsManager.getInstance().sendNormal("app_lock", "setting_lock_show", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_lock_setting;
    }

    @Override
    protected AppLockSettingPresenter createPresenter() {
        return new AppLockSettingPresenter(this);
    }

    public static Intent createIntent(Context context, boolean auth) {
        Intent intent = new Intent(context, AppLockSettingActivity.class);
        intent.putExtra(KEY_AUTH, auth);
        // NEW_TASK lets the intent start from a context that is not an Activity, such as the
        // context held by FloatingMenuClickListener.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onGroupChanged(int lastGroupPosition, SettingItem lastGroup) {
        // Only the changed row is redrawn.
        adapter.notifyItemChanged(lastGroupPosition);
    }

    @Override
    public void onItemClick(int groupPosition, SettingItem item, RecyclerView.ViewHolder vh) {
        // Actions other than 4 and 6 are ignored.
        switch (item.action) {
            case 4:
                presenter.setGroupItem(groupPosition, item);
                break;
            case 6:
                showVerifyDialog(presenter);
                break;
            default:
                break;
        }
    }

    private void showVerifyDialog(AppLockSettingPresenter presenter) {
        ScreenLockChooserDialog dialog = new ScreenLockChooserDialog(this, presenter);
        dialog.show();
    }
}
