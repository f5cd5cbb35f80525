/*
 * Singleton entry point for the app lock. init stores the context and config, loads settings, and
 * sets up the lock initializer and fingerprint helper; until it runs, getContext and getConfig
 * return null. lock chooses between a full-screen verify activity and a floating overlay. The
 * start methods open the create activity in create, reset or settings mode.
 */
package app.lock.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.ui.activity.BaseLockCreateActivity;
import com.talrobex.hidemaster.lib.core.ui.activity.BaseLockVerifyActivity;

import app.lock.init.LockInitializer;
import app.lock.manager.config.LaunchIntentWrapper;
import app.lock.manager.config.LockConfig;
import app.lock.manager.fingerprint.FingerprintHelper;
import app.lock.settings.AppSettingsHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 管理App锁相关的动作
 */
public class AppLockManager {

    /**
     * Lock type and mode values passed to the lock activities; the mode value 4 that
     * startLockSettings passes has no constant here.
     */
    public static final int NO_LOCK_TYPE = -1;
    public static final int TYPE_DIGIT = 1;
    public static final int TYPE_PATTERN = 2;

    public static final int MODE_CREATE = 1;
    public static final int MODE_VERIFY = 2;
    public static final int MODE_RESET = 3;

    public static final String ACTION_USER_LOCK_BACK = "action.user.locK.back";
    public static final String EXTRA_LOCK_PACKAGE = "lock_package";

    private Context appContext;
    private LockConfig lockConfig;

    /**
     * 锁定app
     */
    public static void lockApp(Context context, String lockApp) {
        // Does nothing when locking is disabled in settings; otherwise locks the given package
        // with no launch intent attached.
        if (SettingsStore.getInstance().isLockEnabled()) {
            AppLockManager.getInstance().lock(context, LaunchIntentWrapper.create((Intent) null, lockApp));
        }
    }

    private static class InstanceHolder {
        /**
         * The holder class creates the instance on the first getInstance call, and class
         * initialization makes that thread-safe.
         */
        final static AppLockManager instance = new AppLockManager();
    }

    public static AppLockManager getInstance() {
        return InstanceHolder.instance;
    }

    public Context getContext() {
        return appContext;
    }

    private AppLockManager() {
    }

    public void startCreatePatternLock(Activity context, int lockTypeId, int interval) {
        // Passes interval in the slot where the other start methods pass a request code.
        BaseLockCreateActivity.launchForResult(context, lockTypeId,
                MODE_CREATE, interval);
    }

    public void startResetLock(Activity context, int requestCode) {
        BaseLockCreateActivity.launchForResult(context, SettingsStore.getInstance().getLockTypeId(),
                MODE_RESET, requestCode);
    }

    public void startCreateLock(Activity context, int lockTypeId, int requestCode) {
        BaseLockCreateActivity.launchForResult(context, lockTypeId,
                MODE_CREATE, requestCode);
    }

    public void startLockSettings(Activity context, int lockTypeId, boolean finished) {
        BaseLockCreateActivity.launch(context, lockTypeId, 4, finished);
    }

    public void init(Context context, LockConfig config) {
        // The context is stored before the config check, so it stays set even when init throws for
        // a null config or a null uiConfig.
        appContext = context;
        if (config == null || config.uiConfig == null) {
            throw new IllegalArgumentException("AppLockConfig is null");
        }
        lockConfig = config;
        SettingsStore.getInstance().load();

        LockInitializer.getInstance().init(context);

        FingerprintHelper.getInstance().init(context);
    }

    public LockConfig getConfig() {
        return lockConfig;
    }

    public void lock(Context context, @NonNull LaunchIntentWrapper wrapper) {
        Log.i("lockdebug", "AppLockManager lock " + wrapper);
        // A verifyMode of 0 means unset: the floating lock setting picks 2 (overlay), otherwise 1
        // (activity).
        if (wrapper.verifyMode == 0) {
            // 未指定时按设置选择验证方式
            if (AppSettingsHelper.useFloatingLock(context)) {
                wrapper.verifyMode = 2;
            } else {
                wrapper.verifyMode = 1;
            }
        }
        // 填充当前锁类型
        wrapper.lockTypeId = SettingsStore.getInstance().getLockTypeId();

        if (1 == wrapper.verifyMode) {
            BaseLockVerifyActivity.startLockActivity(context, wrapper);
        } else if (2 == wrapper.verifyMode) {
            // 显示悬浮窗
            LockFloatingManager.getInstance().showFloatingView(context, wrapper);
        } else {
            // Any other preset verifyMode only logs an error, and no lock is shown.
            Log.e("AppLockManager", "不支持的lockType类型");
        }
    }

    /**
     * 关闭悬浮窗
     */
    public void showFloatingLock(Context context) {
        LockFloatingManager.getInstance().dismissFloatingView(context);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LockModeDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LockTypeDef {
    }
}
