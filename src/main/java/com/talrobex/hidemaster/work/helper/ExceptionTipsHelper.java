/*
 * Acts as a watchdog on a progress value: each change below 100 restarts a 20-second timer, and if
 * no further change comes before it fires, an alert dialog offering an app restart is shown and
 * the optional listener is told. Reaching 100 or more cancels the pending timer and dismisses the
 * dialog; reset drops the timer, listener and dialog.
 */
package com.talrobex.hidemaster.work.helper;

import android.content.Context;
import android.os.Process;

import androidx.annotation.Nullable;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.ui.dialog.CommonPromptDialog;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;

public class ExceptionTipsHelper {
    /**
     * 20 seconds without a progress change before the tips dialog appears.
     */
    private static final long TIMEOUT_MS = 1000 * 20;

    public interface TimeoutListener {
        void onTimeout();
    }

    private int progress = 0;
    private Context context;
    private CommonPromptDialog dialog;
    private TimeoutListener listener;
    private Runnable timeoutRunnable;

    public ExceptionTipsHelper(Context context, @Nullable TimeoutListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setProgress(int progress) {
        // Repeating the same value neither restarts nor cancels the timer. Example: 30 at 0 s then
        // 50 at 5 s moves the firing time from 20 s to 25 s.
        if (this.progress == progress) {
            return;
        }
        if (timeoutRunnable != null) {
            ThreadUtils.removeTask(timeoutRunnable);
        }
        if(timeoutRunnable == null) {
            timeoutRunnable = () -> {
                showDialog(context);
                if(listener != null) {
                    listener.onTimeout();
                }
                // Cleared after firing so the next progress change builds a fresh runnable.
                timeoutRunnable = null;
            };
        }

        this.progress = progress;
        if (progress < 100) {
            ThreadUtils.postDelayed(timeoutRunnable, TIMEOUT_MS);
        } else {
            dismissDialog();
        }
    }

    private void showDialog(Context context) {
        // The dialog is built once and reused; a dialog already showing is not counted or shown
        // again.
        if (dialog == null) {
            dialog = createDialog(context);
        }
        if (dialog.isShowing()) {
            return;
        }
        StatisticsManager.getInstance().sendNormal("private_browser", "exception_tips_show", false);
        dialog.show();
    }

    public void reset() {
        if (timeoutRunnable != null) {
            ThreadUtils.removeTask(timeoutRunnable);
            timeoutRunnable = null;
        }
        // After reset, later setProgress calls still schedule timeouts, but no listener is told.
        listener = null;
        dismissDialog();
        dialog = null;
    }

    public static CommonPromptDialog createDialog(Context context) {
        return new CommonPromptDialog.Builder(context)
                .setLogo(context.getResources().getDrawable(R.drawable.ic_alert))
                .setCanceledOnTouchOutside(true)
                .setTitle(context.getString(R.string.tips))
                .setMessage(context.getString(R.string.label_browser_error_and_alert))
                .setCancelText(context.getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setConfirmText(context.getString(R.string.label_restart_app), (dialog, which) -> {
                    dialog.dismiss();
                    StatisticsManager.getInstance().sendNormal("private_browser", "exception_tips_click", false);
                    // Restarts the app, passing the current process id.
                    PrivacySpaceApplication.restartApp(context, Process.myPid());
                })
                .create();
    }
}
