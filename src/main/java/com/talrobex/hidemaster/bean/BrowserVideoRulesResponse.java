/*
 * Gson model of the video rule reply: a list of configs, each tying a domain to a script url, that
 * script's md5, a rules string and a web app type number.
 */
package com.talrobex.hidemaster.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Video rules per site: script url and md5, rules, web app type. */
public class BrowserVideoRulesResponse {
    private List<RuleConfig> configs;

    public List<RuleConfig> getConfigs() { return configs; }

    public static class RuleConfig {
        private String domain;
        private String md5;
        private String rules;
        private String url;
        /**
         * Stays 0 when the JSON lacks web_app_type.
         */
        @SerializedName("web_app_type")
        private int webAppType;

        public String getDomain() { return domain; }
        public String getMd5() { return md5; }
        public String getRules() { return rules; }
        public String getUrl() { return url; }
        public int getWebAppType() { return webAppType; }
    }
}
