/*
 * Keeps the download list model for the view: a two-entry group list where index 0 holds
 * unfinished downloads and index 1 holds completed ones, built by groupHistories and then read and
 * changed by the other methods. Several lookups use 1-based positions within the unfinished group:
 * findIndexByName returns them and getHistory turns them back into list indexes. handleIntent must
 * run before any progress call or onDestroy, because it creates the ProgressTracker and the
 * Handler. Progress results reach the view through the handler, and per-file retry counts limit
 * how often an errored item is sent back to the view for another attempt.
 */
package com.talrobex.hidemaster.work.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talrobex.framework.utils.FileUtils;
import com.talrobex.framework.utils.NetworkUtils;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hide.AppGlobals.AppContextHolder;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hide.file.HideFile.FileType;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.download.data.HistoryGroup;
import com.talrobex.hidemaster.download.settings.DownloadSettings;
import com.talrobex.hidemaster.ui.activity.video.VideoPlayActivity;
import com.talrobex.hidemaster.ui.activity.video.playerproxy.VideoPlay;
import com.talrobex.hidemaster.work.helper.FileSizeFormatter;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.DownloadHistoryContract;
import com.talrobex.hidemaster.work.helper.WeakHandler;
import com.talrobex.hidemaster.work.helper.event.EventCenter;
import com.video.cap.common.Callback;
import com.video.cap.download.DownloadManager;
import com.video.cap.download.contentprovider.DownloadHistory;
import com.video.cap.download.progress.ProgressTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadPresenter extends BasePresenter<DownloadHistoryContract.View2>
        implements DownloadHistoryContract.Presenter, Callback<List<ProgressTracker.Entry<String>>> {
    /**
     * Retry attempts per file name, used by shouldRetry; an entry is removed when progress arrives
     * for that file or the file completes.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Rebuilt only by groupHistories; the other methods assume index 0 is the unfinished group and
     * index 1 the completed group.
     */
    private final List<HistoryGroup> groups = new ArrayList<>();
    /**
     * Both stay null until handleIntent runs.
     */
    private Handler handler;
    private ProgressTracker<String> progressTracker;

    /**
     * Collects the entries from every group whose id is marked selected in its own group, in group
     * order and then item order.
     */
    @Override
    public List<DownloadHistory> getHistories() {
        List<DownloadHistory> selected = new ArrayList<>();
        for (HistoryGroup historyGroup : groups) {
            List<DownloadHistory> child = historyGroup.getItems();
            if (child == null) {
                continue;
            }

            // Bounds the loop by the list's size but reads each item through getChild, so both
            // must describe the same list.
            for (int i = 0; i < child.size(); i++) {
                DownloadHistory entry = historyGroup.getChild(i);
                if (!historyGroup.isSelected(entry.getId())) {
                    continue;
                }
                selected.add(entry);
            }
        }
        return selected;
    }

    /**
     * Returns true when no groups exist or the item counts of all groups add up to zero or less.
     */
    @Override
    public boolean hasNoItems() {
        if (groups.isEmpty()) {
            return true;
        }
        int totalCount = 0;
        for (HistoryGroup historyGroup : groups) {
            totalCount += historyGroup.getItemCount();
        }
        return totalCount <= 0;
    }

    /**
     * Delegates to getCountOf, so it has the same side effects: it starts the tracker and may post
     * a refresh event.
     */
    @Override
    public int indexOf(DownloadHistory history) {
        if (history == null) {
            return -1;
        }

        return getCountOf(history);

    }

    /**
     * Returns true only when at least one item in any group is selected; with no groups at all it
     * returns false.
     */
    @Override
    public boolean isEmpty() {
        if (groups.isEmpty()) {
            return false;
        }
        int selectedCount = 0;
        for (HistoryGroup historyGroup : groups) {
            selectedCount += historyGroup.getSelectedCount();
        }
        return selectedCount > 0;
    }

    /**
     * Relies on handleIntent having run, since both progressTracker and handler are dereferenced
     * here; removing all callbacks and messages stops queued progress updates from reaching the
     * view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        progressTracker.release();
        retryCounts.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Walks the unfinished group from last to first and skips states 1 and 2, so the result is in
     * reverse list order.
     */
    @Override
    public List<DownloadHistory> getSelected() {
        List<DownloadHistory> selected = new ArrayList<>();
        if (!groups.isEmpty()) {
            HistoryGroup downloadingGroup = groups.get(0);
            for (int i = downloadingGroup.getItemCount() - 1; i >= 0; i--) {
                DownloadHistory entry = downloadingGroup.getChild(i);
                if (entry.getState() == 2 || entry.getState() == 1) {
                    continue;
                }
                selected.add(entry);
            }
        }
        return selected;
    }

    /**
     * Returns the unfinished entries whose state is 6, 2 or 4, in list order; the completed group
     * is not read.
     */
    @Override
    public List<DownloadHistory> getAll() {
        List<DownloadHistory> selected = new ArrayList<>();
        if (!groups.isEmpty()) {
            HistoryGroup group = groups.get(0);
            for (int i = 0; i < group.getItemCount(); i++) {
                DownloadHistory entry = group.getChild(i);
                if (entry.getState() == 6 || entry.getState() == 2 || entry.getState() == 4) {
                    selected.add(entry);
                }
            }
        }
        return selected;
    }

    /**
     * Creates the tracker with this presenter as its result callback and a handler that holds the
     * presenter weakly.
     */
    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        progressTracker = new ProgressTracker<>(this);
        handler = new MessageHandler(this);
    }

    /**
     * When the settings allow downloads only over Wi-Fi and Wi-Fi is not connected, shows a toast
     * and returns false.
     */
    private boolean checkNetworkAllowed() {
        if (DownloadSettings.isOnlyWifi() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showToastSafely(getViewContext().getString(R.string.label_download_only_wifi));
            return false;
        }
        return true;
    }

    /**
     * Sums selected and total counts over all groups and returns true only when they are equal,
     * which includes the case where both are zero.
     */
    @Override
    public boolean isEditing() {
        if (groups.isEmpty()) {
            return false;
        }

        int selected = 0;
        int totalCount = 0;
        for (HistoryGroup historyGroup : groups) {
            selected += historyGroup.getSelectedCount();
            totalCount += historyGroup.getItemCount();
        }
        return selected == totalCount;
    }

    /**
     * Records the new progress, clears the retry count for this key, and returns the 1-based
     * position of the matching unfinished item, or -1.
     */
    @Override
    public int findIndex(String key, long progress) {
        progressTracker.update(key, progress);
        retryCounts.remove(key);

        int index = findIndexByName(key);

        // The history is only changed when the view reports that its first entry is selected; the
        // item is then set to state 2 and its video info receives the progress value.
        if (index >= 0 && getView3() != null && getView3().isSelected(0)) {
            // 更新History的值
            DownloadHistory history = getHistory(index);
            if (history != null) {
                history.setState(2);
                history.getVideoInfo().setProgress(progress);
            }
        }
        return index;
    }

    /**
     * Starts the tracker, then locates the item by file name and returns its 1-based position, or
     * -1 for a null history or no match.
     */
    @Override
    public int getCountOf(DownloadHistory history) {
        if (history == null) {
            return -1;
        }

        progressTracker.start();
        int index = findIndexByName(history.getFileName());
        if (index >= 0 && getView3() != null && getView3().isSelected(0)) {
            // 更新History的值
            DownloadHistory localHistory = getHistory(index);
            if (localHistory != null) {
                localHistory.setState(history.getState());
            }
            // The refresh event is posted with a null payload and only when a matching item was
            // found and the view reports its first entry selected.
            LiveEventBus.get("key_download_refresh").post(null);
        }
        return index;
    }

    /**
     * Packs the tracker's list into a MSG_PROGRESS message so the view updates run in
     * MessageHandler.onMessage.
     */
    @Override
    public void onResult(List<ProgressTracker.Entry<String>> data) {
        Message msg = handler.obtainMessage(MessageHandler.MSG_PROGRESS);
        msg.obj = data;
        handler.sendMessage(msg);
    }

    /**
     * Counts calls per file name: the first call stores 1 and the second 2, both returning true;
     * the third stores 3 and returns false, until the count is cleared elsewhere.
     */
    private boolean shouldRetry(DownloadHistory history) {

        Integer count = retryCounts.get(history.getFileName());
        if (count != null) {
            count += 1;
        } else {
            count = 1;
        }
        retryCounts.put(history.getFileName(), count);
        return count < 3;
    }

    /**
     * Matches by exact file name in the unfinished group only. Example: a match at list index 0
     * returns 1 and one at index 3 returns 4; the result is -1 when there are no groups, the item
     * list is null, or nothing matches.
     */
    @Override
    public int findIndexByName(String fileName) {
        if (!groups.isEmpty()) {
            HistoryGroup downloadingGroup = groups.get(0);
            if (downloadingGroup.getItems() == null) {
                return -1;
            }
            int count = 0;
            for (DownloadHistory history : downloadingGroup.getItems()) {
                if (fileName.equals(history.getFileName())) {
                    return count + 1;
                }
                count++;
            }
        }
        return -1;
    }

    /**
     * Chooses an update by state: 0 moves the item to the completed group, 3 refreshes the
     * matching items' fields, and 1 copies the state into the first item with the same file name.
     * Every path returns null.
     */
    @Override
    public Pair<Integer, Integer> getRange(DownloadHistory history) {
        if (groups.isEmpty()) {
            return null;
        }

        if (history.getState() == 0) {
            moveToCompleted(history);
        } else if (history.getState() == 3) {
            updateGroupItem(history);
        } else if (history.getState() == 1) {
            updateStatus(history);
        }

        return null;
    }

    /**
     * Drops tracking and retry data for the file first, so later progress lookups find nothing for
     * it.
     */
    private Pair<Integer, Integer> moveToCompleted(DownloadHistory history) {
        progressTracker.remove(history.getFileName());
        retryCounts.remove(history.getFileName());
        if (groups.size() >= 2) {
            // 添加到已完成列表的开头

            groups.get(1).addChild(0, history);
            // The history has already been inserted at the head of the completed group at this
            // point, even when no item below matches its id.
            List<DownloadHistory> downloading = groups.get(0).getItems();
            if (downloading == null) {
                return null;
            }
            Iterator<DownloadHistory> iterator = downloading.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                DownloadHistory h = iterator.next();
                // Matches by id rather than file name, and only when the id is non-empty.
                if (!TextUtils.isEmpty(history.getId())
                        && history.getId().equals(h.getId())) {
                    // Copies the selection flag before removing the item, so the selection carries
                    // over to the completed group.
                    groups.get(1)
                            .setSelected(history.getId(), groups.get(0).isSelected(history.getId()));
                    iterator.remove();
                    groups.get(0).unselect(h.getId());
                    // Example: with five unfinished items and a match at index 2, the pair is (3,
                    // 4 + 3 = 7), since the size is read after the removal.
                    return new Pair<>(index + 1, groups.get(0).getItems().size() + 3);
                }
                index++;
            }
        }
        return null;
    }

    /**
     * Splits the input by state: state 0 goes to the completed list and every other state to the
     * unfinished list. A state-6 item that the view reports it cannot open is changed to state 3
     * first.
     */
    @Override
    public List<HistoryGroup> groupHistories(List<DownloadHistory> historyList) {

        List<DownloadHistory> downloading = new ArrayList<>();
        List<DownloadHistory> downloaded = new ArrayList<>();

        if (historyList != null && !historyList.isEmpty()) {
            for (DownloadHistory history : historyList) {
                if (history.getState() == 0) {
                    downloaded.add(history);
                    continue;
                }

                if (history.getState() == 6) {
                    boolean canOpen = getView3().canOpen(history);
                    if (!canOpen) {
                        history.setState(3);
                    }
                }
                downloading.add(history);
            }
            // Empties the caller's list once its entries have been copied into the two local
            // lists.
            historyList.clear();
        }

        StatisticsManager.getInstance().sendWithExpands(
                "downloader",
                "list_show",
                new String[]{String.valueOf(downloading.size()), String.valueOf(downloaded.size())},
                false);

        // Replaces any earlier grouping, so previous selections stored in the old groups are
        // discarded.
        groups.clear();

        groups.add(
                new HistoryGroup(
                        1,
                        getViewContext().getString(R.string.label_downloading),
                        downloading));
        groups.add(
                new HistoryGroup(
                        0,
                        getViewContext().getString(R.string.label_downloaded),
                        downloaded));

        return groups;
    }

    /**
     * Takes a 1-based position such as findIndexByName returns: 1 maps to item 0, and 0 or
     * anything past the last item yields null.
     */
    @Override
    public DownloadHistory getHistory(int data) {

        HistoryGroup downloading = groups.get(0);
        if (downloading != null && downloading.getItems() != null) {
            data -= 1;
            if (data >= 0 && data < downloading.getItems().size()) {
                return downloading.getItems().get(data);
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Copies the state into the first unfinished item with the same non-empty file name and then
     * stops.
     */
    private void updateStatus(DownloadHistory history) {
        for (int i = 0; i < groups.get(0).getItemCount(); i++) {
            DownloadHistory h = groups.get(0).getChild(i);
            if (!TextUtils.isEmpty(h.getFileName())
                    && h.getFileName().equals(history.getFileName())) {
                h.setState(history.getState());
                break;
            }
        }
    }

    /**
     * Unlike updateStatus, this does not stop at the first match: every unfinished item with the
     * same file name is updated.
     */
    private void updateGroupItem(DownloadHistory history) {
        HistoryGroup downloading = groups.get(0);
        for (int i = 0; i < downloading.getItemCount(); i++) {
            DownloadHistory h = downloading.getChild(i);
            if (!TextUtils.isEmpty(history.getFileName())
                    && history.getFileName().equals(h.getFileName())) {
                h.updateFrom(history);
            }
        }
    }

    /**
     * Runs the deletions on a background thread and then calls the view's selectAll on the UI
     * thread; an empty list does nothing, including no callback.
     */
    @Override
    public void setHistories(List<DownloadHistory> list) {
        if (!list.isEmpty()) {
            ThreadUtils.runOnBackground(
                    () -> {
                        ArrayList<HideFile> files = new ArrayList<>();

                        for (DownloadHistory history : list) {

                            // Files are touched only when the download record was actually
                            // deleted, that is when the returned count is positive.
                            if (DownloadManager.getInstance()
                                    .delete(getViewContext(), history.getId())
                                    > 0) {
                                // Completed videos (state 0) are handed to the hide function
                                // instead of deleted; for all other states the file at the
                                // history's path is deleted.
                                if (history.getState() == 0) {
                                    addHideFile(files, history);
                                } else {
                                    FileUtils.delete(
                                            new File(history.getPath()));
                                }
                            }
                        }

                        ThreadUtils.runOnUiThread(
                                () -> {
                                    if (getView3() != null) {
                                        getView3().selectAll();
                                    }
                                });
                    });
        }
    }

    /**
     * Clears the shared list before adding, so each call hides at most one file; nothing happens
     * when the view is gone or no HideFile can be created for the path.
     */
    private void addHideFile(ArrayList<HideFile> files, DownloadHistory history) {
        if (getView3() != null) {
            files.clear();
            String data = history.getPath();
            HideFile file = AppContextHolder.createHideFile(FileType.VIDEO, data);
            if (file != null) {
                files.add(file);
                AppContextHolder.hideFiles(files, true);
            }
        }
    }

    /**
     * Dispatches a tap on the item at index data by parentPosition: 0 handles the item itself, 2
     * only refreshes it, and 3 opens its source page; any other value does nothing.
     */
    @Override
    public void addGroup(int state, int data, int parentPosition, HistoryGroup group) {
        if (group == null) {
            return;
        }
        if (getView3() == null || getViewContext() == null) {
            return;
        }
        DownloadHistory selectedHistory = group.getChild(data);

        if (selectedHistory == null) {
            return;
        }

        switch (parentPosition) {
            case 0:
                // While the view's selected count is zero, a tap toggles the item's selection
                // instead of acting on it.
                if (getView3().getSelectedCount() == 0) {
                    group.toggleSelection(selectedHistory.getId());
                    if (getView3() != null) {
                        getView3().updateItem(state, selectedHistory, parentPosition);
                    }
                } else {
                    // A completed item whose file is missing goes to the view's onItemClick;
                    // otherwise two analytics events are sent and playback starts.
                    if (selectedHistory.getState() == 0) {
                        // 判断文件是否存在
                        File file = new File(group.getChild(data).getPath());

                        if (!file.exists()) {
                            getView3().onItemClick((selectedHistory));
                        } else {
                            StatisticsManager.getInstance()
                                    .sendWithExpands(
                                            "downloader",
                                            "list_video_click",
                                            new String[]{"downloaded", "play"},
                                            false);
                            StatisticsManager.getInstance()
                                    .sendWithExtra(
                                            "player",
                                            "player_open",
                                            "downloader",
                                            false);
                            playGroupVideo(group, data);
                        }
                    } else {
                        handleItemAction(group, selectedHistory, data);
                    }
                }

                break;
            case 2:
                if (getView3().getSelectedCount() == 0) {
                    if (getView3() != null) {
                        getView3().updateItem(state, selectedHistory, parentPosition);
                    }
                }
                break;
            // Posts the video's page URL to the event center, and records whether the item was
            // completed or not.
            case 3: // 跳转到internet
                EventCenter.getInstance().post("replace_browser_operation_fragment",
                        selectedHistory.getVideoInfo().getPageUrl());
                String action = "list_video_click";
                String des = "origin-url";
                StatisticsManager.getInstance()
                        .sendWithExpands(
                                "downloader",
                                action,
                                new String[]{
                                        selectedHistory.getState() != 0
                                                ? "downloading"
                                                : "downloaded",
                                        des
                                },
                                false);
                if (selectedHistory.getState() != 0) {
                    StatisticsManager.getInstance()
                            .sendWithExtra(
                                    "downloader",
                                    "list_downloading_click",
                                    "go_page",
                                    false);
                }
                break;
        }
    }

    /**
     * Builds a playlist from only the items whose file exists, so the start index counts existing
     * files. Example: items A (missing), B, C with C tapped gives data 2 but videoPosition 1.
     */
    private void playGroupVideo(HistoryGroup group, int data) {
        int group_position = 0;
        ArrayList<VideoPlay.Video> videos = new ArrayList<>();
        DownloadHistory history = group.getChild(data);
        int videoPosition = 0;
        for (int i = 0; i < group.getItemCount(); i++) {
            String path = group.getChild(i).getPath();
            LogUtils.debug("VideoPlay", new Object[]{"file is exits: " + new File(path).exists() + "; path: " + path});
            if (new File(path).exists()) {
                if (path.equals(history.getPath())) {
                    videoPosition = group_position;
                }
                VideoPlay.Video video = new VideoPlay.Video();
                video.setTitle(group.getChild(i).getVideoInfo().getTitle());
                // Player entries are local file URLs built by prefixing the path with the file
                // scheme.
                video.setUrl("file://" + path);
                videos.add(video);
                group_position++;
            }
        }
        // The player is only started when at least one file exists.
        if (!videos.isEmpty()) {
            VideoPlayActivity.start(
                    getViewContext(), videos, videoPosition);
        }
    }

    /**
     * State 2 or 6 items the view can open go to onItemLongClick. State 1 items pass the network
     * check and are then either sent back to the view with addItem, for the first two attempts, or
     * removed. Every other state passes the network check and goes to onItemSelected.
     */
    private void handleItemAction(HistoryGroup group, DownloadHistory selectedHistory, int position) {
        if (getView3() == null) {
            return;
        }
        if ((selectedHistory.getState() == 2
                || selectedHistory.getState() == 6)
                && getView3().canOpen(selectedHistory)) {
            getView3().onItemLongClick(selectedHistory);
        } else if (selectedHistory.getState() == 1) {
            // When the network check fails, a toast is shown and the retry counter is not
            // advanced.
            if (!checkNetworkAllowed()) {
                return;
            }

            if (shouldRetry(selectedHistory)) {
                getView3().addItem(selectedHistory);
            } else {
                getView3().removeItem(selectedHistory);
            }
        } else {

            if (!checkNetworkAllowed()) {
                return;
            }
            getView3().onItemSelected(selectedHistory);
        }
    }

    /**
     * Receives progress messages posted by onResult and pushes formatted sizes to the view, keyed
     * by the tracker's key.
     */
    private static class MessageHandler extends WeakHandler<DownloadPresenter> {

        private static final int MSG_PROGRESS = 1;

        public MessageHandler(DownloadPresenter ref) {
            super(ref);
        }

        @Override
        protected void onMessage(DownloadPresenter ref, Message msg) {
            if (msg.what == MSG_PROGRESS) {
                // Messages arriving after the view is gone, or carrying a null list, are dropped.
                if (ref.getView3() == null) {
                    return;
                }

                // The unchecked cast holds because onResult is the only place shown that sends
                // MSG_PROGRESS.
                List<ProgressTracker.Entry<String>> data = (List<ProgressTracker.Entry<String>>) msg.obj;
                if (data == null) {
                    return;
                }

                for (ProgressTracker.Entry<String> entry : data) {
                    ref.getView3()
                            .showInfo(
                                    entry.getKey(),
                                    FileSizeFormatter.format(entry.getValue()));
                }
            }
        }
    }
}
