package com.talrobex.hidemaster.ui.activity.browser

import android.net.Uri
import android.util.Patterns
import app.db.DatabaseManager
import app.hide.model.TimedItem
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.hidemaster.gen.SearchHistoryDao

/** Turns what is typed in the address bar into a url: a web address as is, anything else a Google search. */
object BrowserUrlUtil {
    private const val SEARCH = "http://www.google.com/search?q="

    @JvmStatic
    fun convertKeywordLoadOrSearch(input: String?): String = UrlCodec.encode(input)

    @JvmStatic
    fun encode(input: String?): String = UrlCodec.encode(input)

    object UrlCodec {
        /** A url with its scheme (http:// added to bare addresses), or the search url of a keyword. */
        @JvmStatic
        fun encode(input: String?): String {
            val text = input?.trim() ?: return ""
            if (text.isEmpty()) return ""
            if (Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://.*").matches(text) || text.startsWith("about:")) return text
            return if (isUrl(text)) "http://$text" else SEARCH + Uri.encode(text)
        }

        /** True for web addresses ("a.com", "http://a.com/x"), false for search words. */
        @JvmStatic
        fun isUrl(text: String): Boolean {
            val t = text.trim()
            if (t.isEmpty() || t.contains(' ')) return false
            return Patterns.WEB_URL.matcher(t).matches() && t.contains('.')
        }

        /** A site opened from a list goes into the search history too. */
        @JvmStatic
        fun handleUrl(url: String?) = save(url)

        /** Keeps the input in the search history (one row per text, newest time). */
        @JvmStatic
        fun save(input: String?) {
            val text = input?.trim()
            if (text.isNullOrEmpty()) return
            ThreadUtils.runOnBackgroundThread {
                val dao = DatabaseManager.getInstance().daoSession.searchHistoryDao
                val item = dao.queryBuilder().where(SearchHistoryDao.Properties.SearchKey.eq(text)).build().list().firstOrNull()
                    ?: TimedItem().apply { name = text }
                item.timeStamp = System.currentTimeMillis()
                dao.insertOrReplace(item)
            }
        }
    }
}
