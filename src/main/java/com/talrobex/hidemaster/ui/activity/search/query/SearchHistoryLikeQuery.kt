/*
 * Finds search-history records whose key contains the keyword as one unbroken substring; a null or
 * empty keyword returns null instead of a list.
 */
package com.talrobex.hidemaster.ui.activity.search.query

import app.db.DatabaseManager as DaoManager
import app.hide.model.TimedItem
import com.talrobex.hidemaster.gen.SearchHistoryDao

/**
 * 历史搜索记录模糊查询
 */
class SearchHistoryLikeQuery : SearchQuery<TimedItem> {


    override fun search(keyWord: String?): List<TimedItem>? {
        if (keyWord.isNullOrEmpty()) {
            return null
        }

        // No ordering is set here, unlike the per-character history query.
        return DaoManager.getInstance().daoSession.searchHistoryDao.queryBuilder()
                .where(
                        SearchHistoryDao.Properties.SearchKey.like("%$keyWord%")
                )
                .build()
                .list()

    }
}
