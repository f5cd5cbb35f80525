/*
 * Picks the history query for keyword search: keys longer than three characters get the Like
 * query, shorter ones the Char query.
 */
package com.talrobex.hidemaster.ui.activity.search

import app.hide.model.TimedItem
import com.talrobex.hidemaster.ui.activity.search.query.SearchHistoryCharQuery
import com.talrobex.hidemaster.ui.activity.search.query.SearchHistoryLikeQuery
import com.talrobex.hidemaster.ui.activity.search.query.SearchQuery

/**
 * 关键字搜索：创建搜索引擎
 */
internal object SearchMatcherFactory {
    /**
     * 搜索内容有可能大于3个字符，可以考虑模糊搜索
     */
    fun createMatcher(key: String): SearchQuery<TimedItem> {
        // For example, "abcd" gets SearchHistoryLikeQuery, while "abc" gets
        // SearchHistoryCharQuery.
        return if (key.length > 3) SearchHistoryLikeQuery() else SearchHistoryCharQuery()
    }
}
