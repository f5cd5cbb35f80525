package com.talrobex.hidemaster.bean;

import java.util.List;

/**
 * The update offer (data of getUpdateConfig): type 2 sends the user to packageName.
 */
public class UpdateConfig {
    private int type;
    private String packageName;
    private boolean forceUpdate;
    private List<String> updateMessages;

    public int getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public List<String> getUpdateMessages() {
        return updateMessages;
    }
}
