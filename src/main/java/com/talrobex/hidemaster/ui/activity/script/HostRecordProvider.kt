/*
 * Adapts the app's own stored rules to the HostRecordFinder lookup that HostAnalyzer uses, copying
 * a matching rule's fields into a new Script.
 */
package com.talrobex.hidemaster.ui.activity.script

import com.talrobex.hidemaster.ui.activity.videorule.RuleFacade
import com.video.cap.hunter.HostRecordFinder
import com.video.cap.hunter.entity.Script

/**
 * 规则查找(从我们自己的库里回去)
 */
class HostRecordProvider : HostRecordFinder {
    override fun findHostRecord(host: String?): Script? {
        val rule = RuleFacade.findRule(host)
        // When RuleFacade finds no rule for the host, the method falls through and returns null.
        rule?.let {
            return Script().apply {
                folder = it.folder
                mimeType = it.mimeType
                thumbPath = it.thumbPath
                path = it.path
                title = it.title
            }
        }
        return null
    }
}
