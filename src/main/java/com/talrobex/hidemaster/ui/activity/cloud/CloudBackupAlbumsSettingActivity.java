/*
 * Lets the user pick which albums are backed up to the cloud. The presenter's LiveData of category
 * groups builds a fresh list adapter on each emission and sets the master switch to whether every
 * group is checked. A user tap on the master switch checks or unchecks all groups. The adapter's
 * folder configs are saved to LocalSettings on every pause, and leaving through nav-back or the
 * back key returns RESULT_OK only if the adapter reports a changed config. The adapter's own state
 * is also carried through instance-state save and restore.
 */
package com.talrobex.hidemaster.ui.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.ui.cloudbackup.category.CloudBackupAlbumsAdapter;
import com.talrobex.hidemaster.ui.widget.animator.AlbumItemAnimator;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.ToggleContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.presenter.CloudBackupCategoryPresenter;

public class CloudBackupAlbumsSettingActivity extends BaseActivity<CloudBackupCategoryPresenter> implements ToggleContract.View2 {

    private ImageView navBack;
    private CheckBox autoSyncSwitch;
    private RecyclerView syncAlbumsList;
    private CloudBackupAlbumsAdapter albumsAdapter;

    public static Intent newIntent(String from) {
        Intent intent = new Intent(PrivacySpaceApplication.getInstance(), CloudBackupAlbumsSettingActivity.class);
        intent.putExtra("from", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private void initNavBack() {
        navBack = findViewById(R.id.nav_back);
        navBack.setOnClickListener(v -> {
            StatisticsManager.getInstance().sendNormal("cloud", "cloud_setting_Back_click", false);
            // With no adapter yet (no data delivered), the result is always RESULT_CANCELED.
            setResult(albumsAdapter != null && albumsAdapter.isConfigChanged() ? RESULT_OK : RESULT_CANCELED);
            finish();
        });
    }

    private void initRecyclerView() {
        syncAlbumsList = findViewById(R.id.sync_albums_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        syncAlbumsList.setItemAnimator(new AlbumItemAnimator());
        syncAlbumsList.setLayoutManager(layoutManager);
        // 监听相册数据列表
        presenter.getCategoryGroups().observe(this, folderConfigs -> {
            // Each emission replaces the adapter instead of updating it, so any state held by the
            // previous adapter is dropped.
            albumsAdapter = new CloudBackupAlbumsAdapter(folderConfigs, CloudBackupAlbumsSettingActivity.this);
            syncAlbumsList.setAdapter(albumsAdapter);
            // 列表更新与总开关也相关联
            autoSyncSwitch.setChecked(albumsAdapter.isAllGroupsChecked());
        });
    }

    private void initAutoSyncSwitch() {
        autoSyncSwitch = findViewById(R.id.auto_sync_switch);
        autoSyncSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked calls from the observer and from setAutoSync fire this listener too.
            // Without this check, they would rewrite every album's selection.
            if (!buttonView.isPressed()) {
                return;
            }
            StatisticsManager.getInstance().sendNormal("cloud", "cloud_setting_Sync_click", false);
            // 列表更新与总开关也相关联
            if (albumsAdapter != null) {
                albumsAdapter.setAllChecked(isChecked);
                // A full refresh, because every row's checked state may have changed.
                albumsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean isOn() {
        return isActivityDestroyed();
    }

    @Override
    protected void initView() {
        // 返回
        initNavBack();
        // 相册设置列表
        initRecyclerView();
        // 自动备份开关
        initAutoSyncSwitch();

    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed, which finishes the activity, so the result is in place
        // before the screen closes.
        setResult(albumsAdapter != null && albumsAdapter.isConfigChanged() ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
        StatisticsManager.getInstance().sendNormal("cloud", "cloud_setting_Back_click", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsManager.getInstance().sendNormal("cloud", "cloud_setting_show", false);
    }

    @Override
    protected CloudBackupCategoryPresenter createPresenter() {
        return new CloudBackupCategoryPresenter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 离开页面保存相册配置信息
        if (albumsAdapter != null) {
            // Saving on pause covers every way of leaving, including going to the background, not
            // only the back routes.
            LocalSettings.setCloudBackUpAlbum(albumsAdapter.getFolderConfigs());
        }
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The adapter exists only after the LiveData has delivered data; if it has not, the saved
        // adapter state is skipped.
        if (albumsAdapter != null) {
            albumsAdapter.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (albumsAdapter != null) {
            albumsAdapter.onSaveInstanceState(outState);
        }
    }

    /**
     * Only moves the switch; because the listener ignores changes not made by a press, the album
     * selections stay as they are. Does nothing until an adapter exists.
     */
    public void setAutoSync(boolean on) {
        // 列表更新与总开关也相关联
        if (albumsAdapter != null) {
            autoSyncSwitch.setChecked(on);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_backup_albums_setting;
    }

}
