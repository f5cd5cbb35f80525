/*
 * A screen that lists download history in a grouped RecyclerView, with toolbar actions for adding
 * a download, opening settings, a more-menu, select-all and delete. initView shows a progress
 * dialog and starts a loader after 300 ms. onLoadFinished hands the rows to the presenter, which
 * groups them, then creates or refreshes the adapter; a first empty result gets one delayed retry.
 * Live download events come from the DownloadManager singleton through a listener registered in
 * onCreate and removed in onDestroy. Each event is moved to the main thread and used to update
 * single rows, looked up through the presenter's indexes. Adapter mode 0 is the selection state,
 * with delete and select-all shown; mode 1 shows the options menu, and toggleEditMode switches
 * between them.
 */
package com.talrobex.hidemaster.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talrobex.framework.utils.LocaleUtils;
import com.talrobex.framework.utils.NetworkUtils;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.base.BaseFragment;
import com.talrobex.hidemaster.download.data.HistoryGroup;
import com.talrobex.hidemaster.download.dialog.ConfirmDeleteDialog;
import com.talrobex.hidemaster.download.history.DownloadHistoryAdapter;
import com.talrobex.hidemaster.download.settings.DownloadSettings;
import com.talrobex.hidemaster.loader.DownloadHistoryLoader;
import com.talrobex.hidemaster.ui.dialog.CommonProgressDialog;
import com.talrobex.hidemaster.ui.dialog.CommonPromptDialog;
import com.talrobex.hidemaster.ui.widget.DownloadMainPopWindow;
import com.talrobex.hidemaster.ui.widget.TitleBar;
import com.talrobex.hidemaster.util.ClickDebouncer;
import com.talrobex.hidemaster.util.DeviceIdHelper;
import com.talrobex.hidemaster.util.RateDialogHelper;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.DownloadHistoryContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.FragmentHelper;
import com.talrobex.hidemaster.work.helper.event.EventCenter;
import com.talrobex.hidemaster.work.presenter.DownloadPresenter;
import com.video.cap.download.DownloadManager;
import com.video.cap.download.contentprovider.DownloadHistory;

import androidx.loader.app.LoaderManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class DownloadMainFragment extends BaseFragment implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<List<DownloadHistory>>,
        DownloadHistoryContract.View2, FragmentHelper.Refreshable {
    public static final String FRAGMENT_TAG = "DownloadMainFragment";
    /**
     * Argument key read in initAdapter. When it is true, on the first start, with wifi-only off,
     * the wifi prompt is shown.
     */
    public static final String EXTRA_START_FROM_NEW_CREATE = "start_activity_from_new_create";

    /**
     * The only loader this fragment uses. It is checked in onCreateLoader and onLoadFinished and
     * passed to every init, restart and destroy call.
     */
    private static final int LOADER_ID = 0;
    private ImageView addButton;
    private CommonProgressDialog progressDialog;
    /**
     * Set to false only after an empty result has scheduled its one retry. After that, later empty
     * results show the empty view instead of retrying.
     */
    private boolean firstLoad = true;
    private Group menuGroup;
    private Button deleteButton;
    private ImageView menuButton;
    /**
     * Created lazily on the first empty load and reused for later posts. onDestroy removes it from
     * the RecyclerView's queue.
     */
    private Runnable reloadRunnable;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private DownloadPresenter presenter;
    private CheckBox selectAllBox;
    private ImageView settingButton;
    private DownloadHistoryAdapter adapter;

    private Request imageRequestCache;
    /**
     * Created with the fragment, added to DownloadManager in onCreate and removed in onDestroy.
     */
    private DownloadManager.DownloadListener2 downloadListener = new FragmentDownloadCallback(this);


    /**
     * Holds the fragment only through a weak reference, so the DownloadManager singleton keeping
     * this listener does not keep the fragment alive. Each callback posts its work to the main
     * thread. It returns early if the fragment was collected or the adapter does not exist yet,
     * which is the case before the first load finishes.
     */
    private static class FragmentDownloadCallback implements DownloadManager.DownloadListener2 {
        private WeakReference<DownloadMainFragment> fragmentRef;

        @Override
        public void onStart(final DownloadHistory history) {
            ThreadUtils.runOnMainThread(() -> {
                DownloadMainFragment fragment = fragmentRef.get();
                if (fragment == null || fragment.adapter == null) {
                    return;
                }
                // The presenter's index is used directly as an adapter position, and it is applied
                // only while group 0 is expanded.
                int index = fragment.presenter.indexOf(history);
                if (index >= 0) {
                    if (fragment.adapter.isGroupExpanded(0)) {
                        fragment.adapter.notifyItemChanged(index);
                    }
                }
            });
        }

        @Override
        public void onProgress(String filePath, final long curByte, final long totalByte) {
            ThreadUtils.runOnMainThread(() -> {
                DownloadMainFragment fragment = fragmentRef.get();
                if (fragment == null || fragment.adapter == null ||
                        fragment.recyclerView == null) {
                    return;
                }

                // Looks the row up by file path and current byte count; a negative result means no
                // matching row.
                int index = fragment.presenter.findIndex(filePath, curByte);
                if (index >= 0 && fragment.adapter.isGroupExpanded(0)) {
                    // findViewHolderForAdapterPosition gives null for rows that are not laid out.
                    // The instanceof check skips both null and non-child holders, so only visible
                    // child rows have their progress drawn. The holder is updated in place rather
                    // than being rebound through notifyItemChanged.
                    RecyclerView.ViewHolder viewHolder = fragment.recyclerView.findViewHolderForAdapterPosition(index);
                    if (viewHolder instanceof DownloadHistoryAdapter.ChildViewHolder) {
                        DownloadHistoryAdapter.ChildViewHolder childViewHolder =
                                (DownloadHistoryAdapter.ChildViewHolder) viewHolder;
                        fragment.adapter.updateProgress(childViewHolder,
                                fragment.presenter.getHistory(index), curByte, totalByte);
                    }
                }
            });
        }

        @Override
        public void onComplete(final DownloadHistory history) {
            ThreadUtils.runOnMainThread(() -> {
                DownloadMainFragment fragment = fragmentRef.get();
                if (fragment == null || fragment.adapter == null) {
                    return;
                }
                if (history == null) {
                    return;
                }
                // Status 0 is the status that the delete path counts as a finished download (those
                // items go to the recycle bin). The rate dialog is tried only for such items, and
                // only while the activity is not finishing.
                if (history.getStatus() == 0) {
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        RateDialogHelper.tryShowRateDialog(fragment.getActivity(), 6, null);
                    }
                }
                // After a completion, the rows are regrouped, fully rebound, re-scrolled through
                // scheduleAdapterRefresh, and the select-all box is synced to the presenter's
                // editing state.
                fragment.presenter.getRange(history);
                fragment.adapter.notifyDataSetChanged();
                fragment.scheduleAdapterRefresh();
                fragment.selectAllBox.setChecked(fragment.presenter.isEditing());
            });
        }


        private FragmentDownloadCallback(DownloadMainFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onPreStart(final DownloadHistory item) {
            LogUtils.debug("VideoFileDownload", "current thread: " + Thread.currentThread().getName());
            ThreadUtils.runOnMainThread(() -> {
                DownloadMainFragment fragment = fragmentRef.get();
                if (fragment == null || fragment.adapter == null) {
                    return;
                }
                // Here getCountOf supplies the row index, with the same group-0 rule as onStart.
                int index = fragment.presenter.getCountOf(item);
                if (index >= 0) {
                    if (fragment.adapter.isGroupExpanded(0)) {
                        fragment.adapter.notifyItemChanged(index);
                    }
                }
            });
        }
    }

    /**
     * One dialog is created lazily and then reused. If it is already showing, it is dismissed
     * first and shown again.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CommonProgressDialog(getContext(), false);
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

    /**
     * After 250 ms, scrolls to group 0 and then group 1. It is posted on the RecyclerView so it
     * runs on the main thread. It needs the adapter to exist when the post runs, and each caller
     * sets or checks the adapter first.
     */
    private void scheduleAdapterRefresh() {
        recyclerView.postDelayed(() -> {
            adapter.scrollToGroup(0);
            adapter.scrollToGroup(1);
        }, 250L);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Binds the manager before adding the listener. onDestroy undoes both in reverse order.
     */
    private void registerDownloadListeners() {
        DownloadManager.getInstance().bind(getContext());
        DownloadManager.getInstance().addListener(downloadListener);
    }

    /**
     * Pauses every history the presenter holds, not only the selected ones.
     */
    private void pauseAllDownloads() {
        List<DownloadHistory> allHistories = presenter.getAll();
        DownloadManager.getInstance().pauseTasks(allHistories);
    }

    /**
     * Resumes only the selected histories. It does nothing when the manager is not ready or
     * nothing is selected.
     */
    private void resumeAllDownloads() {
        if (!DownloadManager.getInstance().isReady()) {
            return;
        }
        List<DownloadHistory> allHistories = presenter.getSelected();
        if (allHistories.isEmpty()) {
            return;
        }
        DownloadManager.getInstance().startTasks(getContext(), allHistories);
    }

    /**
     * Counts the status-0 entries among the presenter's histories and builds a plural message for
     * them. For example, 3 entries of which 2 have status 0 give the message for 2 items, and the
     * recycler offset later grows by 2. The message is set only when the count is non-zero and the
     * activity is alive. The listener is attached after show(); it only runs on a later click.
     */
    private void showDeleteConfirm() {
        final List<DownloadHistory> selectedList = presenter.getHistories();
        int selectedCount = 0;
        for (DownloadHistory item : selectedList) {
            if (item.getStatus() == 0) {
                selectedCount++;
            }
        }
        ConfirmDeleteDialog dialog = new ConfirmDeleteDialog();
        final int finalSelectedCount = selectedCount;
        if (finalSelectedCount != 0) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                dialog.setMessage(getActivity().getResources()
                        .getQuantityString(
                                R.plurals.items_will_be_moved_to_recycle_bin,
                                finalSelectedCount, finalSelectedCount));
            }
        }
        dialog.show(getChildFragmentManager(), "ConfirmDeleteDialog");

        dialog.setConfirmListener(view -> {
            // The list captured when the dialog opened is handed back to the presenter, even if
            // the presenter's histories changed while the dialog was open.
            presenter.setHistories(selectedList);

            StatisticsManager.getInstance().sendNormal("downloader", "list_more_delete", false);

            if (finalSelectedCount != 0) {
                // Adds this deletion's status-0 count to the stored offset. For example, an offset
                // of 5 plus 2 deleted items stores 7.
                int newCount = LocalSettings.getRecyclerCountOffset() + finalSelectedCount;
                LocalSettings.setRecyclerCountOffset(newCount);
                LiveEventBus.get("key_download_refresh").post(null);
            }
            // 取消删除列表中的下载
            boolean shouldReload = false;
            if (DownloadManager.getInstance().isReady()) {
                for (DownloadHistory delete : selectedList) {
                    // 未下载成功的话则取消下载中项目
                    if (delete.getStatus() != 0) {
                        boolean shouldReloadFile = DownloadManager.getInstance().cancelTask(delete.getFilePath(),
                                delete.getTaskInfo().getDownloadUrl());
                        if (!shouldReload) {
                            shouldReload = shouldReloadFile;
                        }
                    }
                }
            }
            if (shouldReload) {
                // The refresh event is sent 300 ms after the cancellations, and only if at least
                // one of them returned true.
                selectAllBox.postDelayed(() -> {
                    LiveEventBus.get("key_download_refresh").post(null);
                }, 300);
            }
        });
    }

    /**
     * Returns false when an adapter already exists, so onLoadFinished knows to refresh instead.
     * The adapter is built once from the presenter's grouping of the first loaded list. This needs
     * getArguments() to be non-null, which newInstance guarantees.
     */
    private boolean initAdapter(List<DownloadHistory> histories) {
        if (adapter != null) {
            return false;
        }
        adapter = new DownloadHistoryAdapter(presenter.groupHistories(histories));
        recyclerView.setAdapter(adapter);
        // Selecting a group syncs the select-all box and then flips the edit mode.
        adapter.setGroupSelectListener((downloadHistoryGroup, groupPos, selectIds) -> {
            selectAllBox.setChecked(presenter.isEditing());
            toggleEditMode();
        });

        adapter.setChildClickListener(
                (downloadHistoryGroup, groupPos, childPos, item) -> presenter.addGroup(groupPos,
                        childPos, item, downloadHistoryGroup));

        scheduleAdapterRefresh();

        Bundle args = getArguments();
        final boolean start_from_new_create = args.getBoolean(EXTRA_START_FROM_NEW_CREATE, false);
        // All three conditions must hold. The 500 ms delay lets the list appear first, and
        // showWifiOnlyDialog re-checks the context when the delay ends.
        if (DownloadSettings.isFirstStart() && start_from_new_create && !DownloadSettings.isOnlyWifi()) {
            recyclerView.postDelayed(this::showWifiOnlyDialog, 500);
        }
        return true;
    }

    /**
     * 显示更多的操作状态列表
     */
    private void showMoreMenu() {
        Context context = requireContext();
        DownloadMainPopWindow popWindow = new DownloadMainPopWindow(context);
        // The offset is negated for right-to-left layouts, so the popup shifts toward the mirrored
        // side.
        int xOff = DeviceIdHelper.getMenuOffset(context);
        if (LocaleUtils.isRtl()) {
            xOff = -xOff;
        }
        popWindow.showAsDropDown(menuButton, xOff, 0);
        // Menu positions: 1 toggles edit mode, 2 resumes the selected downloads, 3 pauses all of
        // them. Any other position does nothing, and nothing happens at all when the presenter has
        // no items.
        popWindow.setListener(position -> {
            if (presenter.hasNoItems()) {
                return;
            }
            if (position == 1) {
                toggleEditMode();
            } else if (position == 3) {
                pauseAllDownloads();
                StatisticsManager.getInstance().sendNormal(
                        "downloader", "list_more_pause_all", false);
            } else if (position == 2) {
                // 如果当前是只在wifi下才下载的
                if (DownloadSettings.isOnlyWifi() && !NetworkUtils.isWifiConnected()) {
                    // Resuming is refused with a toast while wifi-only is on and no wifi is
                    // connected.
                    ToastUtils.showToastSafely(getContext().getString(R.string.label_download_only_wifi));
                    return;
                }
                resumeAllDownloads();
                StatisticsManager.getInstance().sendNormal(
                        "downloader", "list_more_resume_all", false);
            }
        });
    }

    /**
     * 显示只在Wifi下
     */
    private void showWifiOnlyDialog() {
        // Runs after a delay, so the fragment may already be detached by then.
        if (getContext() == null) {
            return;
        }
        Resources res = getResources();
        Dialog mOnlyWifiDlg = new CommonPromptDialog.Builder(getActivity())
                .setLogo(ResourcesCompat.getDrawable(res,
                        R.drawable.ic_alert, null))
                .setCancelText(getString(R.string.cancel), (dialog, which) -> {
                    // Both buttons clear the first-start flag, so the prompt, which requires
                    // isFirstStart, appears at most once. Cancel also turns wifi-only off.
                    DownloadSettings.setFirstStart(false);
                    DownloadSettings.setOnlyWifi(false);
                    dialog.dismiss();
                })
                .setConfirmText(getString(R.string.confirm), (dialog, which) -> {
                    DownloadSettings.setOnlyWifi(true);
                    if (!NetworkUtils.isWifiConnected()) {
                        // Turning wifi-only on while off wifi pauses every download right away.
                        pauseAllDownloads();
                    }
                    dialog.dismiss();
                    DownloadSettings.setFirstStart(false);
                })
                .setMessage(getString(R.string.label_confirm_to_enable_wifi_download))
                .setLogo(ResourcesCompat.getDrawable(res, R.drawable.ic_alert, null))
                .create();
        // The dialog cannot be dismissed by back or an outside touch, so one of the two buttons
        // must decide.
        mOnlyWifiDlg.setCancelable(false);
        mOnlyWifiDlg.setCanceledOnTouchOutside(false);
        mOnlyWifiDlg.show();
    }

    private void toggleEditMode() {
        // Mode 0 goes to mode 1: the menu button and menu group are shown, and the delete button
        // and select-all box are hidden and unchecked.
        if (adapter.getMode() == 0) {
            adapter.setMode(1);
            deleteButton.setVisibility(View.GONE);
            menuButton.setVisibility(View.VISIBLE);
            selectAllBox.setVisibility(View.GONE);
            selectAllBox.setChecked(false);
            menuGroup.setVisibility(View.VISIBLE);
        } else {
            adapter.setMode(0);
            deleteButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.GONE);
            selectAllBox.setVisibility(View.VISIBLE);
            // In mode 0 the select-all box takes focus so that its key listener receives the back
            // key. Back then returns to mode 1 instead of leaving the screen.
            selectAllBox.setFocusable(true);
            selectAllBox.setFocusableInTouchMode(true);
            selectAllBox.requestFocus();
            selectAllBox.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    toggleEditMode();
                    return true;
                }
                return false;
            });
            menuGroup.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.download_main_list_page_layout;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.download_list);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        menuButton = (ImageView) findViewById(R.id.btn_open_options_menu);
        emptyView = (TextView) findViewById(R.id.place_holder_empty_list);
        TitleBar mToolbar = (TitleBar) findViewById(R.id.toolbar);
        selectAllBox = (CheckBox) findViewById(R.id.btn_select_all);
        addButton = (ImageView) findViewById(R.id.download_menu_add);
        settingButton = (ImageView) findViewById(R.id.download_menu_setting);
        menuGroup = (Group) findViewById(R.id.menu_group);

        settingButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);

        // The toolbar's back button also leaves mode 0 first. Only in mode 1 does it post the
        // event that pops this fragment.
        mToolbar.setOnBackClickListener(view -> {
            if (adapter.getMode() == 0) {
                toggleEditMode();
            } else {
                EventCenter.getInstance().post("pop_fragment");
            }
        });

        mToolbar.setTitle(getString(R.string.title_file_download));
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setItemAnimator(new com.talrobex.hidemaster.ui.widget.animator.AlbumItemAnimator());
        recyclerView.setLayoutManager(lm);

        // The dialog stays up until onLoadFinished gets data or a second result, or until the
        // loader is reset.
        showProgressDialog();

        // Starting the loader is delayed 300 ms after the views are set up.
        recyclerView.postDelayed(() -> {
            LoaderManager.getInstance(DownloadMainFragment.this).initLoader(LOADER_ID,
                    new Bundle(), DownloadMainFragment.this);
        }, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select_all:
                if (presenter.hasNoItems()) {
                    return;
                }
                // The checkbox's new checked state is applied to every row in the adapter.
                adapter.setAllSelected(selectAllBox.isChecked());
                break;
            case R.id.btn_open_options_menu:
                if (ClickDebouncer.INSTANCE.isRapidClick()) {
                    return;
                }
                showMoreMenu();
                StatisticsManager.getInstance().sendNormal(
                        "downloader", "list_more_click", false);
                break;
            case R.id.btn_delete:
                // The confirm dialog is reached only when presenter.isEmpty() returns true and the
                // click is not a rapid repeat.
                if (!presenter.isEmpty()) {
                    return;
                }
                if (ClickDebouncer.INSTANCE.isRapidClick()) {
                    return;
                }
                showDeleteConfirm();
                break;
            case R.id.download_menu_add:
                if (ClickDebouncer.INSTANCE.isRapidClick()) {
                    return;
                }
                EventCenter.getInstance().post("replace_browser_operation_fragment");
                StatisticsManager.getInstance().sendNormal(
                        "downloader", "list_click_add", false);
                break;
            case R.id.download_menu_setting:
                if (ClickDebouncer.INSTANCE.isRapidClick()) {
                    return;
                }
                EventCenter.getInstance().post("add_download_main_setting");
                StatisticsManager.getInstance().sendNormal(
                        "downloader", "list_click_setting", false);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and given this view before the listener is registered, because
        // the download callbacks call into the presenter.
        presenter = new DownloadPresenter();
        presenter.setView(this);
        presenter.handleIntent(null);
        registerDownloadListeners();
    }

    @NonNull
    @Override
    public Loader<List<DownloadHistory>> onCreateLoader(int id,
            @Nullable Bundle args) {
        // Only LOADER_ID produces a loader.
        if (id == LOADER_ID) {
            return new DownloadHistoryLoader(getContext());
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();

        // A pending first-load retry is removed so it cannot restart the loader after destruction.
        if (reloadRunnable != null) {
            recyclerView.removeCallbacks(reloadRunnable);
            reloadRunnable = null;
        }
        DownloadManager.getInstance().removeListener(downloadListener);
        DownloadManager.getInstance().unbind(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imageRequestCache != null) {
            imageRequestCache.clear();
            imageRequestCache = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();

        // The loader is destroyed on every pause. A later refresh() or selectAll() restarts it.
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Group state is saved only once the adapter exists; it is restored the same way in
        // onViewStateRestored.
        if (adapter != null) {
            adapter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (adapter != null) {
            adapter.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public BaseActivity<?> getHostActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onItemSelected(DownloadHistory item) {
        // The task is started whatever its status. Status 4 is reported as "begin" and every other
        // status as "resume".
        DownloadManager.getInstance().startTask(getContext(), item);
        if (item.getStatus() == 4) {
            StatisticsManager.getInstance().sendWithExtra(
                    "downloader", "list_downloading_click", "begin", false);
        } else {
            StatisticsManager.getInstance().sendWithExtra(
                    "downloader", "list_downloading_click", "resume", false);
        }
    }

    @Override
    public void removeItem(DownloadHistory item) {
        showPromptDialog(item,
                getString(R.string.label_download_task_expired_alert));
    }

    /**
     * 展示提示框的dialog
     */
    private void showPromptDialog(final DownloadHistory item, String url) {
        new CommonPromptDialog.Builder(getActivity())
                .setLogo(getResources().getDrawable(
                        R.drawable.ic_alert))
                .setMessage(url)
                .setCancelText(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .setConfirmText(getString(R.string.label_go_to_page), (dialog, which) -> {
                    dialog.dismiss();
                    EventCenter.getInstance().post("replace_browser_operation_fragment",
                            item.getTaskInfo().getPageUrl());
                })
                .create().show();
    }

    @Override
    public void showInfo(String filePath, String info) {
        // Uses the same visible-row update as onProgress, but finds the row by file name and draws
        // the speed text.
        if (!TextUtils.isEmpty(filePath)) {
            int index = presenter.findIndexByName(filePath);
            if (index >= 0) {
                if (adapter.isGroupExpanded(0)) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
                    if (viewHolder instanceof DownloadHistoryAdapter.ChildViewHolder) {
                        DownloadHistoryAdapter.ChildViewHolder childViewHolder =
                                (DownloadHistoryAdapter.ChildViewHolder) viewHolder;
                        adapter.updateSpeed(childViewHolder, presenter.getHistory(index), info);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(DownloadHistory item) {
        showPromptDialog(item, getString(R.string.label_download_file_not_found));
    }

    @Override
    public void onItemLongClick(DownloadHistory item) {
        // The "paused" status event is sent only when pauseTask returns true. The pause click
        // itself is always reported.
        if (DownloadManager.getInstance().pauseTask(item.getFilePath())) {
            StatisticsManager.getInstance().sendWithExpands(
                    "downloader",
                    "task_status",
                    new String[] { "paused", item.getTaskInfo().getPageUrl() },
                    false);
        }
        StatisticsManager.getInstance().sendWithExtra(
                "downloader", "list_downloading_click", "pause", false);
    }

    public static DownloadMainFragment newInstance(Activity activity,
            FragmentManager fragmentManager,
            boolean startFromNewCreate) {
        // The fragment is built through the manager's FragmentFactory and always gets the
        // arguments that initAdapter reads.
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_START_FROM_NEW_CREATE, startFromNewCreate);
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(activity.getClassLoader(),
                DownloadMainFragment.class.getName());
        fragment.setArguments(args);
        return (DownloadMainFragment) fragment;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<DownloadHistory>> loader,
            List<DownloadHistory> data) {
        if (loader.getId() == LOADER_ID) {
            if (data == null || data.isEmpty()) {
                // An empty result retries once after 1.5 s, keeping the progress dialog up.
                // Because firstLoad is cleared only here, that retry happens on the first empty
                // result, whenever it arrives. A second empty result falls through and shows the
                // empty view.
                if (firstLoad) {
                    // 第一次加载没有数据时,延迟再刷新
                    if (reloadRunnable == null) {
                        reloadRunnable = () -> {
                            if (isDestroy()) {
                                return;
                            }
                            LoaderManager.getInstance(DownloadMainFragment.this).restartLoader(LOADER_ID, new Bundle(),
                                    DownloadMainFragment.this);
                        };
                    }
                    recyclerView.postDelayed(reloadRunnable, 1500L);
                    firstLoad = false;
                    return;
                }
            }
            dismissProgressDialog();
            // When the adapter already exists, the data is regrouped through the presenter and the
            // existing adapter is fully rebound. The value returned by groupHistories is not used.
            if (!initAdapter(data)) {
                presenter.groupHistories(data);
                adapter.notifyDataSetChanged();
                scheduleAdapterRefresh();
            }
            // The list or the empty placeholder is shown according to the presenter's item check,
            // not the raw data size.
            if (presenter.hasNoItems()) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void finishView() {

    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<DownloadHistory>> loader) {
        loader.reset();
        dismissProgressDialog();
    }

    @Override
    public void addItem(final DownloadHistory item) {
        // 如果当前可用,则重新下载
        if (DownloadManager.getInstance().isReady()) {
            // A retry cancels the task first and starts it again 200 ms later. Nothing happens if
            // the manager is not ready.
            DownloadManager.getInstance().cancelTask(item.getFilePath(), item.getTaskInfo().getDownloadUrl());

            ThreadUtils.runDelayed(() -> {
                DownloadManager.getInstance().startTask(getContext(), item);
            }, 200);
            StatisticsManager.getInstance().sendWithExtra(
                    "downloader", "task_status", "retry", false);
            StatisticsManager.getInstance().sendWithExtra(
                    "downloader", "list_downloading_click", "retry", false);
        }
    }

    @Override
    public void updateItem(int tabType, DownloadHistory item, int count) {
        // tabType is used as the adapter position to refresh. A count of 2 skips that refresh, but
        // the select-all box is always synced.
        if (count != 2) {
            adapter.notifyItemChanged(tabType);
        }
        selectAllBox.setChecked(presenter.isEditing());
    }

    @Override
    public int getSelectedCount() {
        return adapter.getMode();
    }

    @Override
    public void refresh() {
        LoaderManager.getInstance(this).restartLoader(LOADER_ID, new Bundle(), this);
    }

    @Override
    public void selectAll() {
        // This does nothing once the fragment is detached or destroyed. Otherwise it reloads the
        // list and then flips the edit mode.
        if (isDetached() || isDestroy()) return;
        LoaderManager.getInstance(DownloadMainFragment.this).restartLoader(LOADER_ID, new Bundle(), DownloadMainFragment.this);
        toggleEditMode();
    }

    @Override
    public boolean canOpen(DownloadHistory item) {
        return DownloadManager.getInstance().canOpen(item);
    }

    @Override
    public boolean isSelected(int downloadItemIndex) {
        return adapter.isGroupExpanded(downloadItemIndex);
    }

    @Override
    public List<DownloadHistory> getItems() {
        // Returns the items of the first group whose type is 1. It returns null when there is no
        // adapter, no groups, or no group of that type.
        if (adapter == null) {
            return null;
        }
        List<HistoryGroup> groups = adapter.getGroups();
        if (groups == null || groups.isEmpty()) {
            return null;
        }
        for (HistoryGroup group : groups) {
            if (group.getType() == 1) {
                return group.getItems();
            }
        }
        return null;
    }
}
