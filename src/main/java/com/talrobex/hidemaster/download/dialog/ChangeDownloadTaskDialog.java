/*
 * Dialog that lets the user pick a maximum download task count from one to four, shown as a radio
 * group. initViews preselects the button that matches the value read from DownloadSettings. A
 * confirm click writes the checked button back before notifying the optional listener, so the
 * listener already sees the new value. Cancel only dismisses.
 */
package com.talrobex.hidemaster.download.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.download.settings.DownloadSettings;
import com.talrobex.hidemaster.ui.dialog.BaseDialog;

/**
 * 修改下载任务个数
 */
public class ChangeDownloadTaskDialog extends BaseDialog implements View.OnClickListener {

    public static final String TAG = "ChangeDownloadTaskDialog";

    private TextView cancelButton;
    private TextView confirmButton;
    private RadioGroup taskRadioGroup;

    private View.OnClickListener confirmListener;

    /**
     * Any stored count other than 1, 2 or 3, such as 0 or 6, falls through to the four-task
     * button.
     */
    private int taskCountToRadioId() {
        int taskCount = DownloadSettings.getMaxDownloadTask();
        if (taskCount == 1) {
            return R.id.one_task;
        } else if (taskCount == 2) {
            return R.id.two_task;
        } else if (taskCount == 3) {
            return R.id.three_task;
        } else {
            return R.id.four_task;
        }
    }

    /**
     * Any unmatched id saves 4, including -1 when nothing is checked, which mirrors the fallback
     * in taskCountToRadioId.
     */
    private void saveTaskCount() {
        int checkedRadioButtonId = taskRadioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.one_task) {
            DownloadSettings.setMaxDownloadTask(1);
        } else if (checkedRadioButtonId == R.id.two_task) {
            DownloadSettings.setMaxDownloadTask(2);
        } else if (checkedRadioButtonId == R.id.three_task) {
            DownloadSettings.setMaxDownloadTask(3);
        } else {
            DownloadSettings.setMaxDownloadTask(4);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.change_download_task_dialog;
    }

    @Override
    protected void initViews(View rootView) {
        RadioButton oneTask = rootView.findViewById(R.id.one_task);
        // A BitmapDrawable built from a null bitmap draws nothing, which hides the default radio
        // indicator on each button.
        oneTask.setButtonDrawable(new BitmapDrawable((Bitmap) null));
        RadioButton twoTask = rootView.findViewById(R.id.two_task);
        twoTask.setButtonDrawable(new BitmapDrawable((Bitmap) null));
        RadioButton thrreTask = rootView.findViewById(R.id.three_task);
        thrreTask.setButtonDrawable(new BitmapDrawable((Bitmap) null));
        RadioButton fourTask = rootView.findViewById(R.id.four_task);
        fourTask.setButtonDrawable(new BitmapDrawable((Bitmap) null));

        confirmButton = rootView.findViewById(R.id.confirm);
        cancelButton = rootView.findViewById(R.id.cancel);
        taskRadioGroup = rootView.findViewById(R.id.radio_group);
        // Checking the saved value here makes the dialog open on the current setting, so
        // confirming without a change saves the same count back.
        taskRadioGroup.check(taskCountToRadioId());
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Saving runs before the listener so the listener reads the updated setting. Every click,
        // confirm or cancel, ends in dismiss.
        if (v == confirmButton) {
            saveTaskCount();
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        }
        dismiss();
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
}
