/*
 * Replaces the stored keyword-to-URL table and the website table with new server lists. Each save
 * runs as a ThreadUtils task that clears its table and then inserts the new rows. Each table has
 * its own lock object, so two saves of the same table cannot interleave their delete and insert
 * steps. Any failure inside a task is silently ignored.
 */
package com.talrobex.hidemaster.ui.activity.search

import app.db.DatabaseManager as DaoManager
import app.hide.model.LabeledItem
import app.hide.data.model.WebKeyItem
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.hidemaster.bean.SearchKeyListResponse.SearchKeyEntity
import com.talrobex.hidemaster.bean.SearchMatchUrlListResponse.SearchUrlListEntity

object SearchSaver {

    /**
     * 保存关键字/网址列表
     */
    fun saveKeysAndWebsites(list: List<SearchKeyEntity>?) {
        // A null list keeps the old data. An empty list still runs the task and leaves the table
        // empty.
        if (null == list) return
        ThreadUtils.execute(Runnable {
            synchronized(keyLock) {
                try {
                    //清空老数据
                    val session = DaoManager.getInstance().daoSession
                    val webKeysDao = session.searchWebKeysDao
                    // Old rows are deleted before filtering, so if every entity lacks keys or
                    // URLs, the table ends up empty.
                    webKeysDao.deleteAll()
                    val webKeys = HashMap<String, MutableList<WebKeyItem>>()

                    //过滤网址与关键字不全的条目
                    val filterList = ArrayList<SearchKeyEntity>()
                    for (entity in list) {
                        //网址关键字必选项不可空
                        if (!entity.keys.isNullOrEmpty() && !entity.urls.isNullOrEmpty()
                        ) filterList.add(entity)
                    }

                    //将网址关键字按「关键字」进行分类
                    for (entity in filterList) {
                        // Each key gets one WebKeyItem per URL of the entity. For example, keys
                        // [a, b] with urls [u1, u2] give four rows. A key that appears in several
                        // entities collects the URLs of all of them.
                        entity.keys?.forEach { key ->
                            var keyUrls = webKeys[key]
                            //首次出现该关键字，条目需新建
                            if (null == keyUrls) {
                                keyUrls = ArrayList()
                                webKeys[key] = keyUrls
                            }
                            //将网址放入该关键字值列表中
                            entity.urls?.forEach { url ->
                                val webKey = WebKeyItem()
                                webKey.setKey(key)
                                webKey.setUrl(url)
                                keyUrls.add(webKey)
                            }
                        }
                    }
                    // Each key's rows go in a separate transaction, so a failure part way keeps
                    // the earlier keys and drops the later ones.
                    webKeys.values.forEach { values -> webKeysDao.insertInTx(values) }
                } catch (ignore: Throwable) {
                }
            }
        })
    }

    /**
     * 保存网址列表
     */
    fun saveWebsites(response: SearchUrlListEntity?) {
        if (response != null) saveWebSites(response.urls)
    }

    //将网址列表存起来
    private fun saveWebSites(urls: List<String>?) {
        if (urls == null) return
        ThreadUtils.execute(Runnable {
            synchronized(urlLock) {
                try {
                    //清空老数据
                    val session = DaoManager.getInstance().daoSession
                    val webSiteDao = session.searchWebSitesDao
                    // Like the keyword save, the old rows go first. An empty url list therefore
                    // just clears the table.
                    webSiteDao.deleteAll()

                    // 插入所有的新数据
                    val webSiteList = ArrayList<LabeledItem>()

                    for (nUrl in urls) {
                        val webSite = LabeledItem()
                        webSite.name=(nUrl)
                        webSiteList.add(webSite)
                    }

                    webSiteDao.insertInTx(webSiteList)
                } catch (ignore: Throwable) {
                }
            }
        })
    }

    /**
     * Separate locks let a keyword save and a website save run at the same time, while saves of
     * the same table stay in order.
     */
    private val keyLock = Any()
    private val urlLock = Any()
}
