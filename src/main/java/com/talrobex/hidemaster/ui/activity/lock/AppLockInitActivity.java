/*
 * First-run app lock screen: it marks app lock as entered, lists the installed apps in the order
 * AppManager sorts them with their count in the header, and on confirm saves the locked-app set,
 * records that first setup is done and hands over to AppLockMainActivity before closing. The list
 * can be shown from three places: initView, the AppManager load callback and the load-finish
 * broadcast. Each of them checks AppManager.isLoaded first, so whichever runs after loading
 * completes fills the list. The listener and the receiver are added in onCreate and removed in
 * onDestroy.
 */
package com.talrobex.hidemaster.ui.activity.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.lib.core.data.AppLockContentProvider;
import com.talrobex.hidemaster.ui.applock.AppLockAdapter;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.AppLockPrefs;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.AppManager;
import com.talrobex.hidemaster.work.model.AppInfo;

import java.util.List;
import java.util.Locale;

/**
 * Description: 应用锁首次激活页面
 */
public class AppLockInitActivity extends BaseActivity implements AppManager.AppLoadListener {

    private static final String FROM_KEY = "from";
    ListView listView;
    TextView titleView2;
    Button confirmButton;
    ImageView logoView;
    ViewGroup titleLayout;
    ProgressBar progressBar;

    List<AppInfo> apps;
    ImageView backArrow;
    private Handler handler = new Handler();
    private boolean initialized;
    private LoadAppsFinishReceiver loadFinishReceiver = new LoadAppsFinishReceiver();

    /**
     * 初始化UI组件
     */
    private void initViews() {
        listView = findViewById(R.id.listview);
        titleView2 = findViewById(R.id.tv_title);
        confirmButton = findViewById(R.id.btn);
        logoView = findViewById(R.id.ic_logo);
        titleLayout = findViewById(R.id.title_layout);
        progressBar = findViewById(R.id.progress_bar);
        backArrow = findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 进入智能列表页
     * 根据是否有已加锁应用确定connected状态
     */
    private void openMainActivity() {
        // Connected is true only when at least one app is in the locked map; for example,
        // confirming with no app selected stores false.
        AppLockContentProvider.setConnected(AppManager.getInstance().getLockedAppsMap().size() > 0);
        // The "from" extra that started this screen is passed through unchanged.
        startActivity(AppLockMainActivity.createIntent(this, getIntent().getStringExtra("from")));
    }

    /**
     * 初始化完成
     */
    private void finishInit() {
        // The selection is saved first, then the first-init flag is set and the main screen is
        // started; finish() comes last, so this screen closes only after the next one is launched.
        AppManager.getInstance().saveLockedApps();
        LocalSettings.setFirstInitAppLockFinish(true);
        openMainActivity();
        finish();
    }

    /**
     * 显示应用列表
     */
    private void showAppList() {
        // This can run more than once (from initView, the callback and the broadcast), and each
        // run rebuilds the adapter from a fresh sorted list, replacing the previous one.
        apps = AppManager.getInstance().getSortedAppInfos();
        AppLockAdapter adapter = new AppLockAdapter(apps);
        listView.setAdapter(adapter);
        String template = getString(R.string.init_view_desc);
        // Locale.US fixes the digit style of the count; for example, 23 apps fills the template's
        // placeholder with "23". The result goes through Html.fromHtml so that markup in the
        // string resource is rendered.
        String desc2 = String.format(Locale.US, template, apps.size());
        titleView2.setText(Html.fromHtml(desc2));
        confirmButton.setOnClickListener(view -> {
            finishInit();
            StatisticsManager.getInstance().sendNormal("app_lock", "guide_intro_click", false);
        });
        // Content is revealed and the progress bar hidden only here, so the screen keeps showing
        // progress until app data is loaded.
        titleLayout.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        StatisticsManager.getInstance().sendNormal("app_lock", "guide_recommend_show", false);
    }


    @Override
    public void onAppsLoaded() {
        // The callback alone does not fill the list; it is built only if AppManager reports that
        // loading is complete.
        if (AppManager.getInstance().isLoaded()) {
            showAppList();
        }
    }

    @Override
    protected void initView() {
        initViews();
        // If the data was already loaded before this screen opened, the list is shown at once
        // without waiting for a callback or broadcast.
        if (AppManager.getInstance().isLoaded()) {
            Logger.info("AppLockInitActivity", "data is ready, showAppList");
            showAppList();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 注册加载完成广播，并监听应用列表加载
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entered flag is written only once; later visits skip the write.
        if (!AppLockPrefs.isAppLockEntered()) {
            AppLockPrefs.setAppLockEntered(true);
        }
        // The receiver is registered before super.onCreate and unregistered in onDestroy.
        registerLoadReceiver(this);
        super.onCreate(savedInstanceState);
        initialized = false;
        AppManager.getInstance().addListener(this);
        StatisticsManager.getInstance().sendNormal("app_lock", "guide_intro_show", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_lock_init;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loadFinishReceiver);
        AppManager.getInstance().removeListener(this);
    }

    private void registerLoadReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talrobex.hidemaster.loadapp.finish");
        context.registerReceiver(loadFinishReceiver, filter);
    }

    /**
     * This is a non-static inner class so that onReceive can call the activity's showAppList; it
     * reacts only to the load-finish action, and only when AppManager is loaded.
     */
    public class LoadAppsFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("LoadAppsFinishReceiver", "onReceive " + intent.getAction());
            if (TextUtils.equals(intent.getAction(), "com.talrobex.hidemaster.loadapp.finish")) {
                if (AppManager.getInstance().isLoaded()) {
                    showAppList();
                }
            }
        }
    }
}
