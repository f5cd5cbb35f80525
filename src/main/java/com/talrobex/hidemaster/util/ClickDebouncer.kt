/*
 * Flags a click as rapid when it comes within 500 ms of the previous call, using one process-wide
 * timestamp.
 */
package com.talrobex.hidemaster.util

/**
 * 全局快速点击防抖工具：间隔 ≤500ms 视为快速点击，上次点击时间在进程内共享。
 */
internal object ClickDebouncer {

    /** 防抖最小间隔（毫秒）。 */
    private const val DEBOUNCE_INTERVAL_MS = 500

    private var lastClickTime: Long = 0L

    /** 当前是否处于快速点击状态（≤500ms），返回 true 时调用方应忽略本次事件。 */
    fun isRapidClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isRapid = currentTime - lastClickTime <= DEBOUNCE_INTERVAL_MS
        // The timestamp is updated even for rapid clicks, so taps 400 ms apart stay rapid
        // indefinitely.
        lastClickTime = currentTime
        return isRapid
    }
}
