/*
 * Holds the log tag used by PermissionFragment's log calls.
 */
package com.talrobex.hidemaster.permission

object PermissionFragmentConstants {
    const val TAG = "PermissionFragment"
}
