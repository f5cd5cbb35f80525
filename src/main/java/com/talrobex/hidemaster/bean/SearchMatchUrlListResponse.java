/*
 * A reply whose data is one entity holding a URL list; success and data come from
 * BaseMessageResponse.
 */
package com.talrobex.hidemaster.bean;

import java.util.List;

/** Sites offered while typing. */
public class SearchMatchUrlListResponse extends BaseMessageResponse<SearchMatchUrlListResponse.SearchUrlListEntity> {
    public static class SearchUrlListEntity {
        private List<String> urls;

        public List<String> getUrls() { return urls; }
    }
}
