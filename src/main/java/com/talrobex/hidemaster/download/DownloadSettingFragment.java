/*
 * Shows the download settings screen. It loads the saved only-Wi-Fi, max-task-count and
 * notification values from DownloadSettings into the views, and writes each change straight back.
 * Turning on only-Wi-Fi while connected to a non-Wi-Fi network also pauses every task through
 * DownloadManager. Tapping the task-count row opens a dialog; on confirm, the fragment rereads the
 * saved count, shows it and passes it to the running DownloadManager. The back button posts a
 * "pop_fragment" event instead of popping the fragment itself.
 */
package com.talrobex.hidemaster.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseFragment;
import com.talrobex.hidemaster.download.settings.DownloadSettings;
import com.talrobex.hidemaster.download.dialog.ChangeDownloadTaskDialog;
import com.talrobex.hidemaster.ui.widget.TitleBar;
import com.talrobex.hidemaster.work.helper.event.EventCenter;
import com.video.cap.download.DownloadManager;
import com.talrobex.framework.utils.NetworkUtils;

public class DownloadSettingFragment extends BaseFragment {
    public static final String TAG = "DownloadSettingFragment";
    private CheckBox networkCheckBox;
    private TextView taskCountView;
    private CheckBox notificationCheckBox;
    private ViewGroup taskContainer;

    /**
     * Opens a dialog for the max task count that cannot be cancelled. The confirm listener reads
     * the count back from DownloadSettings, not from the dialog, so it relies on the dialog having
     * saved the value before confirm fires. That value then updates both the label and
     * DownloadManager.
     */
    private void initJoinPoints() {
        ChangeDownloadTaskDialog changeDownloadTaskDialog = new ChangeDownloadTaskDialog();
        changeDownloadTaskDialog.setCancelable(false);
        changeDownloadTaskDialog.setConfirmListener(v -> {
            int maxDownloadTask = DownloadSettings.getMaxDownloadTask();
            taskCountView.setText(String.valueOf(maxDownloadTask));
            DownloadManager.getInstance().updateMaxTaskCount(getContext(), maxDownloadTask);
        });
        changeDownloadTaskDialog.show(getChildFragmentManager(), "ChangeDownloadTaskDialog");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.download_setting_layout;
    }

    @Override
    protected void initView() {
        // getView() is non-null only after the layout has been inflated, so initView must run
        // after that point.
        View mRootView = getView();
        networkCheckBox = mRootView.findViewById(R.id.network_change);
        taskCountView = mRootView.findViewById(R.id.change_task_count);
        notificationCheckBox = mRootView.findViewById(R.id.show_notification);
        taskContainer = mRootView.findViewById(R.id.change_task_container);

        // The views are filled before any listener is attached, so setting the initial state does
        // not trigger the save listeners.
        networkCheckBox.setChecked(DownloadSettings.isOnlyWifi());
        taskCountView.setText(String.valueOf(DownloadSettings.getMaxDownloadTask()));
        notificationCheckBox.setChecked(DownloadSettings.isShowNotification());

        networkCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DownloadSettings.setOnlyWifi(isChecked);
            //开启仅WiFi下载时，若处于手机流量网络，则立即停止下载。
            if (isChecked && NetworkUtils.isConnected() && !NetworkUtils.isWifi()) {
                DownloadManager.pauseAllTasks(getContext());
            }
        });

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.title_download_setting));
        titleBar.setOnBackClickListener((v) -> EventCenter.getInstance().post("pop_fragment", new Object[0]));

        notificationCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DownloadSettings.setShowNotification(isChecked);
        });

        // Each tap builds and shows a new dialog.
        taskContainer.setOnClickListener((v) -> {
            initJoinPoints();
        });
    }

}
