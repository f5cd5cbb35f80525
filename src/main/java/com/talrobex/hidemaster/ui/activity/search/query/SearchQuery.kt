/*
 * Common contract for keyword searches that return matching records or null.
 */
package com.talrobex.hidemaster.ui.activity.search.query

/**
 * 查询接口
 */
interface SearchQuery<T> {

    fun search(keyWord: String?): List<T>?
}
