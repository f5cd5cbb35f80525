/*
 * Shows a bottom-anchored sheet for a sniffed video: its cover, duration and name, a list of its
 * playable versions, and a target folder for the checked version's download. Video data comes in
 * through setVideoData, which stores it in the arguments and binds it at once if the views exist.
 * onActivityCreated binds again from the arguments once the views are built. Binding fills the
 * version list, then checks on a background thread which URLs DownloadManager already has. Back on
 * the main thread it marks those versions as existing or starts size lookups that report through
 * RetrieverCallback. Pending lookups are kept so onDestroy can cancel them.
 */
package com.talrobex.hidemaster.ui.activity.browser.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.PrefUtils;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.presenter.GlideRoundTransform;
import com.talrobex.hidemaster.ui.activity.browser.view.VideoChooseGroup;
import com.talrobex.hidemaster.ui.activity.operation.dialog.SelectHideFileDialog;
import com.talrobex.hidemaster.ui.activity.operation.dialog.SpaceHideFileResultDialog;
import com.talrobex.hidemaster.ui.dialog.BaseDialog;
import com.talrobex.hidemaster.ui.widget.VideoMaskView;
import com.talrobex.hidemaster.util.DensityUtils;
import com.talrobex.hidemaster.work.helper.FileSizeFormatter;
import com.talrobex.hidemaster.util.RequestPermissionsUtils;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.album.AlbumManager;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.storage.StorageUtils;
import com.video.cap.download.DownloadManager;
import com.video.cap.hunter.entity.keep.Video;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.http.HttpClient;
import app.video.info.retriever.VideoInfoRetriever;
import okhttp3.Call;

public class VideoFoundContentDialog extends BaseDialog implements View.OnClickListener {
    public static final String TAG = "VideoFoundContentDialog";
    private static final String VIDEO_DATA = "video_data";
    private static final String VIDEO_PAGE_URL = "video_page_url";
    private static final String NEED_START_DOWNLOAD_PAGE = "need_start_download_page";
    private static final int REQUEST_CODE_WRITE_STORAGE = 0;
    private ImageView closeView;
    private VideoMaskView videoIcon;
    private TextView videoName;
    private TextView videoSize;
    private ImageView editNameView;
    private TextView folderName;
    private VideoChooseGroup videoList;
    private TextView confirmButton;
    private View rootView;
    /**
     * Absolute path of the hidden folder the download goes to. It is set from the saved folder
     * name in initViews and replaced by the folder picker.
     */
    private String folderPath;
    /**
     * Name handed to DownloadManager. bindVideo sets it from the formatted video title, and the
     * rename dialog replaces it.
     */
    private String title = "";
    /**
     * Size lookups started by applyAvailability; onDestroy cancels each one that is still pending.
     */
    private List<Call> downloadTasks = new ArrayList<>();
    private int measuredHeight = 0;
    private Video video;

    private com.talrobex.hidemaster.ui.activity.browser.dialog.VideoFoundContentDialog.HeightChangeListener heightListener;

    @Override
    protected void initViews(View parentView) {
        this.rootView = parentView;
        closeView = parentView.findViewById(R.id.iv_close);
        videoIcon = parentView.findViewById(R.id.video_icon);
        videoName = parentView.findViewById(R.id.video_name);
        videoSize = parentView.findViewById(R.id.video_size);
        editNameView = parentView.findViewById(R.id.edit_video_name);
        folderName = parentView.findViewById(R.id.folder_name);
        videoList = parentView.findViewById(R.id.video_list);
        confirmButton = parentView.findViewById(R.id.confirm);
        // 默认不可点击
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        folderName.setOnClickListener(this);
        editNameView.setOnClickListener(this);
        // showFolderPicker writes the same preference key, so the last chosen folder is
        // preselected the next time the sheet opens.
        String lastSaveFolderName = PrefUtils.getString("action_download", "Default");
        // 文件夹不存在使用默认文件夹
        if (AppGlobals.hideFileManager.findFolder(HideFile.FileType.VIDEO, lastSaveFolderName) == null) {
            lastSaveFolderName = "Default";
        }

        // The saved name is resolved under the video hide directory, e.g. "Default" becomes <video
        // dir>/Default.
        folderPath = new File(HidePathManager.INSTANCE.getDirForType("video", false),
                lastSaveFolderName)
                .getAbsolutePath();
        folderName.setText(lastSaveFolderName);
        videoList.setChangedListener((title, bean) -> {
            // 最新item选中已经下载完成则取消按钮不可点击
            if (bean == null || !bean.started || bean.exists) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.video_found_content_dialog;
    }

    @Override
    protected float getWidthRatio() {
        return 0.9f;
    }


    public VideoFoundContentDialog setHeightListener(HeightChangeListener heightListener) {
        this.heightListener = heightListener;
        return this;
    }

    public void setNeedStartDownloadPage(boolean mNeedStartDownloadPage) {
        ensureArguments().putBoolean(NEED_START_DOWNLOAD_PAGE, mNeedStartDownloadPage);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        setCancelable(true);
        // Back and cancel still close the sheet, but touches outside it do not.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation); // 添加动画
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Reading back from the arguments lets a recreated fragment rebind. An earlier
        // setVideoData call may have run before the views existed, and bindVideo's null checks
        // then skipped them.
        video = ensureArguments().getParcelable(VIDEO_DATA);
        String pageUrl = ensureArguments().getString(VIDEO_PAGE_URL);
        bindVideo(video, pageUrl);
    }

    @Override
    public void onClick(View view) {
        if (view == closeView) {
            dismiss();
            StatisticsManager.getInstance().sendWithExtra("private_browser", "sniff_down_click", "close", false);
        } else if (view == confirmButton) {
            if (getActivity() == null) {
                return;
            }
            // The flow continues only when this returns true. handlePermissionResult reacts only
            // to a denial, so after a grant the user has to tap confirm again.
            if (RequestPermissionsUtils.INSTANCE.requestWritePermissions(getActivity(), REQUEST_CODE_WRITE_STORAGE)) {
                VideoChooseGroup.TaskInfo checkLabel = videoList.getCheckLabel();
                // A version with no URL, or one not yet started or already existing, gives a
                // silent no-op even if the button was somehow enabled.
                if (checkLabel == null || TextUtils.isEmpty(checkLabel.url) || !checkLabel.started || checkLabel.exists) {
                    return;
                }
                // When space is short, hasEnoughSpace shows the shortage toast and dialog itself,
                // and no analytics event is sent.
                if (hasEnoughSpace(checkLabel.size)) {
                    startDownload();
                    StatisticsManager.getInstance().sendWithExpands(
                            "private_browser",
                            "sniff_down_click_download",
                            new String[]{checkLabel.title, FileSizeFormatter.formatUrl(checkLabel.url)}, false);
                }

            }

        } else if (view == editNameView) {
            // Type 1 puts showEditNameDialog into rename mode, which is the only type its listener
            // acts on.
            showEditNameDialog(1);
            StatisticsManager.getInstance().sendWithExtra("private_browser", "sniff_down_click", "change_name", false);
        } else if (view == folderName) {
            showFolderPicker();
            StatisticsManager.getInstance().sendWithExtra("private_browser", "sniff_down_click", "select_folder", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops lookups whose results would otherwise arrive after the views are gone.
        // RetrieverCallback also checks isAdded in case a result is already in flight.
        for (Call runnable : downloadTasks) {
            if (runnable != null) {
                runnable.cancel();
            }
        }
        downloadTasks.clear();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    private void showFolderPicker() {
        if (getContext() == null) {
            return;
        }
        // The current folder's name is passed so the picker can mark it as selected.
        SelectHideFileDialog selectHideFileDialog = new SelectHideFileDialog(getContext(), false,
                "video", new File(folderPath).getName(), null, null);
        selectHideFileDialog.setFolderChooseCallback(value -> {
            folderPath = value;
            Logger.debug(TAG, "the user choose video folder: " + folderPath);
            String name = new File(folderPath).getName();
            folderName.setText(name);
            // Only the folder name is persisted; initViews rebuilds the full path and falls back
            // to "Default" if that folder no longer exists.
            PrefUtils.putString("action_download", name);
        });
        selectHideFileDialog.show();
    }

    private void startDownload() {
        if (getContext() == null) {
            return;
        }
        VideoChooseGroup.TaskInfo checkLabel = videoList.getCheckLabel();
        // Repeats the onClick guard and also needs video, because the cover URL and duration come
        // from it.
        if (video == null || checkLabel == null || TextUtils.isEmpty(checkLabel.url) || !checkLabel.started || checkLabel.exists) {
            return;
        }

        // savePath holds the page URL set in bindVideo. The AlbumManager runnable is built for
        // folderPath, and title is the user-editable name.
        DownloadManager.getInstance().addTask(getContext(), true, checkLabel.url, checkLabel.toHeaderString(), checkLabel.savePath, video.getCoverUrl(), FileSizeFormatter.formatDuration(video.getDuration()), title, AlbumManager.MoveFilesRunnable.create(getContext(), folderPath), checkLabel.title);
        // After the task is queued, the listener gets rootView's current measured height.
        measuredHeight = rootView.getMeasuredHeight();
        if (heightListener != null) {
            heightListener.onHeightChanged(measuredHeight);
        }
    }

    private void showSpaceDeficiency(String hiddenSize, long needSize) {
        ToastUtils.showToastSafely(getContext().getString(R.string.space_deficiency));
        new SpaceHideFileResultDialog(getContext(), hiddenSize, "video",
                HidePathManager.INSTANCE.formatSize(needSize), false, null).show();
    }

    /**
     * An unknown size (zero or negative) counts as enough. Free space is measured on the parent of
     * the video cache directory. Example: fileSize 500 MB with 200 MB available gives needSize 300
     * MB and a hidden-size text of "200 MB", and false is returned.
     */
    private boolean hasEnoughSpace(long fileSize) {
        File dir = HidePathManager.INSTANCE.getVideoCacheDir();
        Logger.debug(TAG, "download size" + HidePathManager.INSTANCE.formatSize(fileSize));
        long availableSize = StorageUtils.getAvailableSize(dir.getParent());
        Logger.debug(TAG, "cache dir size: " + HidePathManager.INSTANCE.formatSize(availableSize));
        boolean hasEnoughSpace = !(fileSize > 0 && availableSize < fileSize);
        long needSize = !hasEnoughSpace ? fileSize - availableSize : 0;
        StringBuilder hiddenSizeBuilder = new StringBuilder();
        // needSize is positive exactly when space is short, so the available-size text is filled
        // whenever the shortage dialog will be shown.
        if (needSize > 0) {
            hiddenSizeBuilder.append(HidePathManager.INSTANCE.formatSize(availableSize));
        }
        if (!hasEnoughSpace) {
            showSpaceDeficiency(hiddenSizeBuilder.toString(), needSize);
            return false;
        }
        return true;
    }

    /**
     * Runs on a background thread from bindVideo and asks DownloadManager once per version URL
     * whether a task for it already exists.
     */
    private Map<VideoChooseGroup.TaskInfo, Boolean> buildAvailabilityMap(List<VideoChooseGroup.TaskInfo> taskInfos) {
        Map<VideoChooseGroup.TaskInfo, Boolean> availabilityMap = new HashMap<>();
        for (VideoChooseGroup.TaskInfo taskInfo : taskInfos) {
            Boolean exists = DownloadManager.getInstance().isTaskExists(getContext(), taskInfo.url);
            availabilityMap.put(taskInfo, exists);
        }
        return availabilityMap;
    }

    /**
     * Runs on the main thread. Versions that already have a task are marked existing with size 0
     * and the button is re-evaluated. All other versions start an HTTP size lookup, and its Call
     * is kept for cancellation.
     */
    private void applyAvailability(Map<VideoChooseGroup.TaskInfo, Boolean> availabilityMap) {
        for (Map.Entry<VideoChooseGroup.TaskInfo, Boolean> entry : availabilityMap.entrySet()) {
            if (entry.getValue()) {
                videoList.updateItemState(entry.getKey().url, 0L, true);
                VideoChooseGroup.TaskInfo checkLabel = videoList.getCheckLabel();
                confirmButton.setEnabled(checkLabel != null && checkLabel.started && !checkLabel.exists);
            } else {
                downloadTasks.add(VideoInfoRetriever.getInstance()
                        .retrieve(HttpClient.getInstance().getClient(), entry.getKey().url, entry.getKey().headers, new com.talrobex.hidemaster.ui.activity.browser.dialog.VideoFoundContentDialog.RetrieverCallback(this)));
            }
        }
    }

    /**
     * Type 1 shows rename texts and any other type shows new-folder texts. The listener applies a
     * value only for type 1, setting both the download title and the displayed name.
     */
    private void showEditNameDialog(int type) {
        com.talrobex.hidemaster.ui.activity.browser.dialog.EditFileInputDialog editDialog = new com.talrobex.hidemaster.ui.activity.browser.dialog.EditFileInputDialog();
        editDialog.setListener((inputType, value) -> {
            if (inputType == 1) {
                title = value;
                videoName.setText(value);
            }
        });
        EditFileInputDialog.InputData inputData = new EditFileInputDialog.InputData();
        inputData.setType(type);
        if (type == 1) {
            inputData.setTitle(getString(R.string.title_rename));
            inputData.setHint(getString(R.string.hint_input_rename_folder));
        } else {
            inputData.setTitle(getString(R.string.add_new_folder));
            inputData.setHint(getString(R.string.new_folder_info));
        }
        editDialog.setInputData(inputData);
        editDialog.show(getFragmentManager(), "EditFileInputDialog");
    }


    /**
     * The host must forward permission results here. A denial opens the permission explanation
     * dialog; a grant does nothing further.
     */
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
            if (!allGranted(grantResults)) {
                RequestPermissionsUtils.INSTANCE.openWriteCameraPermissionDialog(getContext());
            }
        }
    }

    /**
     * An empty results array counts as all granted.
     */
    private boolean allGranted(int[] grantResults) {
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The second argument is a page URL despite its name. It is stored under VIDEO_PAGE_URL and
     * becomes each version's savePath, and binding now lets a sheet that is already showing
     * refresh.
     */
    public void setVideoData(String title, Video video) {
        ensureArguments().putParcelable(VIDEO_DATA, video);
        ensureArguments().putString(VIDEO_PAGE_URL, title);
        bindVideo(video, title);
    }

    private void bindVideo(Video video, String pageUrl) {
        if (video == null) {
            return;
        }
        Context context;
        // When the fragment is detached, the application context is used so Glide can still load
        // the cover.
        if (getActivity() == null) {
            context = AppContext.get();
        } else {
            context = getActivity();
        }
        title = FileSizeFormatter.formatFileName(video.getTitle());
        if (videoName != null) {
            videoName.setText(title);
        }
        if (videoIcon != null) {
            // The cover is requested at 126x76 dp, center-cropped first, then passed through
            // GlideRoundTransform with 4.
            Glide.with(context).load(video.getCoverUrl())
                    .override(DensityUtils.dp2px(126.0F), DensityUtils.dp2px(76.0F))
                    .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 4)})
                    .into(videoIcon.thumbView);
            videoIcon.setDuration(FileSizeFormatter.formatDuration(video.getDuration()));
        }
        if (videoList != null) {
            List<VideoChooseGroup.TaskInfo> taskInfos = new ArrayList<>();
            // Null versions and versions with an empty URL are dropped. The URL is used as both
            // the URL and the key, and every version shares the video's headers.
            for (Video.Version version : video.getVersions()) {
                if (version != null && !TextUtils.isEmpty(version.getUrl())) {
                    VideoChooseGroup.TaskInfo taskInfo = new VideoChooseGroup.TaskInfo();
                    taskInfo.title = version.getTitle();
                    taskInfo.url = version.getUrl();
                    taskInfo.key = version.getUrl();
                    taskInfo.savePath = pageUrl;
                    taskInfo.headers = video.getHeaders();
                    taskInfos.add(taskInfo);
                }
            }
            videoList.setLabels(taskInfos);
            // The availability check stays off the main thread, while applyAvailability touches
            // views and so runs back on the main thread.
            ThreadUtils.runInBackground(() -> {
                Map<VideoChooseGroup.TaskInfo, Boolean> availabilityMap = buildAvailabilityMap(taskInfos);
                ThreadUtils.runOnMainThread(() -> applyAvailability(availabilityMap));
            });
        }
    }

    /**
     * Holds the sheet weakly so an unfinished lookup does not keep it alive. Each result is
     * dropped once the sheet is collected or no longer added.
     */
    private static class RetrieverCallback extends VideoInfoRetriever.Callback<Long> {
        private final WeakReference<VideoFoundContentDialog> dialogRef;

        RetrieverCallback(VideoFoundContentDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        protected void onSuccess(String url, Long size) {
            VideoFoundContentDialog dialog = dialogRef.get();
            if (dialog == null || !dialog.isAdded()) {
                return;
            }
            // The size is recorded for the URL with exists false, and the button is re-evaluated
            // for the checked version.
            dialog.videoList.updateItemState(url, size, false);
            VideoChooseGroup.TaskInfo checkLabel = dialog.videoList.getCheckLabel();
            dialog.confirmButton.setEnabled(checkLabel != null && checkLabel.started && !checkLabel.exists);
            Logger.debug(TAG, "retriever video url success url: " + url);
        }

        @Override
        protected void onError(String url, Exception e) {
            VideoFoundContentDialog dialog = dialogRef.get();
            if (dialog == null || !dialog.isAdded()) {
                return;
            }
            // A failed lookup records size 0 and leaves the button state as it was.
            dialog.videoList.updateItemState(url, 0L, false);

            Logger.debug(TAG, "retriever video url error " + e.getMessage() + "url: " + url);
        }
    }

    /**
     * Called with rootView's measured height each time a download is queued.
     */
    public interface HeightChangeListener {
        void onHeightChanged(int height);
    }
}
