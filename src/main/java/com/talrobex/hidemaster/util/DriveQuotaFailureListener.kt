/*
 * Turns a failed Drive quota task into the shared callback: it logs the exception message and
 * reports failure with no quota.
 */
package com.talrobex.hidemaster.util

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.api.services.drive.model.About

internal class DriveQuotaFailureListener(private val result: (Boolean, About.StorageQuota?) -> Unit) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e(" CloudSyncManager", "get drive storage data failed" + e.message)
        result(false, null)
    }
}
