/*
 * Finds search-history records whose key contains the typed characters in order, with anything
 * allowed between them, sorted by ascending TimeStamp; null or empty input returns null.
 */
package com.talrobex.hidemaster.ui.activity.search.query

import app.db.DatabaseManager as DaoManager
import app.hide.model.TimedItem
import com.talrobex.hidemaster.gen.SearchHistoryDao

/**
 * 历史搜索记录模糊匹配查询
 */
class SearchHistoryCharQuery : SearchQuery<TimedItem> {

    override fun search(keyWord: String?): List<TimedItem>? {

        if (keyWord.isNullOrEmpty()) {
            return null
        }
        // Each character is wrapped in % wildcards, so "abc" becomes "%a%b%c%" and matches
        // "a1b2c".
        var statement = "%"
        for (i in keyWord.indices) {
            statement += keyWord[i]
            statement += "%"
        }
        return DaoManager.getInstance().daoSession.searchHistoryDao.queryBuilder()
                .where(
                        SearchHistoryDao.Properties.SearchKey.like(statement)
                )
                .orderAsc(SearchHistoryDao.Properties.TimeStamp)
                .build()
                .list()
    }
}
