package com.talrobex.hidemaster.bean;

import java.util.List;

/**
 * The browser's hot search labels (data of getHotKeywordConfig). A label searches its key on
 * Google ("google_search") or opens its URL ("open_url").
 */
public class BrowserHotLabelResponse {
    private List<Label> list;

    public List<Label> getList() {
        return list;
    }

    public static class Label {
        private String key;
        private String jumpType;
        private String jumpUrl;

        public String getKey() {
            return key;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
