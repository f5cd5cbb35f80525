/*
 * Names the Drive app-data folder and the field selectors used in Drive requests.
 */
package app.cloud.drive

object GoogleDriveConstants {
    const val DRIVE_APP_DATA_FOLDER = "appDataFolder"

    object Fields {
        const val ALL = "*"
        const val STORAGE_QUOTA = "storageQuota"
    }
}
