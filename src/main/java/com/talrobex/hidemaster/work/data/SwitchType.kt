/*
 * Source-only parameter annotation holding single-bit int flag constants.
 */
package com.talrobex.hidemaster.work.data

/*
 * 位模式，在一个int上最多实现32个Flag
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(value = AnnotationRetention.SOURCE)
annotation class SwitchType {
    companion object {
        const val FLAG_FIRST = 0b1
        const val FLAG_SECOND = 0b10
        /**
         * Each flag is the next power of two, so these three never overlap.
         */
        const val FLAG_THIRD = 0b100
    }
}
