/*
 * Lets a host screen drive whichever page is active through one contract: selection and
 * select-all, reloading, sorting, cloud status and the floating button.
 */
package com.talrobex.hidemaster.rebuild.hidefile.contract

import com.talrobex.cloudbackup.data.CloudEntity

/**
 * 多选页面顶部操作栏需要同步的状态
 */
interface SelectPage {
    fun isSelectMode(): Boolean

    fun changeSelectAll(selectAll: Boolean): Boolean

    fun exitSelectMode()

    fun loadData(refresh: Boolean)

    fun selectNum(): Int

    fun refreshCloudState(entity: CloudEntity?)

    fun clickSort(isFolderPage: Boolean)

    fun clickFloatButton()

    fun isSelectAll(): Boolean
}
