/*
 * Shows an intruder reminder dialog over this activity, using the last bitmap held by
 * SelfiePhotoManager. onCreate shows the dialog only while a LocalSettings flag allows it.
 * Otherwise, or when no bitmap is held, the activity finishes at once. Showing the dialog clears
 * the flag, and confirming opens IntruderSelfieActivity.
 */
package com.talrobex.hidemaster.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.dialog.CommonPromptDialog;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.SelfiePhotoManager;

public class ShowSelfiePhotoActivity extends Activity {

    private CommonPromptDialog promptDialog;
    private boolean isLockBegin = false;

    public static Intent createIntent() {
        // Built on the application context with NEW_TASK, so it can be launched from outside any
        // activity.
        Intent intent = new Intent(AppContext.getContext(), ShowSelfiePhotoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onBackPressed() {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        finish();
        // Zero transition animations make the screen close without any visible animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Portrait is forced only below Android O; on later releases the orientation is left
            // as declared.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Touching outside the window finishes the activity.
        setFinishOnTouchOutside(true);
        if (LocalSettings.isShowSelfieTipsDialog()) {
            showIntruderDialog();
        } else {
            finish();
        }
    }


    public void showIntruderDialog() {
        // A one-element array lets the anonymous listeners set the flag. The dismiss listener
        // reads it to tell a confirm from a close.
        final boolean[] isCheck = {false};
        if (promptDialog == null) {
            promptDialog = new CommonPromptDialog.Builder(this)
                    .setTitle(getString(R.string.intruder_reminder))
                    .setMessage(getString(R.string.intruder_reminder_desc))
                    .setConfirmText(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isCheck[0] = true;
                            // Started from the application context with NEW_TASK rather than from
                            // this activity.
                            AppContext.getContext().startActivity(new Intent(AppContext.getContext(), IntruderSelfieActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            StatisticsManager.getInstance().sendWithExtra("intruder", "intruder_window_click", "confirm", false);
                            promptDialog.dismiss();
                            ShowSelfiePhotoActivity.this.finish();
                        }
                    })
                    .setCancelText(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            promptDialog.dismiss();
                            ShowSelfiePhotoActivity.this.finish();
                            ShowSelfiePhotoActivity.this.overridePendingTransition(0, 0);
                        }
                    }).create();
            // Runs on every dismissal, confirm included, so the close event is skipped only when
            // confirm set the flag. Clearing promptDialog makes a later call build a fresh dialog.
            promptDialog.setOnDismissListener(dialog -> {
                if (!isCheck[0]) {
                    StatisticsManager.getInstance().sendWithExtra("intruder", "intruder_window_click", "close", false);
                }
                promptDialog = null;
            });
            // Checked after the dialog is built. With no bitmap, the dialog is discarded unshown,
            // and the return comes before setShowSelfieTipsDialog, so the flag stays set.
            if (SelfiePhotoManager.getInstance().lastBitmap == null) {
                promptDialog = null;
                finish();
                overridePendingTransition(0, 0);
                return;
            } else {
                promptDialog.setBigImage(new BitmapDrawable(SelfiePhotoManager.getInstance().lastBitmap));
            }
        }
        // Cleared just before showing, so later launches finish at once in onCreate until the flag
        // is set again.
        LocalSettings.setShowSelfieTipsDialog(false);
        StatisticsManager.getInstance().sendNormal("intruder", "intruder_window_show", false);
        promptDialog.show();
    }
}
