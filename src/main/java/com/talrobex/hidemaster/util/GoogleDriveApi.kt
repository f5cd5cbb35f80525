/*
 * Sends Drive storage quota to a callback only when Drive access is granted and cloud backup is
 * enabled; otherwise it reports failure at once. A cached quota is delivered first, then an async
 * request refreshes it through the two listeners, so result may run twice.
 */
package com.talrobex.hidemaster.util

import app.cloud.drive.DriveManager
import com.google.api.services.drive.model.About
import com.talrobex.hidemaster.work.data.LocalSettings

object GoogleDriveApi {

    fun updateDriveStorageQuotaUsageState(result: (isSuccess: Boolean, data: About.StorageQuota?) -> Unit) {
        if (GoogleSignInUtils.isDriveAccessGranted() && LocalSettings.isAppSystemCloudBackup()) {
            val cloudSpaceQuota = LocalSettings.getCloudSpaceQuota()
            if (cloudSpaceQuota != null) {
                result(true, cloudSpaceQuota)
            }
            // If getUsageStats returns null, the ?. chain attaches no listeners.
            DriveManager.getInstance().asyncApi.getUsageStats("storageQuota", null)
                ?.addOnSuccessListener(DriveQuotaSuccessListener(result))
                ?.addOnFailureListener(DriveQuotaFailureListener(result))
        } else {
            result(false, null)
        }
    }

}
