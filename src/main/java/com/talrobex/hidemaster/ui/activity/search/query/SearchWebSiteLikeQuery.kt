/*
 * Finds stored websites whose address contains the keyword as one unbroken substring; for example
 * "gle" matches "google.com" but not "g-l-e". Null or empty input returns null.
 */
package com.talrobex.hidemaster.ui.activity.search.query

import app.db.DatabaseManager as DaoManager
import app.hide.model.LabeledItem
import com.talrobex.hidemaster.gen.SearchWebSitesDao

/**
 * 网站地址模糊查询
 */
class SearchWebSiteLikeQuery : SearchQuery<LabeledItem> {
    override fun search(keyWord: String?): List<LabeledItem>? {
        if (keyWord.isNullOrEmpty()) {
            return null
        }

        return DaoManager.getInstance().daoSession.searchWebSitesDao.queryBuilder()
                .where(
                        SearchWebSitesDao.Properties.Website.like("%$keyWord%")
                )
                .build()
                .list()

    }
}
