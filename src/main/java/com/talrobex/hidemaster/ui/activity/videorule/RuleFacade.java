/*
 * Static entry point for per-domain video rules kept in VideoRuleStore. Lookups run on the
 * caller's thread: isEnabled reports the stored rule's single-mode flag and getRules its folder
 * value, giving false or null when the domain has no rule. Writes run on AsyncTask worker threads:
 * fetchRulesAsync parses a rules JSON string and saves its configs, and saveRule stores a result
 * string for one domain.
 */
package com.talrobex.hidemaster.ui.activity.videorule;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrobex.hidemaster.bean.BrowserVideoRulesResponse;
import com.talrobex.hidemaster.work.helper.JsonUtils;

import app.hide.model.SelectionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 脚本库工具类
 */
public class RuleFacade {

    public static boolean isEnabled(String domain) {
        SelectionInfo info = findRule(domain);
        if (info != null) {
            return info.isSingleMode();
        }
        return false;
    }

    public static String getRules(String domain) {
        SelectionInfo info = findRule(domain);
        if (info != null) {
            return info.getFolder();
        }
        return null;
    }

    public static SelectionInfo findRule(String domain) {
        return VideoRuleStore.findByDomain(domain);
    }

    /**
     * AsyncTask.execute uses the serial executor, so tasks started here and by saveRule run one
     * after another in the order they were started.
     */
    public static void fetchRulesAsync(String data) {
        new ParseRulesTask().execute(data);
    }

    public static void saveRule(String domain, String result) {
        new SaveRuleTask().execute(domain, result);
    }

    /**
     * Maps each RuleConfig onto SelectionInfo: domain to title, md5 to thumb path, rules to MIME
     * type, url to path, and web app type to select mode.
     */
    private static class ParseRulesTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            // A null or empty JSON string, a null parse result, or a response without configs
            // leaves the store unchanged.
            if (strings != null && strings.length > 0 && !TextUtils.isEmpty(strings[0])) {
                BrowserVideoRulesResponse resp = JsonUtils.fromJson(strings[0], BrowserVideoRulesResponse.class);
                if (resp != null && resp.getConfigs() != null) {
                    List<BrowserVideoRulesResponse.RuleConfig> configs = resp.getConfigs();
                    List<SelectionInfo> infos = new ArrayList<>();
                    for (BrowserVideoRulesResponse.RuleConfig i : configs) {
                        SelectionInfo info = new SelectionInfo();
                        info.setTitle(i.getDomain());
                        info.setThumbPath(i.getMd5());
                        info.setMimeType(i.getRules());
                        info.setPath(i.getUrl());
                        info.setSelectMode(i.getWebAppType());
                        infos.add(info);
                    }
                    VideoRuleStore.saveAll(infos);
                }
            }
            return null;
        }
    }

    private static class SaveRuleTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            // Needs both a domain and a result; with fewer arguments nothing is written.
            if (strings != null && strings.length >= 2) {
                VideoRuleStore.updateRule(strings[0], strings[1]);
            }
            return null;
        }
    }
}
