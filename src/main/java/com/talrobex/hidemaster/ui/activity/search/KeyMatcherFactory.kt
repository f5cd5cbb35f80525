/*
 * Picks the website query used for suggestion lookup: keys longer than three characters get the
 * Like query, shorter ones the Char query.
 */
package com.talrobex.hidemaster.ui.activity.search

import app.hide.model.LabeledItem
import com.talrobex.hidemaster.ui.activity.search.query.SearchQuery
import com.talrobex.hidemaster.ui.activity.search.query.SearchWebSiteCharQuery
import com.talrobex.hidemaster.ui.activity.search.query.SearchWebSiteLikeQuery

/**
 * 创建搜索引擎
 */
internal object KeyMatcherFactory {
    /**
     * 搜索内容有可能大于3个字符，可以考虑模糊搜索
     */
    fun createMatcher(key: String): SearchQuery<LabeledItem> {
        // For example, "abcd" gets SearchWebSiteLikeQuery, while "abc" gets
        // SearchWebSiteCharQuery.
        return if (key.length > 3) SearchWebSiteLikeQuery() else SearchWebSiteCharQuery()
    }
}
