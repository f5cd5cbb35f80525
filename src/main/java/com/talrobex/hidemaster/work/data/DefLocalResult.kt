/*
 * Source-only annotation for parameters, whose companion lists two int values, DEFAULT 0 and LOCAL
 * 1.
 */
package com.talrobex.hidemaster.work.data

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(value = AnnotationRetention.SOURCE)
annotation class DefLocalResult {
    companion object {
        const val DEFAULT = 0
        const val LOCAL = 1
    }
}
