/*
 * A reply whose data is a list of entities, each pairing a keyword list with a URL list; success
 * and status come from BaseMessageResponse.
 */
package com.talrobex.hidemaster.bean;

import java.util.List;

/** Search keywords and the sites they suggest. */
public class SearchKeyListResponse extends BaseMessageResponse<List<SearchKeyListResponse.SearchKeyEntity>> {
    public static class SearchKeyEntity {
        private List<String> keys;
        private List<String> urls;

        public List<String> getKeys() { return keys; }
        public List<String> getUrls() { return urls; }
    }
}
