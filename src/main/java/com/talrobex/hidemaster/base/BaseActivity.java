/*
 * Base class for the app's screens. It wires a presenter into the activity lifecycle, builds the
 * shared back-arrow toolbar, shows a progress dialog from any thread, and sends the user to a lock
 * screen on resume when app lock is on. onCreate sets the layout, has the subclass create the
 * presenter, binds it to this view through a PresenterDelegate and then calls initView. Each later
 * lifecycle callback is forwarded to that delegate, and the paused, lockChecked and destroyed
 * flags track lifecycle state for subclasses.
 */
package com.talrobex.hidemaster.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.delegate.PresenterDelegate;
import com.talrobex.hidemaster.base.delegate.PresenterDelegateFactory;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.ui.activity.CalculatorActivity;
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder;
import com.talrobex.hidemaster.ui.activity.lock.PrivacySpaceLockVerifyActivity;
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialogManager;
import com.talrobex.hidemaster.ui.dialog.CommonProgressDialog;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.LocalSettings;

import framework.core.common.task.lock.TaskCA;

import java.lang.ref.WeakReference;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    public static final String FROM = "from";
    public static final String FROM_MAIN = "from_main";
    public static final String FROM_PRIVATE_MESSAGE = "from_private_message";
    public static final String IS_START_MAIN_ACTIVITY = "is_start_main_activity";

    public static final String FROM_HIDE_APP = "from_hide_app";

    /**
     * Created by createPresenter in onCreate and registered with lifecycleCallbacks, so it
     * receives every forwarded lifecycle event.
     */
    protected P presenter;
    protected PresenterDelegate lifecycleCallbacks;
    protected TextView titleView;

    /**
     * Created lazily by showProgressDialog and reused by later calls.
     */
    protected CommonProgressDialog progressDialog;
    protected boolean paused = false;

    /**
     * Adds the presenters to the delegate, then attaches this activity as their view; onCreate
     * calls this right after createPresenter.
     */
    private void bindPresenters(BasePresenter... presenters) {
        lifecycleCallbacks.addPresenters(presenters);
        lifecycleCallbacks.attachView(this);
    }

    @Override
    public void finishView() {
        finish();

    }

    public void setupToolbar(String title, @DrawableRes int id) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(id);
        TextView titleViewId = toolbar.findViewById(R.id.tv_title);
        if (titleViewId != null) {
            titleViewId.setText(title);
            // Arabic UI gets right-aligned title text, matched on the language code that AppConfig
            // reads at startup.
            if (AppConfig.language.equalsIgnoreCase("ar")) {
                titleViewId.setGravity(Gravity.RIGHT);
            }
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Reuses the title view once setupBackToolbar has run; the first call builds the toolbar.
     */
    public void setPageTitle(String title) {
        if (titleView != null) titleView.setText(title);
        else setupBackToolbar(title);
    }

    public void setupBackToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        titleView = toolbar.findViewById(R.id.tv_title);
        titleView.setText(title);
        if (AppConfig.language.equalsIgnoreCase("ar")) {
            titleView.setGravity(Gravity.RIGHT);
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    public void dismissProgressDialog() {
        Runnable runnable = () -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        };

        // The dismissal always runs on the main thread: it is posted with runOnUiThread from other
        // threads and run inline otherwise. A finishing or destroyed activity is skipped.
        if (Looper.myLooper() != Looper.getMainLooper()) runOnUiThread(runnable);
        else runnable.run();

    }


    public void setSubtitle(String subtitle) {
        //子标题
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView subTextView = toolbar.findViewById(R.id.tvSubTitle);
        // An empty or null subtitle hides the line so it takes no space.
        if (TextUtils.isEmpty(subtitle)) {
            subTextView.setText(subtitle);
            subTextView.setVisibility(View.GONE);
        } else {
            subTextView.setText(subtitle);
            subTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the framework's own dispatch, the result goes to every attached support fragment
        // and then to the presenters.
        for (Fragment fragment : getSupportFragmentManager().getFragments()
        ) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        lifecycleCallbacks.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Android 8.0 screens are forced to portrait; from 8.0 on the orientation is left to
        // the platform.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);


        // A subclass that returns 0 or less sets its content view itself.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // The delegate must exist before the presenter is bound, and handleIntent runs before
        // initView, so presenters have seen the launch intent by the time views are built.
        lifecycleCallbacks = PresenterDelegateFactory.create();
        presenter = createPresenter();
        bindPresenters(presenter);

        lifecycleCallbacks.handleIntent(getIntent());
        destroyed = false;
        initView();
        String actionType = getIntent().getStringExtra("actionType");
        if (!TextUtils.isEmpty(actionType)) {
            // A non-empty actionType extra queues a pending action holding only a weak reference
            // to this activity, so the queue does not keep it alive.
            AlbumDataHolder.INSTANCE.getActionQueue().add(new AlbumDataHolder.PendingAction(actionType, new WeakReference<>(this)));
        }
    }


    protected abstract void initView();

    protected abstract P createPresenter();

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        // CalculatorActivity is excluded from cancelling the shared loading dialog.
        if (!(this instanceof CalculatorActivity))
            BaseCommonDialogManager.INSTANCE.cancelDialogForLoading();
        super.onDestroy();
        // The delegate's onDestroy runs after super; BasePresenter's default onDestroy clears its
        // view reference.
        lifecycleCallbacks.onDestroy();
        destroyed = true;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getBooleanExtra("from_notification", false);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause so the next resume decides it again.
        lockChecked = false;
        paused = true;
        lifecycleCallbacks.onPause();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        lifecycleCallbacks.onRestoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        lifecycleCallbacks.onResume();
        // True only when checkLockAndRedirect requested a lock screen; subclasses can read it to
        // skip work on this resume.
        lockChecked = checkLockAndRedirect();
    }
    protected boolean lockChecked = false;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycleCallbacks.onSaveState(outState);
    }


    @Override
    protected void onStart() {
        super.onStart();
        lifecycleCallbacks.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleCallbacks.onStop();
    }

    /**
     * Set in onDestroy after super returns and reset in onCreate.
     */
    private boolean destroyed = false;

    public boolean isActivityDestroyed() {
        return destroyed;
    }

    public void setTitleRes(@StringRes int resId) {
        setupBackToolbar(getString(resId));
    }

    public static final boolean DEBUG = false;

    @Override
    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    protected void showProgressDialog(final boolean cancelable, final DialogInterface.OnCancelListener onCancelListener) {
        Runnable runnable = () -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (progressDialog == null)
                progressDialog = new CommonProgressDialog(getContext());

            // The cancelable flag is passed to setBackKeyDisabled as it stands. A dialog that is
            // already showing is dismissed and shown again, so the new cancel listener is in
            // place.
            progressDialog.setBackKeyDisabled(cancelable);
            if (progressDialog.isShowing()) progressDialog.dismiss();
            progressDialog.setOnCancelListener(onCancelListener);
            progressDialog.show();
        };
        if (Looper.myLooper() != Looper.getMainLooper()) runOnUiThread(runnable);
        else runnable.run();
    }

    /**
     * Returns true when a lock screen was requested. With the always-on setting it opens
     * CalculatorActivity with no transition animation; otherwise it calls
     * TaskCA.removeTopActivityNeedVerify for this package. Each branch returns false on its own
     * lock screen, which stops that screen from redirecting to itself on every resume.
     */
    protected boolean checkLockAndRedirect() {
        SettingsStore settingsStore = SettingsStore.getInstance();
        if (!settingsStore.isLockEnabled()) {
            return false; //不需要锁
        }
        if (LocalSettings.alwaysEnabled()) {
            if (this.getClass().getName().equals(CalculatorActivity.class.getName())) {
                return false;
            }
            StatisticsManager.getInstance().sendNormal("main_lock", "main_unlock_show", false);
            Intent intent = new Intent(this, CalculatorActivity.class);
            intent.putExtra(IS_START_MAIN_ACTIVITY, false);
            intent.putExtra("calculator_from", "from_base");
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            if (this.getClass().getName().equals(PrivacySpaceLockVerifyActivity.class.getName())) {
                return false;
            }
            StatisticsManager.getInstance().sendWithExpands("main_lock", "main_unlock_show", new String[]{"activity", StatisticsManager.getPasswordType()}, false);
            TaskCA.removeTopActivityNeedVerify(this, "com.talrobex.hidemaster");
        }
        return true;
    }

}
