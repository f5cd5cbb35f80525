/*
 * Shows the floating lock screen drawn over a locked app, filling in the hooks of
 * BaseLockVerifyFloatingView: background colour, the target app's icon and name, a bottom
 * permission banner and the reactions to verify results. After setup it posts a check that first
 * tries a speed bubble tip and, only when that returns false and PushConfigPrefs does not report
 * the user present this time, tries an in-view push tip that becomes a system notification three
 * seconds later. Failed attempts of type 3 are counted: the first may add a 1×1 camera surface
 * window, and from FAIL_THRESHOLD on the preview callback takes a picture. Attaching registers a
 * receiver that dismisses the view on a native ad click broadcast, and detaching removes the
 * camera window and unregisters the receiver, so attach and detach calls must pair.
 */
package com.talrobex.hidemaster.ui.activity.lock;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.AppUtils;
import com.talrobex.framework.utils.PrefUtils;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.AppContextHolder;
import com.talrobex.hidemaster.base.ActivityStack;
import com.talrobex.hidemaster.bean.PushConfigResponse;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.ui.activity.FingerprintActivity;
import com.talrobex.hidemaster.lib.core.ui.view.floating.BaseLockVerifyFloatingView;
import com.talrobex.hidemaster.lib.core.ui.view.floating.PopupMenuView;
import com.talrobex.hidemaster.ui.CameraPreview;
import com.talrobex.hidemaster.ui.activity.FiveStarActivity;
import com.talrobex.hidemaster.ui.activity.ShowSelfiePhotoActivity;
import com.talrobex.hidemaster.ui.activity.clean.ProcessClearActivity;
import com.talrobex.hidemaster.ui.activity.permission.PermissionTransitionActivity;
import com.talrobex.hidemaster.util.DeviceIdHelper;
import com.talrobex.hidemaster.util.PermissionUtils;
import com.talrobex.hidemaster.util.RateDialogHelper;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.data.PushActionManager;
import com.talrobex.hidemaster.work.helper.RemoteConfigHelper;
import com.talrobex.hidemaster.work.pushconfig.PushConfigPrefs;
import com.talrobex.hidemaster.work.pushconfig.PushNotifier;
import com.talrobex.hidemaster.work.push.info.IPushCondition;

import app.lock.settings.AppSettingsHelper;
import app.lock.manager.AppLockManager;
import app.lock.manager.LockFloatingManager;
import app.lock.manager.fingerprint.FingerprintHelper;

/**
 * 隐私空间锁-锁屏锁解锁界面
 */
public class PrivacySpaceLockVerifyFloatingView extends BaseLockVerifyFloatingView {

    /**
     * 密码错误次数记录，当连续错误3次时通知相机抓拍人脸。
     */
    private static final int FAIL_THRESHOLD = 3;
    /**
     * Failures of type 3 since the last success or the last time maxFailCount was reached; drives
     * camera setup at 1, pictures from FAIL_THRESHOLD and the fail limit callback.
     */
    private int verifyAttemptCount;

    /**
     * 关节包呼出横幅的小圆点
     */
    private View dotView;

    /**
     * Speed bubble tip container; stays null until showSpeedBubbleTip reaches its display step,
     * which is why tryShowPushNotify checks it for null.
     */
    private ViewGroup dialogLayout;

    /**
     * 通知Tip弹窗
     */
    private ViewGroup windowLayout;

    /**
     * Assigned only in addSurfaceToWindow; onDetachedFromWindow needs it non-null before removing
     * the camera surface.
     */
    private WindowManager windowManager;
    /**
     * Bound to the looper of the constructing thread; runs the delayed hides of both tips, and a
     * tip click clears every pending callback on it.
     */
    private Handler handler = new Handler();

    /**
     * Created on the first counted failure when the selfie switch and camera and overlay
     * permissions allow, then added as its own window; cleared on detach.
     */
    protected SurfaceView previewSurface;
    /**
     * Non-null only after the camera surface was set up, so takePicture is reached only when a
     * preview exists.
     */
    private CameraPreview surfaceCallback;

    /**
     * 接收原生广告点击广播，收到时关闭悬浮窗
     */
    private NativeAdClickReceiver receiver = new NativeAdClickReceiver();
    private boolean fiveStarShown;

    public PrivacySpaceLockVerifyFloatingView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getBackgroundColor() {
        // Background colour is the app's colorPrimary, resolved without a theme.
        return ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null);
    }

    @Override
    protected Drawable getBackgroundDrawable() {
        // No drawable background is supplied by this view.
        return null;
    }

    @Override
    public void clearBackground(){
        super.clearBackground();
    }

    @Override
    protected void initContent(final Context context) {
        // True only when a package name is set and it is not the app's own package, so the
        // permission banner never appears when locking this app itself.
        boolean isInValidApp = !TextUtils.isEmpty(appPkgName) && !TextUtils.equals(appPkgName, "com.talrobex.hidemaster");
        // permission request tip
        View view = LayoutInflater.from(context).inflate(R.layout.layout_verify_permission_tip, shatterLayout, false);
        // Inflating with attachToRoot false may still give params from shatterLayout; the fallback
        // makes a full width, content height banner.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Pins the banner to the bottom of shatterLayout.
        layoutParams.gravity = Gravity.BOTTOM;

        // 已获取所有权限则不显示引导条
        if (isInValidApp && !PermissionUtils.hasAllPermissions(context)) {
            // 请求权限提示条
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the permission flow and then dismisses the floating view so the new
                    // activity is not hidden under it.
                    PermissionTransitionActivity.startForFirstRequest(context, false);
                    LockFloatingManager.getInstance().dismissFloatingView(context);
                    StatisticsManager.getInstance().sendNormal("app_lock", "lock_permission_banner_click", false);
                }
            });
            StatisticsManager.getInstance().sendNormal("app_lock", "lock_permission_banner_show", false);
            // The banner is added only in this branch; otherwise the inflated view is dropped.
            shatterLayout.addView(view, layoutParams);
        }
    }

    @Override
    protected PopupMenuView.MenuListener getItemClickListener() {
        // A new listener is created on each call, bound to the view's context.
        return new FloatingMenuClickListener(getContext());
    }

    @Override
    public void resetInput() {
        // Resetting input here only clears the background drawn by the base class.
        clearBackground();
    }

    @Override
    protected void setupView(Context context) {
        super.setupView(context);
        dotView = findViewById(R.id.imageDot);
        // Posting delays the tip logic until after setupView returns and shatterLayout has been
        // processed on the UI thread.
        shatterLayout.post(new Runnable() {
            @Override
            public void run() {
                Boolean isTipShow = showSpeedBubbleTip();
                Logger.info("PushNotify", "是否展示了tips:" + isTipShow);

                // Example: bubble returned false and user not present this time, so a push tip is
                // tried; if the bubble returned true, nothing more is shown.
                if (PushConfigPrefs.isUserPresentThisTime()) {
                    Logger.info("PushNotify", "解锁已经展示过通知");
                } else if (!isTipShow) {
                    //如果关节包呼出和小弹窗条没有展示过，触发一个tips通知
                    tryShowPushNotify();
                }
            }
        });
    }

    /**
     * Returns true when nothing else should be shown: with no push config, or after the bubble was
     * displayed; false when speed state is off, the bubble switch is off, or the bubble was shown
     * before.
     */
    private Boolean showSpeedBubbleTip() {
        ImageView rocketView = findViewById(R.id.iv_rocket);
        PushConfigResponse.PushConfig pushConfig = PushConfigPrefs.getPushConfig();
        if (pushConfig == null) {
            return true;
        }

        // The rocket button is wired and the dot hidden whenever speed state is on, even if the
        // bubble itself is then skipped.
        if (!pushConfig.isEnterSpeedState()) {
            return false;
        }

        //隐藏右上角的小圆点
        dotView.setVisibility(View.GONE);
        StatisticsManager.getInstance().sendNormal("app_lock", "lock_top_quick_show", false);
        rocketView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dotView.setVisibility(View.GONE);
                PushConfigPrefs.setRocketDotTag();
                // Prefers the context from AppContextHolder and falls back to the application
                // context; the intent from buildIntentNewTask is passed through
                // DeviceIdHelper.prepareIntent before starting.
                Context context = AppContextHolder.getContext() != null ? AppContextHolder.getContext() : getContext().getApplicationContext();
                Intent intent = ProcessClearActivity.buildIntentNewTask(context);
                DeviceIdHelper.prepareIntent(intent);
                context.startActivity(intent);
                StatisticsManager.getInstance().sendNormal("app_lock", "lock_top_quick_click", false);
                //从关节包呼出到开始加速
                PushActionManager.getInstance().recordFrom("from_boost");
            }
        });

        //开关关闭
        if (!pushConfig.isSpeedBubbleTipState()) {
            return false;
        }

        //已经展示过了，就不再展示了
        if (PrefUtils.getBoolean("notification_dialog", false)) {
            // The flag is written below before any click, so the bubble appears at most once even
            // if only its timer hides it.
            return false;
        }

        dialogLayout = findViewById(R.id.layoutDialog);
        dialogLayout.setVisibility(View.VISIBLE);
        PrefUtils.putBoolean("notification_dialog", true);

        //设立点击事件，点击后，直接进入到应用加速
        findViewById(R.id.textDescGoto).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PushConfigPrefs.setRocketDotTag();
                dotView.setVisibility(View.GONE);
                dialogLayout.setVisibility(View.GONE);

                Context context = AppContextHolder.getContext() != null ? AppContextHolder.getContext() : getContext().getApplicationContext();
                Intent intent = ProcessClearActivity.buildIntentNewTask(context);
                DeviceIdHelper.prepareIntent(intent);
                context.startActivity(intent);
                StatisticsManager.getInstance().sendNormal("app_lock", "lock_quick_bubble_lick", false);
                //从关节包呼出到开始加速
                PushActionManager.getInstance().recordFrom("from_boost");
            }
        });

        // Hides the bubble after getSpeedBubbleTipShowTime seconds, e.g. 5 gives 5000 ms; from
        // KitKat on it skips the hide once the view is no longer attached.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (!PrivacySpaceLockVerifyFloatingView.this.isAttachedToWindow()) {
                        //没有被添加在窗口上。
                        return;
                    }
                }

                dialogLayout.setVisibility(View.GONE);
            }
        }, pushConfig.getSpeedBubbleTipShowTime() * 1000L);

        StatisticsManager.getInstance().sendNormal("app_lock", "lock_quick_bubble_show", false);

        return true;
    }

    @SuppressLint("DefaultLocale")
    private Boolean tryShowPushNotify() {
        // Hides the speed bubble, if it was created, so the push tip does not overlap it.
        if (dialogLayout != null) {
            dialogLayout.setVisibility(View.GONE);
        }

        //关闭或者时间间距不到就直接返回
        long deltaPushInterval = PushConfigPrefs.getPushInterval("APP_LOCK");
        // The interval is in minutes: with 30 it is 1,800,000 ms, so a last push 10 minutes ago
        // (600,000 ms) is still inside it and the method returns false.
        if (System.currentTimeMillis() - PushConfigPrefs.getLastPushTime("APP_LOCK") < deltaPushInterval * 60000) {
            Logger.debug("PushNotify", "在push间隔时间内," + "interval=" + deltaPushInterval);
            return false;
        }

        //选取applock目前需要push的条件
        int conditionIndex = PushNotifier.pickConditionIndex("APP_LOCK");
        // pickConditionIndex returns -1 when no condition is due for this lock screen.
        if (conditionIndex == -1) {
            return false;
        }
        IPushCondition condition = PushNotifier.CONDITIONS.get(conditionIndex);

        //从条件中获取通知头信息并且展示
        boolean isShow = showNotificationTip(condition);
        // showNotificationTip returns true on every path that completes, so the index and both
        // timestamps are stored whenever a tip was shown.
        if (isShow) {
            //保存push的条件
            PushConfigPrefs.setLastPushIndex("APP_LOCK", conditionIndex);
            //保存push的时间
            PushConfigPrefs.setLastPushTime("APP_LOCK", System.currentTimeMillis());
            // Also stores the time per condition type, besides the overall last push time above.
            PushConfigPrefs.setLastPushTimeWithId("APP_LOCK", condition.getType(), System.currentTimeMillis());
        }

        return isShow;
    }

    @Override
    protected void loadAppInfo() {
        Drawable msg = null;
        // The launcher icon stands in for an empty package name or the app's own package; a null
        // icon leaves the existing image as it is.
        if (TextUtils.isEmpty(appPkgName) || TextUtils.equals(appPkgName, "com.talrobex.hidemaster")) {
            msg = ResourcesCompat.getDrawable(this.getResources(), R.mipmap.ic_launcher, null);
        } else {
            msg = AppUtils.getAppIcon(appPkgName);
        }
        if (null != msg) {
            appIcon.setImageDrawable(msg);
        }
        // A null name leaves the label unchanged.
        CharSequence appName = AppUtils.getAppName(appPkgName);
        if (appName != null) {
            appNameView.setText(appName);
        }
    }

    @Override
    protected void loadIcons() {
    }

    @Override
    public void onVerifyResult(int type, int code, String msg) {
        // The base class handles the result first; only type 3 is counted here. Example with
        // maxFailCount 5: failure 1 may set up the camera, 3 to 5 take pictures, and 5 also calls
        // onFailLimitReached and resets the count to 0.
        super.onVerifyResult(type, code, msg);
        if (type != 3) {
            return;
        }
        verifyAttemptCount++;
        // The previewSurface null check stops a second camera window being added after the count
        // restarts at 1.
        if (1 == verifyAttemptCount && previewSurface == null
                && LocalSettings.isIntruderSelfieSwitch()
                && PermissionUtils.hasCameraPermission(false)
                && PermissionUtils.canDrawOverlays(AppContext.get())) {
            previewSurface = new SurfaceView(getContext());
            previewSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceCallback = new CameraPreview();
            previewSurface.getHolder().addCallback(surfaceCallback);
            this.addSurfaceToWindow();
        }
        if (FAIL_THRESHOLD <= verifyAttemptCount && surfaceCallback != null
                && LocalSettings.isIntruderSelfieSwitch() && PermissionUtils.canDrawOverlays(AppContext.get())) {
            surfaceCallback.takePicture();
        }
        // Reset after onFailLimitReached, so each run of maxFailCount failures triggers it once.
        if (verifyAttemptCount >= AppLockManager.getInstance().getConfig().maxFailCount) {
            onFailLimitReached();
            verifyAttemptCount = 0;
        }
        // Code 1 shows the mismatch toast only when the pattern error toast setting is on.
        if (code == 1) {
            if (SettingsStore.getInstance().isPatternErrorToastEnabled()) {
                ToastUtils.showToastSafely(AppContext.get().getString(R.string.pattern_do_not_match));
            }
        }
    }

    /**
     * 密码验证成功处理
     * @param type
     * @param subType
     */
    @Override
    public void onVerifySuccess(int type, int subType) {
        // Success resets the failure count, so camera pictures start again only after a new run of
        // failures.
        StatisticsManager.getInstance().sendNormal("app_lock", "lock_open_suc", false);
        verifyAttemptCount = 0;
        // 解锁成功计数统计
        LocalSettings.incrementUnlockNativeShowCount();
        // 非本应用时，解锁成功
        if (!TextUtils.equals(getAppPkgName(), "com.talrobex.hidemaster")) {
            // Calls lockApp on the work package AppLockManager, a different class from the
            // imported app.lock one, for any package other than the app's own.
            com.talrobex.hidemaster.work.manager.AppLockManager.getInstance().lockApp(getAppPkgName());
        }
        // Only type 3 bumps the unlock success count and asks the manager to refresh the floating
        // view.
        if (type == 3) {
            LocalSettings.incrementUnlockSucCount();
            LockFloatingManager.getInstance().refreshFloatingView(getContext());
        }
    }

    /**
     * 锁屏验证成功处理
     */
    @Override
    public void onUnlockSuccess() {
        // 解锁成功关闭悬浮窗
        LockFloatingManager.getInstance().dismissFloatingView(AppLockManager.getInstance().getContext());
        // The selfie tips screen takes priority; the rating screen opens only when rating is
        // enabled and the back key was not handled in onKey.
        if (LocalSettings.isShowSelfieTipsDialog()) {
            AppContext.get().startActivity(ShowSelfiePhotoActivity.createIntent());
        } else if (RateDialogHelper.isRateEnabled()) {
            if (!keyHandled) {
                FiveStarActivity.launch();
                fiveStarShown = false;
            }
        }
    }

    /**
     * Inflates the tip stub, fills icon, text and title from the condition, and schedules the
     * system notification. Type 2 selects the boost events and source; other types select the
     * clean ones. Returns true on every path that completes.
     */
    public boolean showNotificationTip(final IPushCondition condition) {
        ViewStub windowStub = findViewById(R.id.layoutWindow);
        windowLayout = (ViewGroup) windowStub.inflate();
        windowLayout.setVisibility(View.VISIBLE);

        String open_action = condition.getType() == 2 ? "lock_msg_quick_show" : "lock_msg_clean_show";
        StatisticsManager.getInstance().sendNormal("app_lock", open_action, false);

        ImageView
                imageTrash = windowLayout.findViewById(R.id.imageTrash);
        imageTrash.setImageResource(condition.getLargeIconRes());

        TextView textDesc = windowLayout.findViewById(R.id.textDesc);
        textDesc.setText(condition.getContentText());

        // Records when this tip was shown, under its own preference key.
        SharedPrefHelper.putLong("pre_show_notification_verify", System.currentTimeMillis());

        //设立点击事件，点击后发送通知点击广播
        final TextView textGoto = windowLayout.findViewById(R.id.textGoto);
        textGoto.setText(condition.getTitle());
        textGoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                windowLayout.setVisibility(View.GONE);
                // Clearing all handler callbacks cancels the pending system notification and any
                // pending bubble hide, so a click replaces the notification with the broadcast.
                handler.removeCallbacksAndMessages(null);
                Intent intent = new Intent("com.clean.lock.notification.NotificationClick");
                // The receiver of this broadcast gets the condition type in the extra "condition".
                intent.putExtra("condition", condition.getType());
                getContext().getApplicationContext().sendBroadcast(intent);


                String logEvent = condition.getType() == 2 ? "lock_msg_quick_click" : "lock_msg_clean_click";
                StatisticsManager.getInstance().sendNormal("app_lock", logEvent, false);
                String from = condition.getType() == 2 ? "from_boost" : "from_clean";
                PushActionManager.getInstance().recordFrom(from);
            }
        });

        // Unless clicked first, the tip stays 3000 ms and is then swapped for a system
        // notification of the same condition.
        handler.postDelayed(() -> {
            windowLayout.setVisibility(View.GONE);
            PushNotifier.showNotification("APP_LOCK", condition);
        }, 3000);

        return true;
    }

    /**
     * Flips view1 out on the X axis from 0 to 90 degrees, then hides it and flips view2 in from
     * -90 to 0 with overshoot tension 2; each half takes duration, so the whole flip takes twice
     * that.
     */
    private void flipViews(final View view1, final View view2, final long duration) {
        ObjectAnimator
                animOut = ObjectAnimator.ofFloat(view1, "rotationX", 0f, 90f);
        final ObjectAnimator
                animIn = ObjectAnimator.ofFloat(view2, "rotationX", -90f, 0f);

        animIn.setInterpolator(new OvershootInterpolator(2f));
        animOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                view1.setVisibility(View.GONE);
                animIn.setDuration(duration).start();
                view2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
            }
        });
        animOut.setDuration(duration).start();
    }

    private void addSurfaceToWindow() {
        // Without a window manager the method returns and the surface is left unattached.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.format = PixelFormat.UNKNOWN;
        // A 1×1 pixel window at the bottom end hosts the camera preview while staying almost
        // invisible.
        lp.width = 1;
        lp.height = 1;
        // FLAG_NOT_TOUCH_MODAL lets touches outside this tiny window reach the windows behind it.
        lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        // Window type by API level: application overlay from O, toast below M, system alert for M
        // to N_MR1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            lp.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        previewSurface.setFocusableInTouchMode(true);
        // The surface forwards key events to this view's onKey, so back is handled even while it
        // holds focus.
        previewSurface.setOnKeyListener(this);

        windowManager.addView(previewSurface, lp);
    }

    /**
     * 注册原生广告点击广播
     */
    public void isAppLock() {
        // Registers the native ad click receiver; called from onAttachedToWindow.
        IntentFilter filter = new IntentFilter();
        filter.addAction("native_ad_click_broadcast");
        // From API 33 registered as not exported, so only broadcasts from this app reach the
        // receiver; below that Android has no such flag.
        if (Build.VERSION.SDK_INT >= 33) {
            this.getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.getContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * 取消注册原生广告点击广播
     */
    public void isFingerprintAvailable() {
        // Unregisters and drops the receiver; called from onDetachedFromWindow.
        this.getContext().unregisterReceiver(receiver);
        receiver = null;
    }

    @Override
    protected void onAttachedToWindow() {
        // Each attach sends the open stats, refreshes remote configs, registers the receiver and
        // marks SettingsStore as not unlocked.
        super.onAttachedToWindow();
        reportLockOpenStats();
        RemoteConfigHelper.fetchAllConfigs();
        isAppLock();
        SettingsStore.getInstance().setUnlocked(false);
    }

    private void reportLockOpenStats() {
        // The float window event is sent on every attach; the show event only when the package is
        // not the app's own, an empty name included.
        StatisticsManager.getInstance().sendNormal("app_lock", "lock_open_floatwindow", false);

        if (!TextUtils.equals(appPkgName, "com.talrobex.hidemaster")) {
            StatisticsManager.getInstance().sendNormal("app_lock", "lock_open_show", false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With fingerprint enabled and supported, the fingerprint activity is finished along with
        // this view.
        if (SettingsStore.getInstance().isFingerprintEnabled() && FingerprintHelper.getInstance().isSupported()) {
            ActivityStack.finishActivityByName(FingerprintActivity.class.getName());
        }
        // Removes the camera window only when both the surface and its window manager were set.
        if (previewSurface != null && windowManager != null) {
            windowManager.removeView(previewSurface);
            previewSurface = null;
        }
        previewSurface = null;
        surfaceCallback = null;
        // Unregisters the receiver registered on attach.
        isFingerprintAvailable();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is handled only when DeviceIdHelper.shouldHandleBack allows it: the view is
        // dismissed, the back intent started, and keyHandled set so onUnlockSuccess skips the
        // rating screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && DeviceIdHelper.shouldHandleBack()) {
            LockFloatingManager.getInstance().dismissFloatingView(getContext());
            Intent intent = AppSettingsHelper.createBackIntent(getContext());
            DeviceIdHelper.prepareIntent(intent);
            getContext().startActivity(intent);
            keyHandled = true;
            return true;
        }
        return super.onKey(v, keyCode, event);
    }


    // 原生广告点击的广播
    class NativeAdClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the native ad click action dismisses the floating view, using the context the
            // broadcast was delivered with.
            String action = intent.getAction();
            if ("native_ad_click_broadcast".equals(action)) {
                LockFloatingManager.getInstance().dismissFloatingView(context);
            }
        }
    }
}
