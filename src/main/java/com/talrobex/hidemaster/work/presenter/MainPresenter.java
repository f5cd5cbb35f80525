/*
 * Drives the home screen: builds five file-category tiles, fills their counts on a background
 * thread, and routes tile and advanced-item clicks to activities while sending analytics events.
 * An sdcard-state event from EventCenter reruns loadQuota, which checks write permission and hands
 * loadCounts to a background thread; reload must build the tiles first or loadCounts has nothing
 * to fill. cancel subscribes to events that push or pop fragments on the host's back stack, and
 * onDestroy calls unregisterAll, dismisses both dialogs and clears the file cache. mainItems is
 * handed to the view through a getter and locked while rebuilt or copied.
 */
package com.talrobex.hidemaster.work.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.framework.utils.PrefUtils;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.cloud.CloudSyncManager;
import com.talrobex.hidemaster.data.StorageDirectoryParcelable;
import com.talrobex.hidemaster.download.DownloadMainFragment;
import com.talrobex.hidemaster.download.DownloadSettingFragment;
import com.talrobex.hidemaster.ui.activity.HideAppLockActivity;
import com.talrobex.hidemaster.ui.activity.IntruderSelfieActivity;
import com.talrobex.hidemaster.ui.activity.PasswordSettingActivity;
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserMainFragment;
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserOperationFragment;
import com.talrobex.hidemaster.ui.activity.notification.message.NotificationSettingActivity;
import com.talrobex.hidemaster.ui.dialog.CommonPromptDialog;
import com.talrobex.hidemaster.ui.widget.mainpopup.MainFunctionGuideDialogFragment;
import com.talrobex.hidemaster.util.ClickGuard;
import com.talrobex.hidemaster.util.GoogleDriveApi;
import com.talrobex.hidemaster.util.HideActionsKt;
import com.talrobex.hidemaster.util.HideFileExtraCache;
import com.talrobex.hidemaster.util.NoteCallbacks;
import com.talrobex.hidemaster.util.RequestPermissionsUtils;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.storage.StorageUtils;
import com.talrobex.hidemaster.work.contract.StorageContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.FragmentHelper;
import com.talrobex.hidemaster.work.helper.FragmentTagHolder;
import com.talrobex.hidemaster.work.helper.TipPopupHelper;
import com.talrobex.hidemaster.work.helper.event.EventCenter;
import com.talrobex.hidemaster.work.manager.SelfiePhotoManager;
import com.talrobex.hidemaster.work.model.AdvancedItem;
import com.talrobex.hidemaster.work.model.ItemModel;
import com.talrobex.hidemaster.work.model.MainHideFileItemModel;
import com.talrobex.hidemaster.work.model.MainListItem;
import com.video.cap.download.DownloadManager;
import app.db.ExternalDbManager;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<StorageContract.View2> implements StorageContract.Presenter {

    private static final String TAG = "MainPresenter";
    /**
     * Advanced-feature entries exposed through getGroups; onAdvItemClicked reads the entry at the
     * clicked position and writes it back under this list's monitor.
     */
    private final ArrayList<AdvancedItem> groups = new ArrayList<>();
    private ArrayList<MainListItem> items = new ArrayList<>();
    /**
     * The home tiles in display order photo, video, doc, audio, note; loadCounts pairs tile i with
     * entry i of its action-type list, so this order and that list must stay in step.
     */
    private final ArrayList<MainHideFileItemModel> mainItems = new ArrayList<>();
    private Activity activity;
    /**
     * Stays -1 until loadCounts reads the intruder record count; getUnreadCount clamps it with
     * Math.max, so -1 shows as 0 and the view never gets a negative badge.
     */
    private int intruderCount = -1;
    private ClickGuard helper = new ClickGuard();
    /**
     * Tag tracker taken from the application helper; showPicker reports the selected back-stack
     * tag to it.
     */
    private final FragmentTagHolder dataManager;
    /**
     * Built lazily by showIntruderDialog and set back to null by its dismiss listener, so each
     * showing starts from a freshly built dialog.
     */
    CommonPromptDialog intruderDialog;


    /**
     * Dismissed together with intruderDialog in onDestroy when it is showing.
     */
    CommonPromptDialog guideDialog;

    public MainPresenter(Activity activity) {
        this.activity = activity;
        dataManager = PrivacySpaceApplication.getInstance().applicationHelper.getTagTracker();
        // The anonymous subscriber holds this presenter, so it stays live until onDestroy calls
        // unregisterAll; each sdcard state change reruns loadQuota so the tile counts follow the
        // storage.
        EventCenter.getInstance().register(new EventCenter.Subscriber("method_on_sdcard_state_changed") {
            @Override
            public void onEvent(String eventType, Object... args) {
                onSdcardStateChanged();
            }
        });
    }

    private boolean isViewVisible() {
        return getView3() == null ? false : getView3().isActive();
    }

    /**
     * Each dialog is dismissed only if it is non-null and currently showing, so calling this with
     * no dialogs built is harmless.
     */
    private void dismissDialogs() {
        dismissDialog(intruderDialog);
        dismissDialog(guideDialog);
    }

    /**
     * 清理旧数据
     */
    private void clearOldRecords() {
        // 60天之前的记录
        long time = System.currentTimeMillis() - 5184000000L;
        // The cutoff subtracts 5,184,000,000 ms, which is 60 days × 86,400,000 ms per day, from
        // the current time, so only records older than that are deleted.
        AppGlobals.AppContextHolder.deleteRecordsBefore(time);
    }



    /**
     * The last constructor argument is the tile type that onItemClicked switches on, 4 to 8. The
     * tiles are created outside the lock and only the clear-and-add runs under it, so loadCounts
     * copying under the same lock sees either the old five tiles or the new five, never a
     * half-filled list.
     */
    private void buildMainItems() {
        MainHideFileItemModel photoItem = new MainHideFileItemModel(R.drawable.photos_main, R.drawable.bg_2d2f66_8dp, R.string.title_photo, 4);
        MainHideFileItemModel videoItem = new MainHideFileItemModel(R.drawable.videos_main, R.drawable.bg_2d2f66_8dp, R.string.title_video, 5);
        MainHideFileItemModel docItem = new MainHideFileItemModel(R.drawable.docs_main, R.drawable.bg_272744_8dp, R.string.title_docs, 6);
        MainHideFileItemModel audioItem = new MainHideFileItemModel(R.drawable.audios_main, R.drawable.bg_272744_8dp, R.string.title_audios, 7);
        MainHideFileItemModel noteItem = new MainHideFileItemModel(R.drawable.notes_main, R.drawable.bg_272744_8dp, R.string.title_notes, 8);

        synchronized (mainItems) {

            mainItems.clear();

            mainItems.add(photoItem);
            mainItems.add(videoItem);
            mainItems.add(docItem);
            mainItems.add(audioItem);
            mainItems.add(noteItem);

        }
    }

    private void onSdcardStateChanged() {
        loadQuota();
    }

    /**
     * Without write permission nothing happens; otherwise old records are purged before the
     * external database is initialised with the activity.
     */
    public void refreshPrivacy() {
        if (RequestPermissionsUtils.INSTANCE.checkWritePermissions((Context) activity)) {
            clearOldRecords();
            ExternalDbManager.getInstance().init(activity);
        }
    }


    public List<AdvancedItem> getGroups() {
        return groups;
    }

    public ArrayList<MainHideFileItemModel> getMainItems() {


        return mainItems;
    }

    public List<MainListItem> getItems() {
        return items;
    }

    public int getUnreadCount() {
        return Math.max(intruderCount, 0);
    }

    /**
     * Shows the add-button guide at most once: it needs the preference flag unset and
     * HidePathManager enabled, and the flag is set right after, so later calls skip it and return
     * false. The dialog is only attached when the activity is a BaseActivity, yet the flag is set
     * and true returned either way.
     */
    public boolean showAddButtonGuide() {
        boolean showed = false;
        if (!PrefUtils.getBoolean("sp_show_add_button_guide", false)  && HidePathManager.INSTANCE.isEnabled()) {
            StatisticsManager.getInstance().sendNormal("first_guide", "newusers_add_guide_show", false);
            // On click the guide closes and the view, if still attached, switches to its empty
            // state.
            MainFunctionGuideDialogFragment.Companion.getInstance().setOnMainFunPopupClickListener(() -> {
                StatisticsManager.getInstance().sendNormal("first_guide", "newusers_add_guide_click", false);
                MainFunctionGuideDialogFragment.Companion.getInstance().close();
                if (getView3() != null) {
                    getView3().showEmpty();
                }
            });
            Log.d("basic", "showAddButtonGuide");
            if (activity instanceof BaseActivity) {
                MainFunctionGuideDialogFragment.Companion.getInstance().showDialog(((BaseActivity) activity).getSupportFragmentManager(), "MainActivity");
            }
            PrefUtils.putBoolean("sp_show_add_button_guide", true);
            showed = true;
        }

        // The diagnostic logging runs only when exactly two storage directories are reported and
        // has no effect on the return value.
        ArrayList<StorageDirectoryParcelable> list = StorageUtils.getStorageDirectories(activity);
        if (list.size() == 2) {
            LogUtils.debug(TAG, HidePathManager.INSTANCE.getExternalStorageRoot());
            LogUtils.debug(TAG, HidePathManager.INSTANCE.getExternalPath());
            LogUtils.debug(TAG, list.get(0).path);
            LogUtils.debug(TAG, list.get(1).path);
            LogUtils.debug(TAG, Build.MODEL);
            LogUtils.debug(TAG, Build.VERSION.SDK);
            LogUtils.debug(TAG, Build.VERSION.RELEASE);
            LogUtils.debug(TAG, Process.myPid());
        }
        return showed;
    }

    /**
     * Shows the intruder prompt only when the show-tips flag is set and the override flag is
     * clear. Showing clears show-tips and sets override, and dismissal clears override again, so
     * the prompt cannot be reopened while open and needs show-tips set anew before it shows again.
     */
    public void showIntruderDialog() {



        if (LocalSettings.isShowSelfieTipsDialog() && !LocalSettings.isFlagOverride()) {
            // A one-element array lets the confirm handler record the choice for the dismiss
            // listener, a separate lambda; a confirm sends the confirm event and every other
            // dismissal sends close.
            final boolean[] isConfirm = {false};
            if(intruderDialog==null) {
                intruderDialog = new CommonPromptDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.intruder_reminder))
                        .setMessage(activity.getString(R.string.intruder_reminder_desc))  // 描述
                        .setConfirmText(activity.getString(R.string.check), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 确认
                                activity.startActivity(new Intent(activity, IntruderSelfieActivity.class));

                                isConfirm[0] = true;
                                StatisticsManager.getInstance().sendWithExtra("intruder", "intruder_window_click", "confirm", false);
                                // This dismiss fires the dismiss listener, which then sees
                                // isConfirm true and skips the close event.
                                intruderDialog.dismiss();
                            }
                        })
                        .setCancelText(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 取消
                                intruderDialog.dismiss();

                            }
                        }).create();

                // Runs after either button and after any other dismissal; nulling the field makes
                // the next call rebuild the dialog with a fresh isConfirm.
                intruderDialog.setOnDismissListener((dialog) -> {
                    if (!isConfirm[0]) {
                        StatisticsManager.getInstance().sendWithExtra("intruder", "intruder_window_click", "close", false);
                    }
                    LocalSettings.setFlagOverride(false);
                    intruderDialog = null;
                });
            }

            // The dialog is shown only with the last captured selfie bitmap; with none, the dialog
            // just built is dropped and neither flag changes, so a later call can try again.
            Bitmap thumbnail = SelfiePhotoManager.getInstance().lastBitmap;
            if (thumbnail != null) {
                Drawable bigDrawable = new BitmapDrawable(thumbnail);
                intruderDialog.setBigImage(bigDrawable);

                LocalSettings.setShowSelfieTipsDialog(false);

                intruderDialog.show();
                /*弹框后更新flag*/
                LocalSettings.setFlagOverride(true);
                StatisticsManager.getInstance().sendNormal("intruder", "intruder_window_show", false);
            } else {
                intruderDialog = null;
            }
        }
    }

    /**
     * A failed update or a null quota both reach the view as showStorage(null), so the view must
     * accept null; the callback returns null because its interface expects a return value.
     */
    public void fetchStorageQuota() {
        GoogleDriveApi.INSTANCE.updateDriveStorageQuotaUsageState((isSuccess, quota) -> {

            if (getView3() == null) {
                return null;
            }

            if (isSuccess && quota != null) {
                getView3().showStorage(quota);
            } else {
                getView3().showStorage(null);
            }

            return null;
        });
    }

    /**
     * Reads the intruder count, then sets count on each tile: notes come from NoteCallbacks and
     * the other types from the hidden-file count for the action's file type. The copy of mainItems
     * is shallow, so counts land on the same tile objects the view holds; after each tile,
     * setProgressVisible with showLoad is posted to the main thread.
     */
    @WorkerThread
    public void loadCounts(boolean showLoad) {
        if (!RequestPermissionsUtils.INSTANCE.checkWritePermissions((Context) activity)) {
            return;
        }

        // Tile i takes the action type at index i, e.g. index 3 pairs the audio tile with "audio",
        // so this list follows buildMainItems' order.
        List<String> actionTypes = new ArrayList<>();
        actionTypes.add("photo");
        actionTypes.add("video");
        actionTypes.add("doc");
        actionTypes.add("audio");
        actionTypes.add("action_notes");
        intruderCount = AppGlobals.AppContextHolder.getIntruderCount(true);
        List<MainHideFileItemModel> snapshot;
        synchronized (mainItems) {
            // Copying under the lock lets buildMainItems clear and refill mainItems meanwhile
            // without disturbing this loop.
            snapshot = new ArrayList<>(mainItems);
        }
        for (int i = 0; i < snapshot.size(); i++) {

            String t = actionTypes.get(i);
            if ("action_download".equals(t)) {

                Pair<Integer, Integer> successAndTotal = DownloadManager.getInstance().getSuccessAndTotal(getViewContext());
                snapshot.get(i).count = successAndTotal.second;
                snapshot.get(i).successCount = successAndTotal.first;


            } else if ("action_notes".equals(t)) {
                snapshot.get(i).count = NoteCallbacks.Companion.getInstance().getNoteCount();
            } else {
                snapshot.get(i).count = AppGlobals.AppContextHolder.getHiddenFileCount(HidePathManager.actionTypeToFileType(t), true);
            }

            // The index is captured in a final local for the posted lambda, and the view is
            // checked again on the main thread because it may have detached before the post runs.
            final int index = i;
            ThreadUtils.runOnMainThread(() -> {
                if(getView3()!=null) {
                    getView3().setProgressVisible(index, showLoad);
                }
            });
        }


    }

    @Override
    public void loadQuota() {
        if (!RequestPermissionsUtils.INSTANCE.checkWritePermissions((Context) activity)) {
            return;
        }

        // Counts are read off the main thread with showLoad false, so each tile's progress
        // indicator is hidden once its count is set.
        ThreadUtils.runInBackground(() -> loadCounts(false));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // The subscribers from the constructor and from cancel are anonymous classes holding this
        // presenter and the host activity, so they are dropped here along with the dialogs.
        EventCenter.getInstance().unregisterAll();
        dismissDialogs();


        // The external database is closed only when CloudSyncManager reports a pending download.
        if (CloudSyncManager.hasPendingDownload()) {
            ExternalDbManager.getInstance().close();
        }

        HideFileExtraCache.INSTANCE.clear();
    }

    @Override
    public void onResume() {
        super.onResume();




    }

    @Override
    public void reload() {
        // Tiles are rebuilt before the view shows loading; their counts are filled later by
        // loadQuota.
        buildMainItems();
        if(getView3()!=null) {
            getView3().showLoading();
        }

    }

    /**
     * Registers the fragment-navigation subscribers bound to the host from getViewContext, which
     * must be an AppCompatActivity or the cast throws ClassCastException. Each event swaps
     * fragments inside R.id.fragment_layout, and the subscribers stay registered until onDestroy
     * calls unregisterAll.
     */
    @Override
    public void cancel() {
        /*当前activity*/
        final AppCompatActivity hostActivity = (AppCompatActivity) getViewContext();
        EventCenter.getInstance().register(new EventCenter.Subscriber("pop_fragment") {
            @Override
            public void onEvent(String eventType, Object... args) {
                // The optional first argument is the back-stack tag to pop to; with no arguments
                // the tag stays null and is passed to popBackStackTo as is.
                String tag = null;
                if (args.length > 0) {
                    tag = (String) args[0];
                }
                FragmentHelper.popBackStackTo(hostActivity.getSupportFragmentManager(), tag);
                if (hostActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    //stack为0相当于回到首页，更新quota
                    loadQuota();
                }
            }
        });
        // Both browser-main events use the tag BrowserMainFragment and reset the tip popup's
        // dismissed state; this one goes through addFragmentIfAbsent, the add_ event through
        // addFragmentWithAnim with a left-out exit animation.
        EventCenter.getInstance().register(new EventCenter.Subscriber("replace_browser_main_fragment") {
            @Override
            public void onEvent(String eventType, Object... args) {
                FragmentHelper.addFragmentIfAbsent(hostActivity.getSupportFragmentManager(), R.id.fragment_layout, "BrowserMainFragment",
                        new BrowserMainFragment(), true);
                /*重置dismiss状态*/
                TipPopupHelper.INSTANCE.resetDismissed();
            }
        });
        EventCenter.getInstance().register(new EventCenter.Subscriber("add_browser_main_fragment") {
            @Override
            public void onEvent(String eventType, Object... args) {
                FragmentHelper.addFragmentWithAnim(hostActivity.getSupportFragmentManager(), R.id.fragment_layout, "BrowserMainFragment",
                        new BrowserMainFragment(), true, 0,
                        R.anim.anim_left_out);
                /*重置dismiss状态*/
                TipPopupHelper.INSTANCE.resetDismissed();
            }
        });
        EventCenter.getInstance().register(new EventCenter.Subscriber("replace_browser_operation_fragment") {
            @Override
            public void onEvent(String eventType, Object... args) {
                // Missing or null arguments leave an empty uri, which still opens the operation
                // fragment.
                String uri = "";
                if (args != null && args.length > 0) {
                    uri = (String) args[0];
                }

                BrowserOperationFragment browserOperationFragment = new BrowserOperationFragment();
                browserOperationFragment.setArguments(BrowserOperationFragment.Companion.createArguments(uri));
                FragmentHelper.addFragmentWithAnim(hostActivity.getSupportFragmentManager(), R.id.fragment_layout, "Browser",
                        browserOperationFragment, true, 0, 0);
            }
        });

        EventCenter.getInstance().register(new EventCenter.Subscriber("add_download_main") {
            @Override
            public void onEvent(String eventType, Object... args) {
                // forceRefresh is true only when the first argument is Boolean.TRUE; a non-Boolean
                // first argument throws ClassCastException and a null one throws
                // NullPointerException on unboxing.
                boolean forceRefresh = args != null && args.length > 0 && (Boolean) args[0];

                FragmentHelper.addFragment(hostActivity.getSupportFragmentManager(), R.id.fragment_layout, "DownloadMainFragment",
                        DownloadMainFragment.newInstance(hostActivity, hostActivity.getSupportFragmentManager(),
                                forceRefresh), true);

            }
        });

        EventCenter.getInstance().register(new EventCenter.Subscriber("add_download_main_setting") {
            @Override
            public void onEvent(String eventType, Object... args) {
                FragmentHelper.addFragment(hostActivity.getSupportFragmentManager(), R.id.fragment_layout, "DownloadSettingFragment",
                        new DownloadSettingFragment(), true);
            }
        });


    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);


    }



    /**
     * Selects the name of the back-stack entry just below index, e.g. index 2 picks entry 1's
     * name; index 0 or below selects a null tag.
     */
    @Override
    public void showPicker(FragmentManager fragmentManager, int index) {

        String tag = null;
        if (index > 0) {
            tag = fragmentManager.getBackStackEntryAt(index - 1).getName();

        }
        dataManager.selectTag(tag);
    }



    /**
     * ClickGuard.canClick drops rapid repeat taps. Tile types 4 to 7 take action types 0 to 3 of
     * HidePathManager's list by position and open with request codes 108 to 111; type 8 opens
     * notes with code 113 and no action type; any other type does nothing.
     */
    public void onItemClicked(ItemModel item) {
        if (!ClickGuard.canClick()) {
            return;
        }
        String actionType = "";

        int count = 0;

        if (item instanceof MainHideFileItemModel) {
            count = ((MainHideFileItemModel) item).count;
        }

        switch (item.type) {
            case 4:
                actionType = (String) HidePathManager.INSTANCE.getActionTypes().get(0);
                StatisticsManager.getInstance().sendNormal("main", "photo_click", false);
                HideActionsKt.openActionTypeActivity(activity, actionType, 108);
                break;
            case 5:
                actionType = (String) HidePathManager.INSTANCE.getActionTypes().get(1);

                StatisticsManager.getInstance().sendNormal("main", "video_click", false);
                HideActionsKt.openActionTypeActivity(activity, actionType, 109);
                break;

            case 6:
                actionType = (String) HidePathManager.INSTANCE.getActionTypes().get(2);

                StatisticsManager.getInstance().sendNormal("main", "doc_click", false);
                HideActionsKt.openActionTypeActivity(activity, actionType, 110);

                break;
            case 7:
                actionType = (String) HidePathManager.INSTANCE.getActionTypes().get(3);

                StatisticsManager.getInstance().sendNormal("main", "music_click", false);
                HideActionsKt.openActionTypeActivity(activity, actionType, 111);

                break;
            case 8:
                StatisticsManager.getInstance().sendNormal("main", "note_click", false);
                HideActionsKt.openNoteTypeActivity(activity, 113);
                break;
            default:
                break;
        }


    }

    /**
     * The entry's action picks the screen: 4 opens the hide-icon lock screen, 9 notification
     * settings marked from_main, 10 password settings, and any other action does nothing.
     * groups.get throws IndexOutOfBoundsException if i is outside the list.
     */
    public void onAdvItemClicked(RecyclerView.ViewHolder holder, int i) {
        AdvancedItem group = groups.get(i);
        switch (group.action) {
            case 4:
                StatisticsManager.getInstance().sendNormal("main", "adv_hideicon_click", false);
                /*隐藏应用图标*/
                activity.startActivity(new Intent(activity, HideAppLockActivity.class));
                break;

            case 9:
                StatisticsManager.getInstance().sendNormal("main", "adv_notif_click", false);
                NotificationSettingActivity.start(getViewContext(), "from_main");
                break;

            case 10:
                StatisticsManager.getInstance().sendNormal("main", "adv_password_click", false);
                PasswordSettingActivity.start(activity);
                break;

            default:
                break;
        }

        synchronized (groups) {
            groups.set(i, group);

        }

    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
