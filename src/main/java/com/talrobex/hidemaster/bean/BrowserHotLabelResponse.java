/*
 * Gson model of the hot label reply: a list of labels, each with its text key, a jump type and a
 * jump URL, the latter two read from snake_case names.
 */
package com.talrobex.hidemaster.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Hot search labels of the search page (jumpType "google_search" or "open_url"). */
public class BrowserHotLabelResponse {
    /**
     * Null when the reply has no list field, since nothing initialises it.
     */
    private List<Label> list;

    public List<Label> getList() { return list; }

    public static class Label {
        private String key;
        @SerializedName("jump_type")
        private String jumpType;
        @SerializedName("jump_url")
        private String jumpUrl;

        public String getKey() { return key; }
        public String getJumpType() { return jumpType; }
        public String getJumpUrl() { return jumpUrl; }
    }
}
