/*
 * Keeps one category's folders with a group switch and the set of folder names chosen for backup.
 * The constructor fills both from a saved CloudFolderConfig. setSyncEnabled switches every folder
 * together, while setFolderSyncEnabled changes one folder and recomputes the group switch.
 * getFolderConfig turns the current state back into a config. File count and total size are
 * display values set from outside.
 */
package com.talrobex.hidemaster.model;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.bean.CloudFolderConfig;
import com.talrobex.hidemaster.rebuild.hidefile.bean.FolderBean;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One category row of the album backup screen with its folders and their backup switches. A null
 * config (nothing saved yet) means everything is backed up.
 */
public class CloudBackupCategoryGroup extends ExpandableGroup<FolderBean> {
    private final String type;
    private boolean syncEnabled;
    /**
     * Insertion-ordered, so names keep the order in which they were switched on.
     */
    private final Set<String> enabledFolders = new LinkedHashSet<>();
    private int fileCount;
    private long totalSize;

    public CloudBackupCategoryGroup(String type, String title, List<FolderBean> folders, @Nullable CloudFolderConfig config) {
        super(title, folders);
        this.type = type;
        // With a null config, syncEnabled is true, so the || below never reaches
        // config.getFolders() and no null access happens.
        syncEnabled = config == null || config.isGroupChecked();
        for (FolderBean folder : folders) {
            if (syncEnabled || config.getFolders().contains(folder.folderName)) {
                enabledFolders.add(folder.folderName);
            }
        }
    }

    public String getType() {
        return type;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public void setSyncEnabled(boolean enabled) {
        syncEnabled = enabled;
        // Turning the group off empties the set. Turning it on refills it with every item's name.
        enabledFolders.clear();
        if (enabled) {
            for (FolderBean folder : getItems()) {
                enabledFolders.add(folder.folderName);
            }
        }
    }

    public boolean isFolderSyncEnabled(String name) {
        return enabledFolders.contains(name);
    }

    public void setFolderSyncEnabled(String name, boolean enabled) {
        if (enabled) {
            enabledFolders.add(name);
        } else {
            enabledFolders.remove(name);
        }
        // The group is on only when the set is as large as the item list. For example, 3 of 4
        // folders turns it off, and enabling the fourth turns it back on.
        syncEnabled = enabledFolders.size() == getItemCount();
    }

    @Nullable
    public FolderBean getFolder(int index) {
        // Out-of-range indexes return null instead of throwing.
        return index >= 0 && index < getItemCount() ? getItems().get(index) : null;
    }

    public CloudFolderConfig getFolderConfig() {
        return new CloudFolderConfig(syncEnabled, enabledFolders);
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
