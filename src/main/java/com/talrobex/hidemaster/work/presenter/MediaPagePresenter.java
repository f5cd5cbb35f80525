/*
 * Single-page version of the import screen: it shows one ungrouped MediaPageFragment for one media
 * type. handleIntent reads the type and target folder and registers an EventCenter task under
 * "import_get_media_group_data". Unlike the grouped presenter, that task does the loading itself,
 * on whatever thread calls it, and reloads from scratch on each call. Selection tracking and the
 * all-selected flag follow the same rules as the grouped presenter. onDestroy unregisters the
 * task, clears AlbumDataHolder and drops the cached fragment.
 */
package com.talrobex.hidemaster.work.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.talrobex.hidemaster.base.BaseFragment;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.model.FileDirSelectModel;
import com.talrobex.hidemaster.model.Media;
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder;
import com.talrobex.hidemaster.ui.activity.importfile.FileDirSelectActivity;
import com.talrobex.hidemaster.ui.activity.importfile.MediaPageFragment;
import com.talrobex.hidemaster.util.album.AlbumManager;
import com.talrobex.hidemaster.util.album.MediaAlbumSource;
import com.talrobex.hidemaster.util.analytics.ActionMapper;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.storage.HybridFileFactory;
import com.talrobex.hidemaster.util.storage.HybridFileParcelable;
import com.talrobex.hidemaster.util.storage.LayoutElementCreator;
import com.talrobex.hidemaster.util.storage.LayoutElementParcelable;
import com.talrobex.hidemaster.work.contract.MediaPickContract;
import com.talrobex.hidemaster.work.helper.event.EventCenter;
import com.talrobex.hide.HideFileActions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaPagePresenter extends BasePresenter<MediaPickContract.View2> implements MediaPickContract.Presenter {

    /**
     * Replaced on each call of the EventCenter task, and not guarded by a lock in this class.
     */
    private final List<Media> loadedMedia = new ArrayList<>();
    // 数据
    public final List<Media> selectedMedia = new ArrayList<>();
    private String targetFolder;
    private int mediaType;
    private MediaAlbumSource<? extends Media> albumSource;
    /**
     * Cached by getFragment and released in onDestroy.
     */
    private MediaPageFragment pageFragment;

    @Override
    public String getTitle() {
        String mediaTypeName = Media.typeName(mediaType);
        if (!TextUtils.isEmpty(mediaTypeName)) {
            return ActionMapper.getDisplayName(mediaTypeName);
        }
        return "";
    }


    /**
     * Converts the selected items into import models. Missing files and failed conversions are
     * skipped, and any exception returns the models built so far.
     */
    public List<FileDirSelectModel> buildSelectedModels() {
        List<FileDirSelectModel> models = new ArrayList<>();

        try {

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
    public void refresh() {
        if (getView3() == null) {
            return;
        }
        // Only shows the dialog; nothing here fills AlbumDataHolder.
        getView3().showDialog(Media.typeName(mediaType), targetFolder);
    }

    @Override
    public BaseFragment getFragment() {
        // Created on first use with type -1 and an empty title, then reused until onDestroy sets
        // it to null.
        if (pageFragment == null) {
            pageFragment = MediaPageFragment.newInstance(mediaType, -1, "");
        }
        return pageFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.getInstance().unregister("import_get_media_group_data");
        AlbumDataHolder.INSTANCE.getSelectedModels().clear();
        pageFragment = null;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mediaType = intent.getIntExtra("media_type", -1);
        targetFolder = intent.getStringExtra("target_folder");
        // -1 means the extra was missing; with a view attached the screen finishes and no task is
        // registered.
        if (mediaType == -1 && getView3() != null) {
            getView3().finishView();
            return;
        }
        albumSource = MediaAlbumSource.AlbumFactory.create(mediaType);

        // Ignores its params. It returns null when no view is attached; otherwise it enables the
        // buttons, reloads and returns the shared list itself.
        EventCenter.getInstance().register(new EventCenter.TaskCallback<List<? extends Media>>("import_get_media_group_data") {
            @Override
            public List<? extends Media> onTask(String tag, Object... params) {

                if (getView3() == null) {
                    return null;
                }
                getView3().setButtonEnabled(true, true);

                if (albumSource != null) {
                    // Cleared before loading so that repeated calls do not pile up items; a null
                    // or empty result leaves the list empty.
                    loadedMedia.clear();
                    List<? extends Media> list = albumSource.loadItems(getViewContext());
                    if (list != null && !list.isEmpty()) {
                        loadedMedia.addAll(list);
                    }
                }

                // Checked again because loadItems may take long enough for the view to detach.
                if (getView3() != null) {
                    getView3().hideLoading();
                }
                return loadedMedia;
            }
        });

    }



    @Override
    public void bindActivity(Activity activity) {
        FileDirSelectActivity.Companion.start(activity, null, Media.typeName(mediaType), null);
    }

    @Override
    public Pair<List<Media>, Boolean> loadMediaList() {
        // 去除已隐藏的文件
        List<Media> outList = new ArrayList<>();
        // Same rule as the grouped presenter: hidden items become unselectable and leave the
        // selection. The flag is true when the counts match.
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

        if (!TextUtils.isEmpty(externalPath) && HideFileActions.Companion.hasPermission(getViewContext())
                && AlbumManager.Companion.needsMove(importFiles)) {
            getView3().showMessage(externalPath, mediaType);
        }
    }

    @Override
    public void updateSelection(boolean selected, List<? extends Media> fileList) {
        if (!selected) {
            selectedMedia.removeAll(fileList);
        } else {
            for (Media file : fileList) {
                if (!selectedMedia.contains(file) && file.selectable) {
                    selectedMedia.add(file);
                }
            }
        }

        // Before any load, the flag follows the selected argument; after that it is true only when
        // the selected count equals the loaded count.
        boolean active = selected;
        if (loadedMedia.size() != 0) {
            active = selectedMedia.size() == loadedMedia.size();
        }
        getView3().showMedia(selectedMedia, active);
    }

}
