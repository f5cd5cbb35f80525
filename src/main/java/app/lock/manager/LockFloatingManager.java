/*
 * Owns one lock verify view in floatingView. It is either an overlay this class adds to the window
 * manager or a view the verify activity hands in through setActivityView. showFloatingView
 * dismisses the current view first, and dismissFloatingView removes it and clears the field. The
 * other methods forward pause, refresh, message and change calls to whichever view is held, and do
 * nothing when none is.
 */
package app.lock.manager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talrobex.hidemaster.lib.core.ui.view.floating.BaseLockVerifyFloatingView;

import app.lock.manager.config.LaunchIntentWrapper;
import app.lock.manager.floating.FloatingController;

public class LockFloatingManager {
    public static final int DELAY_MS = 2000;
    public static final String TAG = "LockFloatingManager";
    private long lastShownTime;
    private BaseLockVerifyFloatingView floatingView;

    private static class InstanceHolder {
        final static LockFloatingManager instance = new LockFloatingManager();
    }

    public static LockFloatingManager getInstance() {
        return LockFloatingManager.InstanceHolder.instance;
    }

    private boolean isViewAttached() {
        if (null == floatingView) {
            Log.d(TAG, "mFloatingView is null return");
            return false;
        }
        return true;
    }

    public void showFloatingView(Context context, LaunchIntentWrapper wrapper) {
        // Dismissing first keeps an older overlay from staying on screen under the new one.
        dismissFloatingView(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The overlay fills the screen, stays in portrait and is translucent. FLAG_NOT_TOUCH_MODAL
        // lets touches outside it reach the windows behind, and FLAG_WATCH_OUTSIDE_TOUCH tells the
        // view about those touches.
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        }
        // The window type depends on SDK: O and later get application overlay, KitKat up to but
        // not including M get toast, and the rest get system alert (below KitKat, and M through
        // N_MR1), e.g. API 25 gets system alert.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Android6.0以下
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // create may return null; then nothing is added and the field stays null.
        floatingView = BaseLockVerifyFloatingView.create(context, wrapper.lockTypeId, wrapper.targetPackage);
        if (floatingView != null) {
            windowManager.addView(floatingView, params);
        }
    }

    /**
     * The verify activity shows the same view in its window; a right code reaches it through
     * refreshFloatingView. Null when the activity goes.
     */
    public void setActivityView(BaseLockVerifyFloatingView view) {
        floatingView = view;
    }

    /** The lock view shown now (overlay or verify activity), or null; the fingerprint prompt reports to it. */
    public BaseLockVerifyFloatingView getFloatingView() {
        return floatingView;
    }

    /**
     * 悬浮窗暂停
     */
    public void pauseFloatingView() {
        if (null != floatingView) {
            floatingView.pause();
        }
    }

    private LockFloatingManager() {
    }

    public void refreshFloatingView(Context context) {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns silently when no view is held or the window service is missing.
        if (!isViewAttached()
                || windowManager == null) {
            return;
        }
        floatingView.refresh();
    }

    public void notifyFloatingView() {
        // The held view is called through its FloatingController type.
        FloatingController floatingController = floatingView;
        if (null != floatingController) {
            floatingController.notifyChange(3, 3);
        }

    }

    public void setFloatingMessage(String message) {
        if (null != floatingView) {
            floatingView.setMessage(message);
        }
    }

    public void dismissFloatingView(Context context) {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (!isViewAttached()
                || windowManager == null) {
            Log.e(TAG, "dismissMenu windowManager is null or mFloatingView is null");
            return;
        }
        // Removal errors, such as a view not attached to this window manager, are only printed.
        // The field is cleared anyway, so the next show starts from no view.
        try {
            windowManager.removeView(floatingView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        floatingView = null;
    }

}
