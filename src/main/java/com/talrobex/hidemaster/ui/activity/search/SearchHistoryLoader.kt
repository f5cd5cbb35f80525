/*
 * Loads search history entries. A blank keyword returns the newest entries by timestamp. Any other
 * keyword goes to a matcher from SearchMatcherFactory, and the matches are cut down to the limit.
 */
package com.talrobex.hidemaster.ui.activity.search

import android.text.TextUtils
import app.db.DatabaseManager as DaoManager
import app.hide.model.TimedItem
import com.talrobex.hidemaster.gen.DaoSession
import com.talrobex.hidemaster.gen.SearchHistoryDao
import com.talrobex.hidemaster.ui.activity.search.query.SearchQuery
import org.greenrobot.greendao.query.QueryBuilder
import kotlin.math.min

object SearchHistoryLoader {

    /**
     * 关键字搜索
     */
    fun queryKeys(keyword: String?, limit: Int): MutableList<TimedItem>? {
        if (keyword == null) return null
        val result = ArrayList<TimedItem>()
        try {
            // Spaces are removed first, so a keyword made only of spaces counts as empty and lists
            // the history.
            val key = keyword.replace(" ", "")
            val daoSession: DaoSession = DaoManager.getInstance().daoSession
            val searchHDao = daoSession.searchHistoryDao
            //获取所有
            if (TextUtils.isEmpty(key)) {
                val queryBuilder: QueryBuilder<TimedItem> =
                    searchHDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.TimeStamp)
                // A limit of zero or less leaves this query unbounded.
                if (limit > 0) {
                    queryBuilder.limit(limit)
                }
                queryBuilder.build().list()?.let { result.addAll(it) }
            } else {
                //数据库查询
                val searchMatcher: SearchQuery<TimedItem> = SearchMatcherFactory.createMatcher(key)
                val searchDbPwds = searchMatcher.search(key)
                searchDbPwds?.let { dbPwds ->
                    val tempPwdList = dbPwds.toMutableList()
                    tempPwdList.let {
                        // A negative limit keeps every match, but a limit of zero keeps none. For
                        // example, 10 matches with limit 3 keep the first 3.
                        val subLength = if (limit < 0) it.size else min(it.size, limit)
                        result.addAll(tempPwdList.subList(0, subLength))
                    }
                }
            }
        } catch (e: Throwable) {
        }
        // Failures are swallowed, so callers get whatever was collected, possibly empty. Null
        // comes only from a null keyword.
        return result
    }
}
