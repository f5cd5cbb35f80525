/*
 * Shows the lock verification view full-screen as an activity. startLockActivity puts the target
 * package, lock type and launch intent into extras and starts the verify activity named in the
 * lock config. onCreate builds the view from those extras and registers it with
 * LockFloatingManager. The view reports a match through the ShatterAnimListener callback
 * onUnlockSuccess, which marks the app unlocked, starts the saved intent and closes.
 * sendFinishBroadcast closes any open instance through the ACTION_FINISH receiver.
 */
package com.talrobex.hidemaster.lib.core.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.ui.view.floating.BaseLockVerifyFloatingView;
import com.talrobex.hidemaster.lib.opengl.ShatterAnimListener;

import app.lock.manager.AppLockManager;
import app.lock.manager.LockFloatingManager;
import app.lock.manager.config.LaunchIntentWrapper;
import app.lock.settings.AppSettingsHelper;

/**
 * Full-screen lock: the overlay's PIN/pattern view in an activity. The right code opens the
 * wrapped intent; back goes home and keeps the lock.
 */
public class BaseLockVerifyActivity extends Activity implements ShatterAnimListener {
    /**
     * Broadcast action that closes this activity; sendFinishBroadcast limits delivery to this
     * app's own package.
     */
    public static final String ACTION_FINISH = "com.talrobex.hidemaster.action.LOCK_VERIFY_FINISH";
    private static final String EXTRA_PACKAGE = "lock_package";
    private static final String EXTRA_TYPE = "lock_type";
    private static final String EXTRA_INTENT = "launch_intent";

    private BaseLockVerifyFloatingView verifyView;
    /**
     * Closes the activity on ACTION_FINISH. It is registered in onCreate only after a view exists.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static void startLockActivity(Context context, LaunchIntentWrapper wrapper) {
        // The class comes from the lock config, so the activity actually opened may be a subclass
        // of this one.
        Intent intent = new Intent(context, AppLockManager.getInstance().getConfig().uiConfig.verifyActivity);
        intent.putExtra(EXTRA_PACKAGE, wrapper.targetPackage);
        intent.putExtra(EXTRA_TYPE, wrapper.lockTypeId);
        intent.putExtra(EXTRA_INTENT, wrapper.launchIntent);
        // A non-activity context such as a service has no task to join, so the start needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void sendFinishBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION_FINISH).setPackage(context.getPackageName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // When the type extra is missing, the lock type stored in SettingsStore is used.
        verifyView = BaseLockVerifyFloatingView.create(this, intent.getIntExtra(EXTRA_TYPE,
                SettingsStore.getInstance().getLockTypeId()), intent.getStringExtra(EXTRA_PACKAGE));
        // If the factory returns no view for this type, the activity closes at once and nothing is
        // registered.
        if (verifyView == null) {
            finish();
            return;
        }
        setContentView(verifyView);
        verifyView.setShatterAnimListener(this);
        LockFloatingManager.getInstance().setActivityView(verifyView);
        IntentFilter filter = new IntentFilter(ACTION_FINISH);
        // The exported flag exists from API 33. RECEIVER_NOT_EXPORTED accepts the finish action
        // only from inside this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, filter);
        }
    }

    @Override
    public void onUnlockSuccess() {
        // Unlock state is set before the wrapped intent starts. A null intent only closes the lock
        // screen.
        LockFloatingManager.getInstance().setActivityView(null);
        SettingsStore.getInstance().setUnlocked(true);
        Intent launch = getIntent().getParcelableExtra(EXTRA_INTENT);
        if (launch != null) {
            startActivity(launch);
        }
        verifyView.onUnlockSuccess();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LockFloatingManager.getInstance().setActivityView(null);
        // verifyView is non-null exactly when onCreate got as far as registering the receiver, so
        // this guard matches the registration.
        if (verifyView != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike onUnlockSuccess, this path leaves the unlock state untouched.
        AppSettingsHelper.backToHome(this);
        finish();
    }
}
