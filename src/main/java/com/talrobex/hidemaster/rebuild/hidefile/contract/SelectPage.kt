package com.talrobex.hidemaster.rebuild.hidefile.contract

import com.talrobex.cloudbackup.data.CloudEntity

/**
 * 多选页面顶部操作栏需要同步的状态
 */
interface SelectPage {
    fun isSelectMode(): Boolean

    fun toggleSelectAll(select: Boolean): Boolean

    fun clearSelection()

    fun setSelectMode(distinctSelectMode: Boolean)

    fun getSelectedCount(): Int

    /**
     * The entity may be null, so implementations must accept null.
     */
    fun selectEntity(entity: CloudEntity?)

    fun setEditable(isEditable: Boolean)

    fun refresh()

    fun isAllSelected(): Boolean
}
