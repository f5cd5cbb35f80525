package com.talrobex.hidemaster.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Backup choice of one category (stored as JSON by LocalSettings): the whole category, or only
 * the named folders.
 */
public class CloudFolderConfig {
    private boolean groupChecked;
    private List<String> folders = new ArrayList<>();

    public CloudFolderConfig() {
    }

    public CloudFolderConfig(boolean groupChecked, Collection<String> folders) {
        this.groupChecked = groupChecked;
        this.folders = new ArrayList<>(folders);
    }

    public boolean isGroupChecked() {
        return groupChecked;
    }

    public Collection<String> getFolders() {
        return folders == null ? new ArrayList<>() : folders;
    }
}
