/*
 * Top-level helpers that turn cloud backup sync state into UI pieces: integer status codes become
 * icons, messages and drawables, and category type codes become display names or fixed statistics
 * keys. Both getCloudStatusIcon and getSyncStatusString check CloudSyncManager.hasBackupData
 * first, and while it is true they ignore the passed status and give the syncing form.
 * Per-category status comes either from CloudBackupManager counts or from LocalSettings through
 * refreshTotalDataStatus. The two updateTitleCloudStatus extensions run that stored value through
 * getSyncStatusDrawable. startAnimation and stopAnimation are meant to be called as a pair on the
 * same view.
 */
@file:JvmName("CloudSyncStatusKt")

package com.talrobex.hidemaster.util

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.talrobex.cloudbackup.CloudBackupManager
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.application.PrivacySpaceApplication
import com.talrobex.hidemaster.cloud.CloudSyncManager
import com.talrobex.hidemaster.ui.activity.cloud.CloudBackupAlbumsSettingActivity
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.work.data.LocalSettings

/**
 * Codes -1 and 0 both give the completed icon, 3 gives local-no-space and 4 gives drive-no-space.
 * Every other code, including 8 and 10, falls to the all-no-space icon. That differs from
 * getSyncStatusString, which has its own text for 8 and 10.
 */
fun getCloudStatusIcon(status: Int): Int {
    if (CloudSyncManager.hasBackupData()) {
        return R.drawable.ic_cloud_backup_state_syncing
    } else {
        return when (status) {
            -1, 0 -> {
                R.drawable.ic_cloud_backup_state_completed
            }
            4 -> {
                R.drawable.ic_cloud_backup_state_dirve_no_space
            }
            3 -> {
                R.drawable.ic_cloud_backup_state_local_no_space
            }
            else -> R.drawable.ic_cloud_backup_state_all_no_space
        }
    }
}

/**
 * Code 4 joins two strings with no separator between them. Codes 5 and 6 and any unlisted code all
 * give the same error string.
 */
fun getSyncStatusString(status: Int): String {
    if (CloudSyncManager.hasBackupData()) {
        return PrivacySpaceApplication.getAppContext().getString(R.string.cloud_backup_sync_status_syncing)
    } else {
        return when (status) {
            -1, 0 -> {
                PrivacySpaceApplication.getAppContext().getString(R.string.cloud_backup_sync_status_completed)
            }
            10 -> {
                PrivacySpaceApplication.getAppContext()
                    .getString(R.string.cloud_backup_sync_status_has_no_sdcard_permission)
            }
            4 -> {
                PrivacySpaceApplication.getAppContext()
                    .getString(R.string.cloud_backup_sync_status_drive_no_space) + PrivacySpaceApplication.getAppContext().
                getString(R.string.choose_your_sync_folder)
            }
            3 -> {
                PrivacySpaceApplication.getAppContext()
                    .getString(R.string.cloud_backup_sync_status_local_no_space)
            }
            8 -> {
                PrivacySpaceApplication.getAppContext().getString(R.string.cloud_backup_sync_status_all_no_space)
            }
            5 -> {
                PrivacySpaceApplication.getAppContext().getString(R.string.cloud_backup_sync_status_error)
            }
            6 -> {
                PrivacySpaceApplication.getAppContext().getString(R.string.cloud_backup_sync_status_error)
            }
            else -> PrivacySpaceApplication.getAppContext().getString(R.string.cloud_backup_sync_status_error)
        }
    }
}

/**
 * Clicking the span starts the album settings screen with request code 1, so the result comes back
 * to that activity's onActivityResult.
 */
fun wrapDriveSpaceNotEnoughSpannableString(activity: Activity, content: String): SpannableString {
    if (content.isEmpty()) {
        return SpannableString(content)
    }
    val spannableString = SpannableString(content)
    val clickString = "."
    // The span runs from just after the first '.' to the end. "No space. Pick" gives pos 8 and a
    // span from 9 to 14. With no '.', indexOf gives -1 and the text is returned with no span.
    val pos = content.indexOf(clickString)
    if (pos < 0) {
        return spannableString
    }
    // 亮显文字
    spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            activity.startActivityForResult(CloudBackupAlbumsSettingActivity.newIntent("from_main"), 1)
        }

        // The super call keeps the default link styling, then the colour is overridden and the
        // underline removed.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#2D71FF")
            ds.isUnderlineText = false
        }
    }, pos + clickString.length, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * 0: nothing to sync, 1: syncing, 3: all uploaded
 */
fun updateCurrentCategorySyncStatus(type: Int): Int {
    // Example: total 10 with pair (7, 3) sums to 10 and gives 3, while pair (7, 2) gives 1. Total
    // 0 with a null pair gives 0. A non-null pair always skips the first case, so total 0 with
    // pair (0, 0) gives 3. A null pair with total above 0 gives 1.
    val total = CloudBackupManager.getInstance().getCount(type)
    val successErrorCount = CloudBackupManager.getInstance().getPairCounts(type)
    return when {
        total == 0 && successErrorCount == null -> 0
        successErrorCount != null && total == successErrorCount.first + successErrorCount.second -> 3
        else -> 1
    }
}

/**
 * Type codes are 0 video, 1 audio, 2 docs and 3 photo. getSyncStatisticsCategoryNameByType uses
 * the same numbering but returns fixed keys.
 */
fun getSyncCategoryNameByType(type: Int): String {
    return when (type) {
        0 -> PrivacySpaceApplication.getAppContext().getString(R.string.title_video)
        1 -> PrivacySpaceApplication.getAppContext().getString(R.string.title_audios)
        2 -> PrivacySpaceApplication.getAppContext().getString(R.string.title_docs)
        3 -> PrivacySpaceApplication.getAppContext().getString(R.string.title_photo)
        else -> PrivacySpaceApplication.getAppContext().getString(R.string.group_others)
    }
}

/**
 * The detail text is chosen by status, then the common prefix and the detail fill the toast
 * template in that order. The template's first two format arguments must therefore take strings.
 */
fun getRetrySyncErrorMsg(status: Int): String {
    val detailErrorMsg: String
    detailErrorMsg = when (status) {
        3 -> {
            PrivacySpaceApplication.getAppContext().getString(R.string.retry_error_msg_drive_local_no_space)
        }
        4 -> {
            PrivacySpaceApplication.getAppContext().getString(R.string.retry_error_msg_drive_no_space)
        }
        8 -> {
            PrivacySpaceApplication.getAppContext().getString(R.string.retry_error_msg_drive_all_no_space)
        }
        10 -> {
            PrivacySpaceApplication.getAppContext().getString(R.string.retry_error_msg_no_sdcard_permission)
        }
        else -> {
            PrivacySpaceApplication.getAppContext().getString(R.string.retry_error_msg_base)
        }
    }
    return String.format(
        PrivacySpaceApplication.getAppContext().getString(R.string.retry_error_msg_toast),
        PrivacySpaceApplication.getAppContext().getString(R.string.retry_error_msg_common),
        detailErrorMsg
    )
}

/**
 * Turns a full circle about the view's centre every 2000 ms at a steady rate. A repeat count of -1
 * repeats without end, so the spin lasts until stopAnimation clears it.
 */
fun startAnimation(view: View) {
    val animation = RotateAnimation(
        0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    // 动画时长
    animation.duration = 2000
    // 动画模式：循环
    animation.repeatMode = Animation.RESTART
    // 重复次数 代表一直重复
    animation.repeatCount = -1
    // 动画执行的插值器
    animation.interpolator = LinearInterpolator()
    view.startAnimation(animation)
}

fun stopAnimation(view: View) {
    // clearAnimation removes whatever animation the view is running, not only one started by
    // startAnimation.
    view.clearAnimation()
}

/**
 * A pending download takes precedence over backup data. Trace: helper code 0 gives 3 and code -1
 * gives 0. A null helper makes code null, and null is not -1, so it gives 2, as does any other
 * code.
 */
fun getAllCloudStatus(): Int {
    return when {
        CloudSyncManager.hasPendingDownload() -> {
            val helper = CloudSyncManager.getBackupHelper()
            val code = helper?.code
            if (code == 0) {
                3
            } else if (code != -1) {
                2
            } else {
                0
            }
        }
        CloudSyncManager.hasBackupData() -> {
            1
        }
        else -> {
            0
        }
    }
}

/**
 * Doc and audio actions are matched through HidePathManager, while video and photo need the exact
 * strings. Any other action gives 0, which getSyncStatusDrawable shows as the enter icon.
 */
fun refreshTotalDataStatus(actionType: String): Int {
    return when {
        HidePathManager.isDocType(actionType) -> {
            LocalSettings.getCloudBackupDocSyncStatus()
        }
        HidePathManager.isAudioType(actionType) -> {
            LocalSettings.getCloudBackupAudioSyncStatus()
        }
        TextUtils.equals(actionType, "video") -> {
            LocalSettings.getCloudBackupVideoSyncStatus()
        }
        TextUtils.equals(actionType, "photo") -> {
            LocalSettings.getCloudBackupImageSyncStatus()
        }
        else -> {
            0
        }
    }
}

/**
 * 更新头部cloud图标状态
 */
fun MenuItem?.updateTitleCloudStatus(actionType: String) {
    // Without Drive access the error icon is shown whatever the stored status is. On a null
    // MenuItem the safe calls make this a no-op, though the status is still read.
    if (!GoogleSignInUtils.isDriveAccessGranted()) {
        this?.setIcon(R.drawable.ic_sync_error_state)
        return
    }
    val statusByAction = refreshTotalDataStatus(actionType)
    this?.setIcon(getSyncStatusDrawable(statusByAction))
}

fun ImageView.updateTitleCloudStatus(actionType: String) {
    // Same flow as the MenuItem version, but the receiver is non-null, so the image is always set.
    if (!GoogleSignInUtils.isDriveAccessGranted()) {
        setImageResource(R.drawable.ic_sync_error_state)
        return
    }
    val statusByAction = refreshTotalDataStatus(actionType)
    setImageResource(getSyncStatusDrawable(statusByAction))
}

fun getSyncStatusDrawable(status: Int): Int {
    // Codes 3 and 4 both show the complete icon. Code 0 and any unlisted code show the enter icon.
    return when (status) {
        1 -> {
            R.drawable.ic_sync_sync_state
        }
        2 -> {
            R.drawable.ic_sync_no_state
        }
        3 -> {
            R.drawable.ic_sync_complete_state
        }
        4 -> {
            R.drawable.ic_sync_complete_state
        }
        else -> {
            R.drawable.ic_cloud_backup_enter
        }
    }
}

fun getSyncStatisticsCategoryNameByType(type: Int): String {
    return when (type) {
        // The keys are fixed lowercase strings and are not localized, unlike
        // getSyncCategoryNameByType.
        0 -> "video"
        1 -> "audio"
        2 -> "doc"
        3 -> "photo"
        else -> "other"
    }
}
