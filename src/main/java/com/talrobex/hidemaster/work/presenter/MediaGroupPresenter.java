/*
 * Drives a tabbed import screen for one media type. handleIntent reads the type, target folder and
 * tab titles from the intent, starts a background load of every item into loadedMedia, and
 * registers an EventCenter task under "import_get_media_group_data" that returns either that whole
 * list or the list grouped by a tab type. updateSelection keeps selectedMedia in step with the
 * user's checks and tells the view whether everything is selected. refresh turns the selection
 * into FileDirSelectModel entries in the shared AlbumDataHolder on a background thread before the
 * dialog is shown. onDestroy cancels the load, clears that holder and unregisters the task.
 */
package com.talrobex.hidemaster.work.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hide.HideFileActions;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.model.FileDirSelectModel;
import com.talrobex.hidemaster.model.Media;
import com.talrobex.hidemaster.model.MediaGroup;
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder;
import com.talrobex.hidemaster.ui.activity.importfile.FileDirSelectActivity;
import com.talrobex.hidemaster.ui.activity.importfile.MediaPageFragment;
import com.talrobex.hidemaster.ui.activity.importfile.MediaPageGroupFragment;
import com.talrobex.hidemaster.ui.activity.importfile.PageTitle;
import com.talrobex.hidemaster.util.album.AlbumManager;
import com.talrobex.hidemaster.util.album.MediaAlbumSource;
import com.talrobex.hidemaster.util.analytics.ActionMapper;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.storage.HybridFileFactory;
import com.talrobex.hidemaster.util.storage.HybridFileParcelable;
import com.talrobex.hidemaster.util.storage.LayoutElementCreator;
import com.talrobex.hidemaster.util.storage.LayoutElementParcelable;
import com.talrobex.hidemaster.work.contract.MediaSelectContract;
import com.talrobex.hidemaster.work.helper.event.EventCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaGroupPresenter extends BasePresenter<MediaSelectContract.View2> implements MediaSelectContract.Presenter {

    /**
     * Every item the album source returned. It is filled on a background thread and read by the
     * EventCenter task, so each access locks on the list itself.
     */
    private final List<Media> loadedMedia = new ArrayList<>();
    // 数据
    public List<Media> selectedMedia = new ArrayList<>();
    private String targetFolder;
    private int mediaType;
    /**
     * Created in handleIntent from mediaType; fetchMedia and groupMedia use it, so they only work
     * after handleIntent has run.
     */
    private MediaAlbumSource<? extends Media> albumSource;
    /**
     * Tab descriptors from the intent; when this is null or empty, getItems returns null rather
     * than an empty list.
     */
    private ArrayList<PageTitle> pageTitles;

    /**
     * Kept so that onDestroy can pass the same instance to ThreadUtils.cancel.
     */
    private Runnable loadRunnable;

    @Override
    public String getTitle() {
        // An empty type name yields an empty title without asking ActionMapper for a display name.
        String mediaTypeName = Media.typeName(mediaType);
        if (!TextUtils.isEmpty(mediaTypeName)) {
            return ActionMapper.getDisplayName(mediaTypeName);
        }
        return "";
    }

    @Override
    public List<TabInfo> getItems() {
        if (pageTitles == null || pageTitles.isEmpty()) {
            return null;
        }
        List<TabInfo> tabList = new ArrayList<>();
        for (PageTitle pageTitle : pageTitles) {
            TabInfo tab = new TabInfo();
            tab.title = pageTitle.text;
            tab.type = pageTitle.type;
            // 类型 3 使用不分组的列表页
            if (tab.type == 3) {
                // A new fragment is built on every call, so calling getItems twice yields two sets
                // of fragments.
                tab.fragment = MediaPageFragment.newInstance(mediaType, tab.type, tab.title);
            } else {
                tab.fragment = MediaPageGroupFragment.newInstance(mediaType, tab.type);
            }
            tabList.add(tab);
        }
        return tabList;
    }

    @Override
    public void refresh() {
        if (getView3() == null) {
            return;
        }
        // The button state is set before the background work starts; the dialog opens only after
        // the models are ready.
        getView3().setButtonState(true, false);
        // 检测选择的媒体
        ThreadUtils.executeOnBackground(() -> {
            // getFolders checks each file on disk, which is why it runs off the main thread.
            List<FileDirSelectModel> list = getFolders();
            // The shared holder is cleared first so that models from an earlier refresh do not
            // remain next to the new ones.
            AlbumDataHolder.INSTANCE.getSelectedModels().clear();
            if (!list.isEmpty()) {
                AlbumDataHolder.INSTANCE.addAllSelectItems(list);
            }

            // The view is checked again on the main thread because it may have detached while the
            // models were being built.
            ThreadUtils.executeOnMain(() -> {
                if (getView3() == null) {
                    return;
                }
                getView3().hideLoading();
                getView3().showDialog(Media.typeName(mediaType), targetFolder);
            });
        });
    }

    @Override
    public List<FileDirSelectModel> getFolders() {
        List<FileDirSelectModel> models = new ArrayList<>();

        try {

            // Missing files and files whose conversion yields null are skipped, so the result can
            // be shorter than selectedMedia. Any exception ends the loop and returns the models
            // built so far.
            for (Media item : selectedMedia) {
                if (!new File(item.path).exists()) {
                    continue;
                }
                HybridFileParcelable hybridFile = HybridFileFactory.fromFile(new File(item.path), false);
                LayoutElementParcelable layoutElement = null;
                if (hybridFile != null) {
                    layoutElement = LayoutElementCreator.create(getViewContext(), hybridFile);
                }
                if (layoutElement != null) {
                    models.add(new FileDirSelectModel(layoutElement, Media.typeName(mediaType)));
                }
            }
        } catch (Exception e) {
        }

        return models;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadRunnable != null) {
            // Cleared after cancelling so that a later handleIntent creates a fresh runnable.
            ThreadUtils.cancel(loadRunnable);
            loadRunnable = null;
        }
        // Clears the process-wide holder so that this screen's selection does not carry over to
        // the next one.
        AlbumDataHolder.INSTANCE.getSelectedModels().clear();
        EventCenter.getInstance().unregister("import_get_media_group_data");
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // -1 is the default for a missing extra. When a view is attached the screen finishes and
        // nothing is loaded or registered.
        mediaType = intent.getIntExtra("media_type", -1);
        targetFolder = intent.getStringExtra("target_folder");
        if (mediaType == -1 && getView3() != null) {
            getView3().finishView();
            return;
        }
        pageTitles = intent.getParcelableArrayListExtra("page_items");
        albumSource = MediaAlbumSource.AlbumFactory.create(mediaType);
        getView3().setButtonState(true, true);
        // The runnable is reused if handleIntent runs again, so onDestroy still cancels the
        // instance that was scheduled.
        if (loadRunnable == null) {
            loadRunnable = () -> {
                fetchMedia();
            };
        }
        // 加载全部数据
        ThreadUtils.executeOnBackground(loadRunnable);

        // params[0] must be a non-null Integer; anything else fails the cast.
        EventCenter.getInstance().register(new EventCenter.TaskCallback<Object>("import_get_media_group_data") {
            @Override
            public Object onTask(String tag, Object... params) {
                int type = (int) params[0];
                // 类型 3 返回全部数据，其余按类型分组
                if (type == 3) {
                    synchronized (loadedMedia) {
                        // Returns the shared list itself rather than a copy, so callers see items
                        // added later.
                        return loadedMedia;
                    }
                } else {
                    return groupMedia(type);
                }
            }
        });

    }

    /**
     * Loads only when the list is empty, so a second run adds no duplicate items. Afterwards it
     * always asks the view, on the main thread, to refresh its fragments and hide the loading
     * state.
     */
    private void fetchMedia() {
        if (getView3() == null) {
            return;
        }
        synchronized (loadedMedia) {
            if (loadedMedia.isEmpty()) {
                List<? extends Media> list = albumSource.loadItems(getViewContext());
                loadedMedia.addAll(list);
            }
        }
        ThreadUtils.executeOnMain(() -> {
            if (getView3() == null) {
                return;
            }
            getView3().refreshFragments();
            getView3().hideLoading();
        });
    }

    /**
     * Groups under the same lock as the load, so grouping never sees a half-filled list.
     */
    private List<MediaGroup<? extends Media>> groupMedia(int type) {
        synchronized (loadedMedia) {
            return albumSource.groupItems(type, loadedMedia);
        }
    }

    @Override
    public void bindActivity(Activity activity) {
        // Opens the folder picker for this media type.
        FileDirSelectActivity.Companion.start(activity, null, Media.typeName(mediaType), null);
    }

    @Override
    public Pair<List<Media>, Boolean> loadMedia() {
        // 去除已隐藏的文件
        List<Media> outList = new ArrayList<>();
        for (Media item : selectedMedia) {
            if (HidePathManager.INSTANCE.isHiddenFile(new File(item.path))) {
                item.selectable = false;
                outList.add(item);
            }
        }
        selectedMedia.removeAll(outList);
        return new Pair<>(selectedMedia, selectedMedia.size() == loadedMedia.size());
    }

    @Override
    public void selectMedia(List<? extends Media> importFiles) {
        String externalPath = HidePathManager.INSTANCE.getExternalPath();

        // The message is shown only when an external path is set, the permission is held and
        // needsMove reports that the files must be moved.
        if (!TextUtils.isEmpty(externalPath) && HideFileActions.Companion.hasPermission(getViewContext())
                && AlbumManager.Companion.needsMove(importFiles)) {
            getView3().showMessage(externalPath, mediaType);
        }
    }

    @Override
    public void updateSelection(boolean selected, List<? extends Media> fileList) {
        // Deselecting removes every matching item; selecting adds only items that are new and
        // selectable.
        if (!selected) {
            selectedMedia.removeAll(fileList);
        } else {
            for (Media file : fileList) {
                if (!selectedMedia.contains(file) && file.selectable) {
                    selectedMedia.add(file);
                }
            }
        }
        if (getView3() == null) {
            return;
        }
        // Before anything is loaded, the flag follows the selected argument. After that it
        // compares counts only: 5 loaded with 5 selected gives true, and 4 selected gives false.
        boolean active = selected;
        if (loadedMedia.size() != 0) {
            active = selectedMedia.size() == loadedMedia.size();
        }
        getView3().showMedia(selectedMedia, active);
    }

    /**
     * One tab, filled in getItems from a PageTitle together with the fragment built for it.
     */
    public static class TabInfo {
        public String title;
        public Fragment fragment;
        public int type;
    }
}
