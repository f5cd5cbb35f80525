/*
 * Base for the floating lock screen that checks a pattern or a number code before a locked app
 * opens. create builds the subclass named in the lock config, then sets the package and the
 * password type. It then calls refreshBackground, initViews, addLockView and initContent in that
 * order. Input from the pattern or number view goes to a LockVerifyHandler, which checks it and
 * calls back onVerifySuccess or onVerifyResult on this view. The handler is bound when the view is
 * attached and cleared when it is detached. Subclasses supply the app info, icons, background,
 * content and menu listener.
 */
package com.talrobex.hidemaster.lib.core.ui.view.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.ui.activity.FingerprintActivity;
import com.talrobex.hidemaster.lib.core.ui.view.numpad.LockNumberView;
import com.talrobex.hidemaster.lib.core.ui.view.pattern.LockPatternView;
import com.talrobex.hidemaster.lib.opengl.ShatterAnimLayout;
import com.talrobex.hidemaster.lib.opengl.ShatterAnimListener;

import app.lock.R;
import app.lock.manager.AppLockManager;
import app.lock.manager.LockFloatingManager;
import app.lock.manager.callback.LockVerifyCallback;
import app.lock.manager.floating.FloatingController;
import app.lock.manager.fingerprint.FingerprintHelper;
import app.lock.skin.SkinManager;
import app.lock.skin.SkinResources;
import app.lock.settings.AppSettingsHelper;
import app.lock.util.SkinUtils;

/**
 * 应用锁验证悬浮界面
 */
public abstract class BaseLockVerifyFloatingView extends FrameLayout implements View.OnKeyListener, LockVerifyCallback, ShatterAnimListener, FloatingController {
    /**
     * Created in setupView and registered as the input listener in addLockView. It has a callback
     * only while this view is attached.
     */
    private LockVerifyHandler verifyHandler;

    private LockPatternView patternView;
    private LockNumberView numberView;
    protected ShatterAnimLayout shatterLayout;
    protected String appPkgName;
    protected ImageView appIcon;
    protected TextView appNameView;
    protected ImageView fingerprintIcon;
    /**
     * Set by onKey: true for the back and home key codes, false for every other key.
     */
    protected boolean keyHandled;
    /**
     * 1 selects the pattern view and 2 the number pad; any other value adds no input view.
     */
    private int lockPwdType;
    private View moreView;
    /**
     * Posted after a wrong number code. It clears the handler's digit list as well as the pad, so
     * the next attempt starts from zero digits.
     */
    private Runnable resetNumberRunnable = new Runnable() {
        @Override
        public void run() {
            verifyHandler.onClear();
            numberView.reset();
        }
    };

    private Runnable resetPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };


    public BaseLockVerifyFloatingView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Called from the two-argument constructor, so shatterLayout already exists when create calls
     * refreshBackground. Being focusable in touch mode lets key events reach onKey.
     */
    protected void setupView(Context context) {
        setFocusableInTouchMode(true);
        if (Build.VERSION.SDK_INT >= 28) {
            requestFocus();
        }
        setOnKeyListener(this);
        verifyHandler = new LockVerifyHandler();
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_lock_verify, this);
        shatterLayout = rootView.findViewById(R.id.root_layout);
        shatterLayout.setShatterAnimListener(this);
    }


    /**
     * Runs after refreshBackground and before addLockView. appIcon and appNameView are looked up
     * before loadAppInfo and loadIcons, so subclasses can fill them in.
     */
    private void initViews(Context context) {
        moreView = (View) this.findViewById(R.id.iv_more);
        fingerprintIcon = (ImageView) this.findViewById(R.id.iv_fingerprint);
        // When fingerprint is available, the icon stays visible and FingerprintActivity is started
        // from here straight away.
        if (!isFingerprintAvailable()) {
            fingerprintIcon.setVisibility(GONE);
        } else {
            FingerprintActivity.start(context);
        }
        appIcon = (ImageView) this.findViewById(R.id.iv_app_icon);
        appNameView = (TextView) this.findViewById(R.id.tv_app_name);
        loadAppInfo();
        loadIcons();
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu();
            }
        });
    }

    /**
     * 初始化应用锁的 view
     */
    public static BaseLockVerifyFloatingView create(Context context, int lockPwdTpe, String appPkgName) {
        BaseLockVerifyFloatingView view = null;
        // The concrete class comes from the lock config. It needs a public constructor that takes
        // only a Context; otherwise the exception is printed and create returns null.
        Class<? extends BaseLockVerifyFloatingView> menuView = AppLockManager.getInstance().getConfig().uiConfig.verifyViewClass;
        try {
            view = menuView.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (view == null) {
            return null;
        }
        view.setAppPkgName(appPkgName);
        // The type must be set before refreshBackground and addLockView, because both branch on
        // it.
        view.setLockPwdType(lockPwdTpe);
        view.refreshBackground();
        view.initViews(context);
        view.addLockView(context);
        view.initContent(context);
        return view;
    }

    protected abstract void loadAppInfo();

    protected abstract void loadIcons();

    private boolean isAppLock() {
        // False for an empty name or for this app's own package, which marks the screen where the
        // app locks itself rather than another app.
        return !TextUtils.isEmpty(appPkgName) && !TextUtils.equals(appPkgName, "com.talrobex.hidemaster");
    }

    private boolean isFingerprintAvailable() {
        if (!FingerprintHelper.getInstance().isSupported()) {
            return false;
        }
        if (isAppLock()) { // 应用锁界面
            return SettingsStore.getInstance().isAppLockFingerprintEnabled();
        } else { // app 主动锁应用的界面
            return SettingsStore.getInstance().isSelfLockFingerprintEnabled();
        }
    }

    /**
     * The skin's lock background is used only when the skin has images for the active type: number
     * images for type 2, pattern images for type 1. Otherwise the subclass drawable is used, or
     * the subclass color if there is no drawable. Example: type 1 with a skin that has no pattern
     * images takes the subclass path.
     */
    public void refreshBackground() {
        String userImage = SkinManager.getInstance().getSkinName();
        boolean hasNumImg = lockPwdType == 2 && SkinUtils.hasNumberImage(userImage);
        boolean hasPatternImg = lockPwdType == 1 && SkinUtils.hasPatternImage(userImage);
        if (!hasNumImg && !hasPatternImg) {
            Drawable customDrawable = getBackgroundDrawable();
            if (customDrawable != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    shatterLayout.setBackground(customDrawable);
                } else {
                    shatterLayout.setBackgroundDrawable(customDrawable);
                }
            } else {
                int color = getBackgroundColor();
                shatterLayout.setBackgroundColor(color);
            }
        } else {
            SkinResources skin = SkinManager.getInstance().getSkinResources();
            Drawable background = skin.getDrawable("lock_verify_background");
            if (background != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    shatterLayout.setBackground(background);
                } else {
                    shatterLayout.setBackgroundDrawable(background);
                }
            } else {
                int color = skin.getColor("color_lock_verify_background");
                shatterLayout.setBackgroundColor(color);
            }

        }
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    @ColorInt
    protected abstract int getBackgroundColor();


    protected abstract Drawable getBackgroundDrawable();


    protected abstract void initContent(Context context);


    @SuppressLint("NewApi")
    protected void showPopupMenu() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_popup_menu, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        contentView.findViewById(R.id.ll_forget_pwd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenuView.MenuListener listener = getItemClickListener();
                if (listener != null) {
                    listener.onForgetPasswordClick();
                    popupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.ll_theme).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenuView.MenuListener listener = getItemClickListener();
                if (listener != null) {
                    listener.onThemeClick();
                    popupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.ll_settings).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenuView.MenuListener listener = getItemClickListener();
                if (listener != null) {
                    listener.onSettingsClick();
                    popupWindow.dismiss();
                }
            }
        });
        // A spec of 0 is UNSPECIFIED, so the menu reports its wrap-content size before it is
        // shown; the offsets below need those sizes.
        contentView.measure(0, 0);
        View forgetView = contentView.findViewById(R.id.ll_forget_pwd);
        int direction = contentView.getContext().getResources().getConfiguration().getLayoutDirection();
        boolean isRight = direction == View.LAYOUT_DIRECTION_LTR;
        if (isRight) {
            // The offset is half the more button's width minus half the width left around the
            // forget item. Example: a 48 button, a 200 menu and a 160 item give 24 - 20 = 4, so x
            // is -204.
            int offset = moreView.getMeasuredWidth() / 2 - (contentView.getMeasuredWidth() - forgetView.getMeasuredWidth()) / 2;
            popupWindow.showAsDropDown(moreView, -contentView.getMeasuredWidth() - offset, 0, Gravity.END);
        } else {
            int offset = moreView.getMeasuredWidth() / 2 - (contentView.getMeasuredWidth() - forgetView.getMeasuredWidth()) / 2;
            // Right-to-left layouts use the same offset, with a positive sign and without the menu
            // width.
            popupWindow.showAsDropDown(moreView, offset, 0, Gravity.END);
        }
    }

    protected abstract PopupMenuView.MenuListener getItemClickListener();


    public void resetFingerprint() {
        // The type here is 3, which matches neither branch of this class's onVerifyResult. The
        // visible effect in this class is hiding the icon.
        onVerifyResult(3, 3, "");
        fingerprintIcon.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the shatter surface and gives the handler its callback. Detaching undoes both
        // and drops any digits already entered.
        if (shatterLayout != null) {
            shatterLayout.onResume();
        }
        if (verifyHandler != null) {
            verifyHandler.setView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shatterLayout != null) {
            shatterLayout.onPause();
            shatterLayout.destroy();
        }
        if (verifyHandler != null) {
            verifyHandler.reset();
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back closes the floating view, goes to the home screen and consumes the event. Home only
        // sets keyHandled and returns false, so the event keeps propagating.
        keyHandled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LockFloatingManager.getInstance().dismissFloatingView(getContext());
            AppSettingsHelper.backToHome(getContext());
            keyHandled = true;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            keyHandled = true;
        }
        return false;
    }


    public void setAppPkgName(String pkgName) {
        this.appPkgName = pkgName;
    }

    public void setLockPwdType(int lockPwdType) {
        this.lockPwdType = lockPwdType;
    }

    public void setShatterAnimListener(ShatterAnimListener animListener) {
        // A null listener is ignored, which keeps the current one; setupView sets this view as the
        // first listener.
        if (shatterLayout != null && animListener != null) {
            shatterLayout.setShatterAnimListener(animListener);
        }
    }


    public void startShatterAnim() {
        if (shatterLayout != null) {
            shatterLayout.startShatterAnim();
        }
    }

    /**
     * Runs after a right code: the unlock animation, whose end calls onUnlockSuccess.
     */
    public void refresh() {
        startShatterAnim();
    }

    public void pause() {
        if (shatterLayout != null) {
            shatterLayout.onPause();
        }
    }

    public void setMessage(String message) {
        appNameView.setText(message);
    }

    @Override
    public void notifyChange(int what, int arg) {
        // Any change re-applies the background, for example after a skin switch; what and arg are
        // not used.
        refreshBackground();
    }

    protected void resetInput() {
        clearInput();
    }

    private void clearInput() {
        // Only the view built for the current type is non-null. The digit list is cleared together
        // with the pad so that the two stay in step.
        if (numberView != null) {
            verifyHandler.onClear();
            numberView.reset();
        }
        if (patternView != null) {
            patternView.clearPattern();
        }
    }

    /** Too many wrong entries in a row: the input starts again. */
    protected void onFailLimitReached() {
        clearInput();
    }

    public void clearBackground() {
        if (shatterLayout != null) {
            shatterLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }


    public void addLockView(Context context) {
        // With types other than 1 and 2 the container stays empty. Both input views report to the
        // same handler.
        FrameLayout container = this.findViewById(R.id.container);
        if (2 == lockPwdType) {
            numberView = (LockNumberView) LayoutInflater.from(context).inflate(R.layout.view_lock_number_skin, null);
            numberView.setOnNumPadListener(verifyHandler);
            numberView.setTactileFeedbackEnabled(SettingsStore.getInstance().isTactileFeedbackEnabled());
            container.addView(numberView);
        } else if (1 == lockPwdType) {
            patternView = new LockPatternView(context, true);
            patternView.setOnPatternListener(verifyHandler);
            patternView.setTactileFeedbackEnabled(SettingsStore.getInstance().isTactileFeedbackEnabled());
            patternView.setInvisiblePatterns(SettingsStore.getInstance().isInvisiblePattern());
            container.addView(patternView);
        }
    }

    public BaseLockVerifyFloatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public void showFingerprintError(String errorText) {
        // Type 3 leaves this class's onVerifyResult without a branch to run. The icon shows the
        // error drawable and goes back after 1000 ms, through a Handler on the calling thread's
        // looper.
        onVerifyResult(3, 3, errorText);
        Drawable errorDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_fingerprint_verify_error, null);
        fingerprintIcon.setImageDrawable(errorDrawable);

        // 1s后还原
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable drawableSuccess = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_fingerprint_verify, null);
                fingerprintIcon.setImageDrawable(drawableSuccess);

            }
        }, 1000);
    }

    @Override
    public void onVerifyResult(int actionType, int lockPwdType, String message) {
        // Branches on the parameter, not the field; the message is not used here. Removing the
        // pending runnable first means only one reset is queued, and quick repeated errors restart
        // the errorResetDelay wait.
        if (2 == lockPwdType) {
            numberView.lockWithError();
            numberView.removeCallbacks(resetNumberRunnable);
            numberView.postDelayed(resetNumberRunnable, AppLockManager.getInstance().getConfig().errorResetDelay);
        } else if (1 == lockPwdType) {
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            patternView.removeCallbacks(resetPatternRunnable);
            patternView.postDelayed(resetPatternRunnable, AppLockManager.getInstance().getConfig().errorResetDelay);
        }
    }


}
