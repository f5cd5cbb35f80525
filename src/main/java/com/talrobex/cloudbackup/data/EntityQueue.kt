package com.talrobex.cloudbackup.data

/**
 * 把实体添加到队列的接口
 *
 */
interface EntityQueue<in T : Any> {
    /**
     * 添加实体到队列中
     *
     * @param entity 要添加的实体
     * @return true:添加成功，false：添加失败
     */
    fun accept(entity: T): Boolean
}
