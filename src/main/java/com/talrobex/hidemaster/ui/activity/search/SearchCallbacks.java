/*
 * Groups two request modules that fetch search configuration with empty POST bodies.
 * KeywordCallback parses "getKeywordUrlList" results and stores keywords and websites.
 * MatchUrlCallback parses "getMatchUrlList" results and stores websites. Both write through
 * SearchSaver only when the response parses and reports success, and each onResult returns true
 * whether or not anything was saved.
 */
package com.talrobex.hidemaster.ui.activity.search;

import com.talrobex.hidemaster.bean.BaseMessageResponse;
import com.talrobex.hidemaster.bean.SearchKeyListResponse;
import com.talrobex.hidemaster.bean.SearchMatchUrlListResponse;
import com.talrobex.hidemaster.work.helper.JsonUtils;

import app.net.http.HttpModule;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchCallbacks {

    public static class KeywordCallback implements HttpModule {

        @Override
        public String getName() {
            return "getKeywordUrlList";
        }

        @Override
        public JSONObject buildPostData() throws JSONException {
            return new JSONObject();
        }

        @Override
        public boolean onResult(boolean success, JSONObject res) {
            if (success && res != null) {
                // The whole response is turned back into a string and parsed with JsonUtils; a
                // null parse result or a non-success response stores nothing.
                SearchKeyListResponse resp = JsonUtils.fromJson(res.toString(), SearchKeyListResponse.class);
                if (resp != null && resp.isSuccess()) {
                    SearchSaver.INSTANCE.saveKeysAndWebsites(resp.getData());
                }
            }
            return true;
        }
    }

    public static class MatchUrlCallback implements HttpModule {

        @Override
        public String getName() {
            return "getMatchUrlList";
        }

        @Override
        public JSONObject buildPostData() throws JSONException {
            return new JSONObject();
        }

        @Override
        public boolean onResult(boolean success, JSONObject res) {
            if (success && res != null) {
                // Parsed as SearchMatchUrlListResponse and held through its BaseMessageResponse
                // type, so getData yields the SearchUrlListEntity payload.
                BaseMessageResponse<SearchMatchUrlListResponse.SearchUrlListEntity> resp = JsonUtils.fromJson(res.toString(), SearchMatchUrlListResponse.class);
                if (resp != null && resp.isSuccess()) {
                    SearchSaver.INSTANCE.saveWebsites(resp.getData());
                }
            }
            return true;
        }
    }
}
