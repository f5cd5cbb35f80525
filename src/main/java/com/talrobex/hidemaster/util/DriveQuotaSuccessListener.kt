/*
 * Handles a completed Drive About request. When the response carries a storage quota, it logs the
 * usage figures, stores the quota in LocalSettings and then reports success. A null response
 * reports failure with no quota.
 */
package com.talrobex.hidemaster.util

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.api.services.drive.model.About
import com.talrobex.hidemaster.work.data.LocalSettings

internal class DriveQuotaSuccessListener(private val result: (Boolean, About.StorageQuota?) -> Unit) : OnSuccessListener<About> {
    override fun onSuccess(about: About?) {
        if (about != null) {
            val storageQuota = about.storageQuota
            if (storageQuota != null) {
                Log.e(" CloudSyncManager", "get drive storage data suc,  privacy usage = " + storageQuota.usageInDrive + ", total usage = " + storageQuota.usage + ", all space = " + storageQuota.limit)
                // The quota is stored before the callback runs, so a later GoogleDriveApi call can
                // first return this cached value.
                LocalSettings.setCloudSpaceQuota(storageQuota)
                result(true, storageQuota)
            }
        } else {
            result(false, null)
        }
    }
}
