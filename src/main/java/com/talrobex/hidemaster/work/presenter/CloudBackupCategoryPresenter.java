/*
 * Builds the cloud-backup category list. Each action type except downloads, the recycle bin and
 * notes becomes one group: its merged folders are loaded, grouped by folder name into FolderBeans
 * with summed file counts and sizes, and sorted by name. Each group is paired with the stored
 * cloud config for that type. getCategoryGroups runs this build through ThreadUtils.execute and
 * hands the result out through a new LiveData.
 */
package com.talrobex.hidemaster.work.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.Folder;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.bean.CloudFolderConfig;
import com.talrobex.hidemaster.model.CloudBackupCategoryGroup;
import com.talrobex.hidemaster.rebuild.hidefile.bean.FolderBean;
import com.talrobex.hidemaster.util.analytics.ActionMapper;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.work.contract.ToggleContract;
import com.talrobex.hidemaster.work.data.LocalSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云备份分类数据
 */
public class CloudBackupCategoryPresenter extends BasePresenter<ToggleContract.View2> implements ToggleContract.Presenter {

    private Activity activity;

    public CloudBackupCategoryPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Example of the totals: a type with folder "a" (3 files, 100 bytes) and folder "b" (2 files,
     * 50 bytes) gives a group with file count 5 and total size 150. The group's config is
     * cloudBackUpAlbumMap.get(type), which is null when no config was stored for that type.
     */
    private List<CloudBackupCategoryGroup> buildCategoryGroups() {
        List<CloudBackupCategoryGroup> categories = new ArrayList<>();
        Map<String, CloudFolderConfig> cloudBackUpAlbumMap = LocalSettings.getCloudBackUpAlbumMap();
        List<String> actionTypes = HidePathManager.INSTANCE.getActionTypes();
        for (String type : actionTypes) {
            if (TextUtils.equals(type, "action_download") || TextUtils.equals(type, "recycle")
                    || TextUtils.equals(type, "action_notes")) {
                // 下载、回收站和便签不参与云备份
                continue;
            }
            HideFile.FileType fileType = HidePathManager.toFileType(type);
            List<Folder> folders = AppGlobals.getFileRepository().getMergedFiles(activity, fileType, true);
            Map<String, FolderBean> subFolderMap = new HashMap<>();
            long totalSize = 0L;
            int totalItemCount = 0;
            // 统计每个文件夹和整个分类的文件数及大小
            for (Folder folder : folders) {
                // Folders are keyed by name. A name that occurs more than once in the merged list
                // adds each occurrence's size and file-list count to one bean. That bean keeps the
                // Folder object and path of the first occurrence.
                FolderBean subBean = subFolderMap.get(folder.getName());
                if (subBean == null) {
                    subBean = new FolderBean(folder.getName(),
                            FileStorage.pathResolver.getPath(false, folder.getName(), fileType), folder, type);
                    subFolderMap.put(folder.getName(), subBean);
                }
                List<HideFile> items = AppGlobals.getFileRepository().getFolderFiles(activity, fileType, folder.getName());
                subBean.setChildrenCount(subBean.getChildrenCount() + items.size());
                totalItemCount += items.size();
                subBean.setFolderSize(subBean.getFolderSize() + folder.getSize());
                totalSize += folder.getSize();
            }
            // map -> list
            List<FolderBean> subFolders = new ArrayList<>(subFolderMap.values());
            Collections.sort(subFolders, (o1, o2) -> o1.folderName.compareToIgnoreCase(o2.folderName));
            CloudBackupCategoryGroup group = new CloudBackupCategoryGroup(type, ActionMapper.getTitle(type), subFolders, cloudBackUpAlbumMap.get(type));
            group.setFileCount(totalItemCount);
            group.setTotalSize(totalSize);
            categories.add(group);
        }
        return categories;
    }

    /**
     * Each call creates a new LiveData with no initial value and starts a new build, so observers
     * see a value only once buildCategoryGroups finishes. postValue is used so the list can be set
     * from whatever thread ThreadUtils.execute runs the task on.
     */
    public LiveData<List<CloudBackupCategoryGroup>> getCategoryGroups() {
        MediatorLiveData<List<CloudBackupCategoryGroup>> categoriesLiveData = new MediatorLiveData<>();
        ThreadUtils.execute(() -> {
            categoriesLiveData.postValue(buildCategoryGroups());
        });
        return categoriesLiveData;
    }

    /** 返回文件路径下的文件 */
    private List<File> listDirectoryFiles(String path) {
        List<File> files = new ArrayList<>();
        File file = new File(path);
        // listFiles returns null when the path is not a directory or cannot be read; that case
        // yields an empty list rather than an exception.
        File[] fileArray = file.listFiles();
        if (fileArray != null) {
            files.addAll(new ArrayList<>(Arrays.asList(fileArray)));
        }

        return files;
    }

}
