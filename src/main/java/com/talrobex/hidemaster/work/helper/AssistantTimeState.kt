/*
 * Holds a millisecond timestamp and a tag holder that accepts only two fixed tags.
 */
package com.talrobex.hidemaster.work.helper

class AssistantTimeState {
    private var timestamp: Long = 0;
    private val tagTracker: FragmentTagHolder = FragmentTagHolder(listOf("Browser", "BrowserMainFragment"))

    fun getTimestamp(): Long {
        return timestamp
    }

    fun getTagTracker() = tagTracker

    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms, which is two hours; with the default timestamp 0 this is
     * true at once.
     */
    fun isExpired(): Boolean = System.currentTimeMillis() - timestamp >= 2 * 60 * 60 * 1000
    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

}
