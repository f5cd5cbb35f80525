/*
 * Keeps one selected tag chosen from a fixed list given at construction. selectTag ignores null or
 * unlisted tags and leaves the previous choice in place, and clearSelectedTag resets the selection
 * to null.
 */
package com.talrobex.hidemaster.work.helper

class FragmentTagHolder(private val fragmentTags: List<String>) {
    /**
     * 用来保存标签的选中状态
     *
     * 仅内部使用
     */
    private var selectedTag: String? = null

    /**
     * 选中标签，仅当标签在列表中时生效
     *
     * @param tag 标签
     */
    fun selectTag(tag: String?) {
        if (fragmentTags.isEmpty()) return
        if (fragmentTags.contains(tag)) {
            selectedTag = tag
        }
    }

    fun getSelectedTag(): String? {
        return selectedTag
    }

    /**
     * 清空本地维护的标签选中状态
     */
    fun clearSelectedTag() {
        selectedTag = null
    }
}
