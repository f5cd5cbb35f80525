/*
 * Runs the hidden-app list screen. It loads the app list from AppDataManager, scanning on a
 * background thread when nothing is loaded yet, and shows the dialogs for adding, deleting, the
 * guide intro and the notification permission prompt. Item clicks from the list adapter go through
 * AppListItemListener. From there they go to install, download, upgrade or launch, with
 * VirtualAppManager callbacks chaining each step into the next. The `operating` flag is shared by
 * all these paths to block a second click while one operation runs. Async callbacks check
 * isViewActive before touching the UI.
 */
package com.talrobex.hidemaster.work.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.server.bit64.V32BitPluginHelper;
import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdIds;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.hider.dialog.HiderPromptDialog;
import com.talrobex.hidemaster.hider.dialog.HiderSelectAppDialog;
import com.talrobex.hidemaster.hider.dialog.HiderWaringDialog;
import com.talrobex.hidemaster.notification.core.NotificationContentProvider;
import com.talrobex.hidemaster.notification.helper.NotificationPermissionRequester;
import com.talrobex.hidemaster.notification.helper.NotificationUtils;
import com.talrobex.hidemaster.ui.activity.hideapp.HideAppActivity;
import com.talrobex.hidemaster.ui.activity.permission.PermissionSettingGuideActivity;
import com.talrobex.hidemaster.ui.adapter.main.AppListAdapter;
import com.talrobex.hidemaster.ui.adapter.main.AppListViewHolder;
import com.talrobex.hidemaster.ui.dialog.CommonPromptDialog;
import com.talrobex.hidemaster.ui.dialog.Install32BitPluginDialog;
import com.talrobex.hidemaster.util.ActivityHelper;
import com.talrobex.hidemaster.util.RateDialogHelper;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.callback.NotificationPermissionCallback;
import com.talrobex.hidemaster.work.contract.SettingsContract;
import com.talrobex.hidemaster.work.data.AppLockPrefs;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;
import com.talrobex.hidemaster.work.net.download.FileDownloader;

import hider.engine.core.virtual.data.AppDataManager;
import hider.engine.core.virtual.data.BackgroundTaskRunner;
import app.hider.virtual.VirtualAppManager;
import shared.model.common.app.entity.AppInfo;

import java.util.List;

/**
 * Acts as the AppDataManager data-change listener; loadAppList registers it with AppDataManager.
 */
public class AppHiderPresenter extends BasePresenter<SettingsContract.View2> implements SettingsContract.Presenter, AppDataManager.DataChangeListener {
    private final static String TAG = "AppHiderPresenter";

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * presenter. Its one use is the delayed guide launch in enableNotificationAccess.
     */
    private Handler handler = new Handler();

    /**
     * Kept in a field so a repeated request can cancel the pending one and onDestroy can cancel
     * it.
     */
    private NotificationPermissionRequester notificationPermissionRequester;
    private boolean appListLoaded = false;
    private HiderSelectAppDialog selectAppDialog;
    /**
     * A static nested class that is handed this presenter explicitly. Public so the screen can
     * pass it to the list adapter.
     */
    public AppListAdapter.ItemListener itemClickListener = new AppListItemListener(this);
    HiderPromptDialog promptDialog;
    HiderWaringDialog warningDialog;
    CommonPromptDialog commonPromptDialog;
    Context context;
    String packageName;
    /**
     * Click lock. onItemClick and onAddClick return early while it is true. It is cleared by the
     * launch, update, install-failure and download-finished callbacks and by the guide intro's
     * positive button.
     */
    boolean operating = false;
    /**
     * True from the start of a download-backed preparation until onFileReady or onFinished runs.
     */
    boolean downloading = false;

    /**
     * False when no view is attached or the view reports itself disabled. Every async callback
     * below uses this to drop its result once the screen is gone.
     */
    final boolean isViewActive() {
        if (getView() != null) {
            return getView().isEnabled();
        }
        return false;
    }

    /**
     * Called from onDestroy so that no dialog stays attached to a window that is being torn down.
     */
    private void dismissAllDialogs() {
        dismissDialog(selectAppDialog);
        dismissDialog(warningDialog);
        dismissDialog(promptDialog);
        dismissDialog(commonPromptDialog);
    }

    /**
     * The package name is passed to setDesc, and getDesc is what the close and install statistics
     * events report. The app label goes to updateDesc. The context must be a BaseActivity, or the
     * cast below throws ClassCastException.
     */
    private void showInstall32BitPluginDialog(String appName, final String packageName) {
        Install32BitPluginDialog dlg_32bit = new Install32BitPluginDialog();
        dlg_32bit.setCancelable(true);
        dlg_32bit.setCloseListener(v -> {
            if (dlg_32bit != null && dlg_32bit.isDialogShowing()) {
                StatisticsManager.getInstance().sendWithExtra("32bit_plugin", "install_dialog_close", dlg_32bit.getDesc(), false);
                dlg_32bit.dismiss();
            }
        });
        // The URL is opened even when the dialog was already gone, so the install action does not
        // depend on dismissal.
        dlg_32bit.setInstallListener(v -> {
            if (dlg_32bit != null && dlg_32bit.isDialogShowing()) {
                StatisticsManager.getInstance().sendWithExtra("32bit_plugin", "install_dialog_click_install", dlg_32bit.getDesc(), false);
                dlg_32bit.dismiss();
            }
            ActivityHelper.openUrl(context, com.lody.virtual.client.stub.b.b, "");
        });
        dlg_32bit.setDesc(packageName);
        dlg_32bit.updateDesc(appName);
        BaseActivity activity = (BaseActivity) this.context;
        // Showing a DialogFragment through a finishing or destroyed activity's FragmentManager
        // fails, so the show is skipped in that case. The show event is also skipped.
        if (activity != null && !activity.isFinishing() && !activity.isActivityDestroyed()) {
            StatisticsManager.getInstance().sendWithExtra("32bit_plugin", "install_dialog_show", packageName, false);
            if (!dlg_32bit.isDialogShowing()) {
                dlg_32bit.show(activity.getSupportFragmentManager(), "Install32BitPluginDialog");
            }
        }
    }

    /**
     * Dialogs are built on this context, so it needs to be an activity context.
     */
    public AppHiderPresenter(Context context) {
        this.context = context;
    }

    /**
     * The listener is registered before the loaded check, so it is in place whether the list comes
     * from memory or from a fresh scan. If AppDataManager already holds the list, it is shown at
     * once on the calling thread.
     */
    public void loadAppList() {
        AppDataManager.getInstance().addListener(this);
        if (AppDataManager.getInstance().listLoaded) {
            Logger.info("AppHiderPresenter", "show App List");
            appListLoaded = true;
            showAppList(AppDataManager.getInstance().getApps());
            return;
        }
        // The scan runs off the UI thread and the result is posted back to it. If the view went
        // inactive in the meantime, the result is discarded.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                List apps = AppDataManager.getInstance().scanInstalledApps();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                                if (!isViewActive()) {
                                    return;
                                }
                                Logger.info(AppHiderPresenter.TAG, "show App List " + apps.size());
                                appListLoaded = true;
                                showAppList(apps);
                    }
                });
            }
        });
    }

    /**
     * Opens the system notification-access settings first. After 600 ms it starts the guide
     * activity, so the guide appears over the settings screen.
     */
    public void enableNotificationAccess() {
        NotificationUtils.openNotificationAccess(context);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionSettingGuideActivity.start(AppHiderPresenter.this.context,
                        PermissionSettingGuideActivity.TYPE_NOTIFICATION);
            }
        }, 600L);
        // Reuses the existing requester after cancelling its pending request. A new one is created
        // only on the first call or after onDestroy set it to null.
        NotificationPermissionRequester requester = notificationPermissionRequester;
        if (requester == null) {
            notificationPermissionRequester = new NotificationPermissionRequester();
        } else {
            requester.cancel();
        }
        notificationPermissionRequester.request(new NotificationPermissionCallback() {
            @Override
            public void onFailed() {
                StatisticsManager.getInstance().sendWithExtra("hidden_app", "guide_message_permission", "fail", false);
            }

            @Override
            public void success() {
                StatisticsManager.getInstance().sendWithExtra("hidden_app", "guide_message_permission", "suc", false);
                // The three switches are turned on only when notifications were off. If they were
                // already on, message access and hide-app keep their current values.
                if (!NotificationServiceConfigManager.isNotificationEnabled()) {
                    NotificationServiceConfigManager.setNotificationServiceEnabled(true);
                    NotificationServiceConfigManager.setMessageAccessEnabled(true);
                    NotificationServiceConfigManager.setHideAppEnabled(true);
                }
                // SINGLE_TOP with CLEAR_TOP brings an existing HideAppActivity instance to the
                // front instead of stacking a new one on top of the settings flow.
                Intent intent = new Intent();
                intent.setClass(AppHiderPresenter.this.context, HideAppActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                AppHiderPresenter.this.context.startActivity(intent);

            }
        });
    }

    /**
     * Uses the same attached-and-enabled test as isViewActive, inlined.
     */
    public void showPermissionPrompt() {
        if (getView() == null || !getView().isEnabled()) {
            return;
        }
        // A prompt that is still showing is dismissed before being replaced. One that exists but
        // is hidden is simply overwritten.
        Dialog dialog = commonPromptDialog;
        if (dialog != null && dialog.isShowing()) {
            commonPromptDialog.dismiss();
            commonPromptDialog = null;
        }
        commonPromptDialog = new CommonPromptDialog.Builder(context)
                .setTitle(context.getString(R.string.permission_prompt))
                .setMessage(context.getString(R.string.necessary_permission_desc))
                .setConfirmText(context.getString(R.string.permission_permit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses first so the prompt is not left behind the settings screen
                        // that enableNotificationAccess opens.
                        if (commonPromptDialog != null && commonPromptDialog.isShowing()) {
                            commonPromptDialog.dismiss();
                        }
                        enableNotificationAccess();
                    }
                })
               .setCancelText(context.getString(R.string.cancel),
                        (dialog1, which) -> dialog1.dismiss())
                .create();
        commonPromptDialog.show();
        // Records in AppLockPrefs that the permission prompt has been shown. This happens right
        // after show, whatever the user chooses.
        AppLockPrefs.setFirstShowPermission(true);
    }

    /**
     * The dialog is created once and reused, so its listeners are attached only on the first call.
     * Later calls only reset the loading state and refill the list.
     */
    public void showSelectAppDialog() {
        com.talrobex.hidemaster.util.analytics.StatisticsManager.getInstance().sendNormal("hidden_app", "importapp_select_show", false);
        if (selectAppDialog == null) {
            selectAppDialog = new HiderSelectAppDialog(context);
            selectAppDialog.setCanceledOnTouchOutside(true);
            selectAppDialog.setCancelable(true);
            selectAppDialog.setSelectListener(new HiderSelectAppDialog.SelectListener() {
                @Override
                public void onSelected(List<AppInfo> list) {
                        // An empty or null selection does nothing and leaves the dialog open.
                        if (list == null || list.size() == 0) {
                        } else {
                            // Loading stays on while addApps runs. On failure it is turned off and
                            // the toast names only the first selected app, for example "Maps" when
                            // Maps and Mail were chosen.
                            selectAppDialog.setLoading(true);
                            AppDataManager.getInstance().addApps(list, new VirtualAppManager.InstallCallback() {
                                @Override
                                public void onFailed() {
                                    if (selectAppDialog != null) {
                                        selectAppDialog.setLoading(false);
                                    }
                                    ToastUtils.showToastSafely(String.format(context.getString(R.string.app_install_failed), list.get(0).getLabel()));
                                }

                                @Override
                                public void onSuccess() {
                                    // showInsertAd returns false when no interstitial was shown;
                                    // only then is the rate dialog tried.
                                    if (!AdManager.getInstance().showInsertAd(getViewContext(), AdIds.AdSceneKeys.privateAppsInsert)) {
                                        RateDialogHelper.tryShowRateDialog(context, 8, null);
                                    }
                                }
                            });
                        }
                }
            });
            selectAppDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 4 is the Android back key code. Back is consumed only when the dialog's
                    // handleBackPressed returns true; otherwise the default cancel applies, since
                    // the dialog is cancelable.
                    return 4 == keyCode && selectAppDialog.handleBackPressed();
                }
            });
        }
        // Clears a loading state left over from a previous add that completed while the dialog was
        // hidden.
        selectAppDialog.setLoading(false);
        // Uses AppDataManager's cached selectable list when present, otherwise scans in the
        // background. A null scan result posts nothing, so the loading view remains.
        if (AppDataManager.getInstance().cachedListLoaded) {
            selectAppDialog.setAppList(AppDataManager.getInstance().getCachedApps());
        } else {
            selectAppDialog.showLoading();
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    List apps = AppDataManager.getInstance().scanSelectableApps();
                    if (apps != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                    // The posted runnable runs after show() below has returned on
                                    // the UI thread, so isShowing is true unless the user already
                                    // closed the dialog. clearList makes the scan replace the list
                                    // rather than append to it.
                                    if (selectAppDialog != null && selectAppDialog.isShowing()) {
                                        selectAppDialog.clearList();
                                        selectAppDialog.setAppList(apps);
                                    }
                            }
                        });
                    }
                }
            });
        }
        selectAppDialog.show();
    }

    /**
     * Does nothing while the intro is already showing; otherwise a fresh dialog is built on each
     * call.
     */
    public void showGuideIntroDialog() {
        Dialog dialog = warningDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        com.talrobex.hidemaster.util.analytics.StatisticsManager.getInstance().sendNormal("hidden_app", "guide_intro_show", false);
        warningDialog = new HiderWaringDialog.Builder(context)
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button releases the click lock and dismisses. Dismissal
                        // then also runs the dismiss listener, so one tap logs both "suc" and
                        // "close".
                        com.talrobex.hidemaster.util.analytics.StatisticsManager.getInstance().sendWithExtra("hidden_app", "guide_intro_click", "suc", false);
                        AppHiderPresenter.this.operating = false;
                        AppHiderPresenter.this.warningDialog.dismiss();
                    }
                })
                .setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal, whether by button, back key or otherwise. Each
                        // time it stores the usage confirmation and refreshes the view, the
                        // refresh only on API 18 and above.
                        com.talrobex.hidemaster.util.analytics.StatisticsManager.getInstance().sendWithExtra("hidden_app", "guide_intro_click", "close", false);
                        LocalSettings.setHideAppUsageConform(true);
                        if (AppHiderPresenter.this.getView() != null && Build.VERSION.SDK_INT >= 18) {
                            AppHiderPresenter.this.getView().refresh();
                        }
                    }
                })
                .create();
        warningDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Ignores other keys and auto-repeated back events. A back press dismisses the
                // dialog, which runs the dismiss listener above.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
                    return false;
                }
                warningDialog.dismiss();
                return true;
            }
        });
        warningDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissAllDialogs();
        NotificationPermissionRequester requester = notificationPermissionRequester;
        if (requester != null) {
            requester.cancel();
            notificationPermissionRequester = null;
        }
    }

    @Override
    public void dismissSelectAppDialog() {
        Dialog dialog = selectAppDialog;
        if (dialog != null && dialog.isShowing()) {
            selectAppDialog.dismiss();
        }
    }

    /**
     * Forwards the loading flag to the view's setChecked; without a view it does nothing.
     */
    final void setLoading(boolean loading) {
        if (getView() != null) {
            getView().setChecked(loading);
        }
    }

    @Override
    public void filterSelectApp(String filter) {
        Dialog dialog = selectAppDialog;
        if (dialog != null && dialog.isShowing()) {
            selectAppDialog.filter(filter);
        }
    }

    @Override
    public void showAppList(List<AppInfo> list) {
        if (getView() != null) {
            ((SettingsContract.View2) getView()).showList(list);
        }
    }

    /**
     * Reinstalls the app from its file path with mode true, showing the position count and an
     * update toast first. On success it records the app and launches it, so launchApp is what
     * releases the click lock.
     */
    private void updateApp(AppInfo appInfo, int position) {
        if (getView() != null) {
            getView().showCount(position);
        }
        ToastUtils.showToastSafely(String.format(AppContext.getContext().getString(R.string.update_app), appInfo.label));
        VirtualAppManager.getInstance().installAppWithMode(appInfo.getFilePath(), true, new VirtualAppManager.InstallCallback() {
            @Override
            public void onFailed() {
                // The lock is released before the view check, so a failed update unblocks clicks
                // even if the view is gone.
                AppHiderPresenter.this.operating = false;
                if (!isViewActive()) {
                    return;
                }
                if (getView() != null) {
                    getView().updateProgress(position);
                }
                Toast.makeText(context, String.format(context.getString(R.string.app_install_failed), appInfo.getLabel()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                if (!isViewActive()) {
                    return;
                }
                if (getView() != null) {
                    getView().updateProgress(position);
                }
                AppDataManager.getInstance().addApp(appInfo);
                AppHiderPresenter.this.launchApp(appInfo);
            }
        });
    }

    /**
     * A null app is ignored, and nothing happens while a delete prompt is already showing. The
     * caller's listener runs on delete. The confirm listener only logs deleteapp_select_click with
     * "cancel".
     */
    public void showDeleteDialog(AppInfo appInfo, DialogInterface.OnClickListener onClickListener) {
        if (appInfo == null) {
            return;
        }
        Dialog promptShown = promptDialog;
        if (promptShown == null || !promptShown.isShowing()) {
            com.talrobex.hidemaster.util.analytics.StatisticsManager.getInstance().sendWithExtra("hidden_app", "deleteapp_select_show", appInfo.getPackageName(), false);
            HiderPromptDialog.Builder builder = new HiderPromptDialog.Builder(context).setCancelListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setGravity(17).setConfirmListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    StatisticsManager.getInstance().sendWithExpands("hidden_app", "deleteapp_select_click",
                            new String[]{appInfo.getPackageName(), "cancel"}, false);
                }
            }).setDeleteListener(onClickListener);
            promptDialog = builder.create();
            // An icon path is used as a URL when present. Otherwise the icon file path is derived
            // from the package name through c_2.e.
            if (appInfo.getIconPath() != null) {
                promptDialog.setIconUrl(appInfo.getIconPath());
            } else {
                promptDialog.setIconPath(com.lody.virtual.os.c_2.e(appInfo.packageName).getPath());
            }
            promptDialog.setTitle(appInfo.label);
            promptDialog.show();
        }
    }

    /**
     * The entry point for opening a hidden app. Each branch that returns early clears `operating`.
     * Otherwise it is cleared in the launch callback, provided the view is still active.
     */
    private void launchApp(AppInfo appInfo) {
        if (appInfo == null) {
            operating = false;
            return;
        }
        // When isAppAvailable reports true, the app is not launched. The 32-bit plugin dialog is
        // shown if the plugin is supported; otherwise an open-failed toast appears.
        if (VirtualAppManager.getInstance().isAppAvailable(appInfo.getPackageName())) {
            if (LocalSettings.isSupport32bitPlugin()) {
                showInstall32BitPluginDialog(appInfo.label, appInfo.getPackageName());
            } else {
                Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.app_open_failed), Toast.LENGTH_SHORT).show();
            }
            operating = false;
            return;
        }
        // A pending launch clears its flag and calls launchApp again. The second call passes this
        // branch because the flag is now false, and continues to the actual launch.
        if (appInfo.isLaunchPending()) {
            operating = false;
            appInfo.setLaunchPending(false);
            launchApp(appInfo);
            return;
        }
        // The ad scene is set to the app's package before launch.
        AdManager.getInstance().setScene(appInfo.packageName);
        // When both checks pass, f_2.k().j() is called before launching, as the debug message
        // records.
        if (VirtualCore.R().k(appInfo.packageName) && !V32BitPluginHelper.c()) {
            Logger.debug("plugin", "the 32bit plugin is not running, try to launch");
            com.lody.virtual.client.p.f_2.k().j();
        }
        VirtualAppManager.getInstance().launchApp(appInfo.packageName, new VirtualAppManager.InstallCallback() {
            @Override
            public void onSuccess() {
                if (!isViewActive()) {
                    return;
                }
                AppHiderPresenter.this.operating = false;
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void onFailed() {
                if (!isViewActive()) {
                    return;
                }
                AppHiderPresenter.this.operating = false;
                // Toast needs a looper thread, so a failure reported off the main thread posts its
                // toast to the UI thread. A failure on the main thread shows it directly.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.app_open_failed), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.app_open_failed), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Null-safe and a no-op for hidden dialogs, which lets dismissAllDialogs pass fields that were
     * never created.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Submits the download-backed preparation. PrepareAppCallback then chains onFileReady,
     * installApp and launchApp.
     */
    private void prepareApp(AppInfo appInfo) {
        downloading = true;
        BackgroundTaskRunner.getInstance().submit(new PrepareAppCallback(this, appInfo));
    }

    /**
     * A static class holding the presenter explicitly. All its UI and flag work is skipped once
     * the view is inactive.
     */
    static class PrepareAppCallback implements FileDownloader.DownloadCallback {
        final AppInfo appInfo;
        final AppHiderPresenter presenter;

        PrepareAppCallback(AppHiderPresenter presenter, AppInfo appInfo) {
            this.presenter = presenter;
            this.appInfo = appInfo;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(String progress) {
            if (!presenter.isViewActive()) {
                return;
            }
            Logger.debug("HUDEBUG", "progress:" + progress);
        }

        @Override
        public void onFinished() {
            if (!presenter.isViewActive()) {
                return;
            }
            presenter.downloading = false;
            presenter.operating = false;
        }

        @Override
        public void onFileReady(String filePath, boolean fromCache) {
            if (!presenter.isViewActive()) {
                return;
            }
            presenter.downloading = false;
            Logger.debug("HUDEBUG", "filePath:" + filePath);
            // The downloaded file is installed, and its result goes to DownloadResultListener,
            // which launches the app on success.
            VirtualAppManager.getInstance().installApp(filePath, new DownloadResultListener(this));
        }

        static class DownloadResultListener implements VirtualAppManager.InstallCallback {
            final PrepareAppCallback downloadCallback;

            DownloadResultListener(PrepareAppCallback callback) {
                this.downloadCallback = callback;
            }

            /**
             * Launching after install lets launchApp release the click lock.
             */
            @Override
            public void onSuccess() {
                if (!downloadCallback.presenter.isViewActive()) {
                    return;
                }
                downloadCallback.presenter.launchApp(downloadCallback.appInfo);
            }

            @Override
            public void onFailed() {
                if (!downloadCallback.presenter.isViewActive()) {
                    return;
                }
            }
        }
    }

    /**
     * Routes adapter events to the presenter. onItemClick takes the lock and then chooses a path.
     * An app already installed in the virtual space goes to onAppClicked. A supported app goes to
     * download then install. Any other app is installed straight from its file path with mode
     * false.
     */
    static class AppListItemListener implements AppListAdapter.ItemListener {
         private final AppHiderPresenter presenter;

        AppListItemListener(AppHiderPresenter presenter) { this.presenter = presenter; }

        @Override
        public void onItemClick(int position, AppInfo appInfo) {
            if (presenter.operating) {
                return;
            }
            if (appInfo.virtualInstalled) {
                // The lock is taken before any async work starts, so a second tap during install
                // or launch is ignored.
                presenter.operating = true;
                presenter.onAppClicked(appInfo, position);
                return;
            }
            presenter.operating = true;
            if (VirtualAppManager.getInstance().isSupportedApp(appInfo.getPackageName())) {
                presenter.downloading = true;
                // Marks `downloading` and submits ItemInstallCallback, which installs the file
                // once it is ready.
                BackgroundTaskRunner.getInstance().submit(new ItemInstallCallback(this, appInfo));
                return;
            }
            VirtualAppManager.getInstance().installAppWithMode(appInfo.getFilePath(), false, new ItemInstallFailListener(this, appInfo, position));
        }

        @Override
        public void onAddClick() {
            if (presenter.operating) {
                return;
            }
            StatisticsManager.getInstance().sendNormal("main_click", "add_item_click", false);
            presenter.showSelectAppDialog();
        }

        @Override
        public void onItemDelete(AppInfo appInfo) {
            presenter.showDeleteDialog(appInfo, new DeleteConfirmListener(this, appInfo));
        }

        @Override
        public void onLoadFinished() {
            if (!presenter.isViewActive()) {
                return;
            }
            presenter.setLoading(false);
        }

        /**
         * Stores the selected package name on the presenter and switches the view's loading state
         * on.
         */
        @Override
        public void onItemSelected(AppListViewHolder holder, AppInfo appInfo) {
            presenter.packageName = appInfo.packageName;
            presenter.setLoading(true);
        }

        /**
         * The download callback for first-time installs from the list. It mirrors
         * PrepareAppCallback, but on install success it also records the app as installed.
         */
        static class ItemInstallCallback implements FileDownloader.DownloadCallback {
            final AppInfo appInfo;
            final AppListItemListener listener;

            ItemInstallCallback(AppListItemListener listenerItem, AppInfo appInfo) {
                this.listener = listenerItem;
                this.appInfo = appInfo;
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(String progress) {
                if (!listener.presenter.isViewActive()) {
                    return;
                }
            }

            @Override
            public void onFinished() {
                if (!listener.presenter.isViewActive()) {
                    return;
                }
                listener.presenter.operating = false;
                listener.presenter.downloading = false;
            }

            @Override
            public void onFileReady(String filePath, boolean fromCache) {
                if (!listener.presenter.isViewActive()) {
                    return;
                }
                listener.presenter.downloading = false;
                VirtualAppManager.getInstance().installApp(filePath, new ItemInstallResultListener(this));
            }

            static class ItemInstallResultListener implements VirtualAppManager.InstallCallback {
                final ItemInstallCallback installCallback;

                ItemInstallResultListener(ItemInstallCallback callback) {
                    this.installCallback = callback;
                }

                @Override
                public void onSuccess() {
                    if (!installCallback.listener.presenter.isViewActive()) {
                        return;
                    }
                    StatisticsManager.getInstance().sendWithExtra("hidden_app", "install_vapp", installCallback.appInfo.getPackageName(), false);
                    installCallback.appInfo.virtualInstalled = true;
                    AppDataManager.getInstance().addApp(installCallback.appInfo);
                    AppDataManager.getInstance().save();
                    installCallback.listener.presenter.launchApp(installCallback.appInfo);
                }

                @Override
                public void onFailed() {
                    if (!installCallback.listener.presenter.isViewActive()) {
                        return;
                    }
                }
            }
        }

        /**
         * Handles both outcomes of the direct file install started in onItemClick.
         */
        static class ItemInstallFailListener implements VirtualAppManager.InstallCallback {
            final AppInfo appInfo;
            final AppListItemListener listener;
            final int position;

            ItemInstallFailListener(AppListItemListener listenerItem, AppInfo appInfo, int position) {
                this.listener = listenerItem;
                this.appInfo = appInfo;
                this.position = position;
            }

            @Override
            public void onSuccess() {
                if (!listener.presenter.isViewActive()) {
                    return;
                }
                StatisticsManager.getInstance().sendWithExtra("hidden_app", "install_vapp", appInfo.getPackageName(), false);
                appInfo.virtualInstalled = true;
                AppDataManager.getInstance().addApp(appInfo);
                AppDataManager.getInstance().save();
                listener.presenter.onAppClicked(appInfo, position);
            }

            @Override
            public void onFailed() {
                listener.presenter.operating = false;
                if (!listener.presenter.isViewActive()) {
                    return;
                }
                Toast.makeText(listener.presenter.context, String.format(listener.presenter.context.getString(R.string.app_install_failed), appInfo.getLabel()), Toast.LENGTH_SHORT).show();
            }
        }

        static class DeleteConfirmListener implements DialogInterface.OnClickListener {
            private final AppInfo appInfo;
            private final AppListItemListener listener;

            DeleteConfirmListener(AppListItemListener itemListener, AppInfo appInfo) {
                this.listener = itemListener;
                this.appInfo = appInfo;
            }

            /**
             * Logs and toasts first, then calls VirtualCore.R().b with user 0 and the icon
             * transformer. It then drops the app from AppDataManager and removes its notification.
             * The notification key is the package name with "2" appended, for example
             * "com.example.chat" becomes "com.example.chat2".
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StatisticsManager.getInstance().sendWithExpands("hidden_app", "deleteapp_select_click",
                        new String[]{appInfo.getPackageName(), "delete"}, false);
                Toast.makeText(listener.presenter.context, String.format(listener.presenter.context.getResources().getString(R.string.app_removed), appInfo.label), Toast.LENGTH_SHORT).show();
                AppIconTransformer transformer = new AppIconTransformer(this);
                VirtualCore.R().b(0, appInfo.getPackageName(), null, transformer);
                AppDataManager.getInstance().removeApp(appInfo.packageName);
                NotificationContentProvider.removeNotificationByKey(appInfo.packageName + "2");
                listener.presenter.setLoading(false);
            }

            /**
             * Its String method appends "+", so "Chat" becomes "Chat+". Its Bitmap method returns
             * the bitmap unchanged.
             */
            static class AppIconTransformer implements VirtualCore.i_2 {
                 private final DeleteConfirmListener deleteConfirmListener;

                AppIconTransformer(DeleteConfirmListener confirmListener) { this.deleteConfirmListener = confirmListener; }

                @Override
                public String a(String str) {
                    return str + "+";
                }

                @Override
                public Bitmap a(Bitmap bitmap) {
                    return bitmap;
                }
            }
        }
    }

    /**
     * The order of checks decides the path. A supported app is prepared through download even if
     * it also needs an upgrade. An upgrade is checked only after that, and a plain launch is the
     * fallback.
     */
    private void onAppClicked(AppInfo appInfo, int position) {
        if (VirtualAppManager.getInstance().isSupportedApp(appInfo.getPackageName())) {
            prepareApp(appInfo);
        } else if (VirtualAppManager.getInstance().isNeedUpgrade(appInfo.packageName)) {
            StatisticsManager.getInstance().sendNormal("main_click", "app_item_update", false);
            updateApp(appInfo, position);
        } else {
            launchApp(appInfo);
        }
    }
}
