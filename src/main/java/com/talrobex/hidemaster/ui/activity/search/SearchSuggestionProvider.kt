/*
 * Builds website suggestions for a search key. Exact matches from the web-keys table come first,
 * followed by fuzzy matches from the KeyMatcherFactory query. Duplicate names are then dropped,
 * keeping the first occurrence.
 */
package com.talrobex.hidemaster.ui.activity.search

import app.db.DatabaseManager as DaoManager
import app.hide.model.LabeledItem
import app.hide.data.model.WebKeyItem
import com.talrobex.hidemaster.gen.SearchWebKeysDao

object SearchSuggestionProvider {
    private fun queryWebKeys(key: String): List<WebKeyItem>? {
        val session = DaoManager.getInstance().daoSession
        val webKeysDao = session.searchWebKeysDao
        val queryBuilder =
            webKeysDao.queryBuilder().where(SearchWebKeysDao.Properties.Key.eq(key))
        return queryBuilder.build().list()
    }

    /**
     * 搜索推荐：
     * 现在在精确匹配结果后面，将模糊搜查得到的结果继续补齐
     * 精确匹配优先级更高，展示在最前面
     */
    fun getSuggestions(key: String?): List<LabeledItem>? {
        if (key.isNullOrEmpty()) return null
        val result = ArrayList<LabeledItem>()
        try {
            //精确匹配
            val webKeys = queryWebKeys(key)
            webKeys?.forEach { result.add(LabeledItem().apply { this.name = it.url }) }
            //模糊匹配查找
            val searchKey = key.replace(" ", "")
            val item = KeyMatcherFactory.createMatcher(searchKey)
            item.search(searchKey)?.let { result.addAll(it) }
            //去重
            val value = HashSet<String?>()
            val result2 = ArrayList<LabeledItem>()
            // HashSet.add returns false for a name already seen, so an exact match beats the same
            // URL found by the fuzzy search.
            result.forEach { if (value.add(it.name)) result2.add(it) }
            return result2
        } catch (ignore: Throwable) {
            // On failure, the partial list is returned without removing duplicates.
            return result
        }
    }
}
