package com.talrobex.hidemaster.bean;

import java.util.List;

/**
 * Reply to getKeywordList: search keys with the websites they lead to.
 */
public class SearchKeyListResponse extends BaseMessageResponse<List<SearchKeyListResponse.SearchKeyEntity>> {

    public static class SearchKeyEntity {
        public List<String> keys;
        public List<String> urls;
    }
}
