/*
 * Finds stored websites whose address contains the keyword's characters in order, with anything
 * allowed between them, and logs the built pattern and the query time in milliseconds. Null or
 * empty input returns null without a database query.
 */
package com.talrobex.hidemaster.ui.activity.search.query

import app.db.DatabaseManager as DaoManager
import app.hide.model.LabeledItem
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hidemaster.gen.SearchWebSitesDao

/**
 * 网站地址逐字模糊匹配查询
 */
class SearchWebSiteCharQuery : SearchQuery<LabeledItem> {
    override fun search(keyWord: String?): List<LabeledItem>? {
        if (keyWord.isNullOrEmpty()) {
            return null
        }
        // For "gle" the pattern is "%g%l%e%", which matches "google.com".
        var statement = "%"
        for (i in keyWord.indices) {
            statement += keyWord[i]
            statement += "%"
        }
        val websitelike = SearchWebSitesDao.Properties.Website.like(statement)
        LogUtils.debug("Query", "query statement ${statement}")
        val start = System.currentTimeMillis()
        val list = DaoManager.getInstance().daoSession.searchWebSitesDao.queryBuilder()
                .where(websitelike)
                .build()
                .list()
        LogUtils.debug("Query", "FuzzyMatchQuery time is ${System.currentTimeMillis() - start}")
        return list
    }
}
