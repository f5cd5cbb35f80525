package com.talrobex.hidemaster.bean;

import java.util.List;

/**
 * Reply to getMatchUrlList: the websites matched by the browser search.
 */
public class SearchMatchUrlListResponse extends BaseMessageResponse<SearchMatchUrlListResponse.SearchUrlListEntity> {

    public static class SearchUrlListEntity {
        public List<String> urls;
    }
}
