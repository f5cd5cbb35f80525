/*
 * Top-level entry points that open the hiding screens (notes, hidden-file lists, folder views,
 * cloud backup, import pickers and capture), most of them gated on permissions first. Most of them
 * ask RequestPermissionsUtils for write access. If it is missing, they issue the request under the
 * caller's request code and stop. The file screens then go through
 * checkExSdCardPermissionOrGuideToGrant, which shows LoadSdPermissionsDialog when the
 * external-card check fails. AlbumDataHolder is shared state: its selection is cleared before a
 * screen opens, and openActionTypeDirBefore finishes and empties its actionQueue before reopening
 * a folder.
 */
@file:JvmName("HideActionsKt")

package com.talrobex.hidemaster.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.talrobex.framework.utils.ContextHolder
import com.talrobex.google.account.GoogleAccountHelper
import com.talrobex.hide.FileStorage
import com.talrobex.hide.HideFileActions
import com.talrobex.hidemaster.rebuild.hidefile.HiddenFileActivity
import com.talrobex.hidemaster.ui.activity.cloud.CloudBackupActivity
import com.talrobex.hidemaster.ui.activity.cloud.CloudBackupSettingActivity
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder
import com.talrobex.hidemaster.ui.activity.importfile.FileDirSelectActivity
import com.talrobex.hidemaster.ui.activity.importfile.MediaActivity
import com.talrobex.hidemaster.ui.activity.importfile.MediaPagerActivity
import com.talrobex.hidemaster.ui.activity.note.NoteListActivity
import com.talrobex.hidemaster.ui.activity.operation.GalviLinActivity
import com.talrobex.hidemaster.ui.activity.operation.GalviLinHideActivity
import com.talrobex.hidemaster.ui.activity.operation.dialog.LoadSdPermissionsDialog
import com.talrobex.hidemaster.util.album.AlbumManager
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import java.io.File

/**
 * 跳转到笔记页面
 */
fun openNoteTypeActivity(context: Activity, requestCode: Int) {
    // 权限检查
    val hasPermission: Boolean =
        RequestPermissionsUtils.instance.checkWritePermissions(context) //true 有sd卡权限
    // When write access is missing, only the request is made under the caller's code, and the note
    // list is not started in this call.
    if (!hasPermission) {
        RequestPermissionsUtils.instance.requestWritePermissions(context, requestCode)
        return
    }
    context.startActivity(NoteListActivity.createIntent())
}

/**
 * 打开非笔记分类的文件选择/查看界面
 */
fun openActionTypeActivity(context: Activity, actionType: String, requestCode: Int) {
    // 权限检查
    val hasPermission: Boolean =
        RequestPermissionsUtils.instance.checkWritePermissions(context) //true 有sd卡权限
    if (!hasPermission) {
        RequestPermissionsUtils.instance.requestWritePermissions(context, requestCode)
        return
    }
    // The external-card check runs only after write access is held, so the guidance dialog is
    // never shown while write access is still missing.
    if (!checkExSdCardPermissionOrGuideToGrant(context, actionType)) {
        return
    }
    // 清除选中的相册列表
    AlbumDataHolder.clearData()
    // For a result under requestCode: MainActivity reloads the tile counts on return (108-113).
    context.startActivityForResult(Intent(context, HiddenFileActivity::class.java).putExtra("actionType", actionType), requestCode)
}

/**
 * 打开非笔记分类的文件选择/查看界面
 */
fun openHideFileActivity(context: Activity, actionType: String, requestCode: Int) {
    // 权限检查
    val hasPermission: Boolean =
        RequestPermissionsUtils.instance.checkWritePermissions(context) //true 有sd卡权限
    if (!hasPermission) {
        RequestPermissionsUtils.instance.requestWritePermissions(context, requestCode)
        return
    }
    if (!checkExSdCardPermissionOrGuideToGrant(context, actionType)) {
        return
    }
    // 清除选中的相册列表
    AlbumDataHolder.clearData()
    // The action type at index 5 of getActionTypes() skips the hidden-file list and opens its
    // Default folder directly through gotoDefaultDir.
    if (actionType == HidePathManager.getActionTypes()[5]) {
        gotoDefaultDir(HidePathManager.getDirForType(actionType), context, actionType)
        return
    }
    HiddenFileActivity.start(context, actionType)
}

/**
 * 文件分类权限检查
 */
fun checkExSdCardPermissionOrGuideToGrant(context: Activity, actionType: String): Boolean {
    // A failed check shows LoadSdPermissionsDialog with an empty callback and returns false, so
    // every caller aborts its navigation.
    if (!checkExternalSdCardPermission(context, actionType)) {
        val loadSdDialog = LoadSdPermissionsDialog(context, actionType) { }
        loadSdDialog.show()
        return false
    }
    return true
}

/**
 * From Android 11 (R) on, the result is just whether all-files access is granted. Below R it is
 * true when no external SD card path is known, when the file deleter cannot delete, or when both
 * the per-type directory and the FileStorage directory are empty.
 */
fun checkExternalSdCardPermission(context: Context, actionType: String): Boolean {
    // Android 11 及以上只看是否拥有所有文件访问权限
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        return Environment.isExternalStorageManager()
    }
    return HidePathManager.getExternalSDCard().isNullOrEmpty()
            || !HideFileActions.fileDeleter.canDelete(ContextHolder.getContext())
            || (checkV1ExternalSdcardPermission(actionType) && checkV2ExternalSdcardPermission(context))
}

// 除 Default 外没有其他文件，且 Default 目录为空
private fun checkV1ExternalSdcardPermission(actionType: String): Boolean {
    // Example: if dir holds only a Default folder and that folder is empty, the filter leaves an
    // empty list and the second test finds no files, so the result is true. A missing dir makes
    // listFiles() null, which also counts as empty.
    val dir = HidePathManager.getDirForType(actionType, true)
    return File(dir).listFiles()?.toList()
        ?.filter { it.name != "Default" }
        .isNullOrEmpty() &&
            (File(dir, "Default").listFiles()
                .isNullOrEmpty())
}

// 目录不存在或为空
fun checkV2ExternalSdcardPermission(context: Context): Boolean {
    val path: String? =
        FileStorage.instance.getDirectory(
            context,
            true
        )
    // A null path, a missing directory (listFiles() returns null) or a directory with zero entries
    // all yield true.
    return path == null || File(path).listFiles().isNullOrEmpty()
}

private fun gotoDefaultDir(fileTargetSource: String, context: Context, actionType: String) {
    // 跳转到预制的文件夹（默认文件夹）
    val defaultFile = fileTargetSource + File.separator + "Default"
    // Only the last path segment, always Default here, is passed as both name arguments, and the
    // trailing 2 is forwarded unchanged.
    GalviLinHideActivity.start(context, File(defaultFile).name, File(defaultFile).name, actionType, 2)
}


fun openActionTypeByDirActivity(
    context: Context,
    actionType: String,
    dirName: String,
    fromImport: Boolean = false,
) {
    // 清除选中的相册列表
    AlbumDataHolder.clearData()
    // Only the last component of dirName is used, so "/a/b/Backup" opens the folder named Backup
    // for both name arguments.
    val fileTarget = File(dirName)
    GalviLinHideActivity.start(
        context, fileTarget.name, fileTarget.name, actionType, 2, isImport = fromImport
    )
}

/**
 * 打开云备份界面
 */
fun openCloudBackupActivity(context: Activity, requestCode: Int) {
    // 权限检查
    val hasPermission: Boolean =
        RequestPermissionsUtils.instance.checkWritePermissions(context) //true 有sd卡权限
    if (!hasPermission) {
        RequestPermissionsUtils.instance.requestWritePermissions(context, requestCode)
        return
    }
    // The external-card check uses the fixed type "photo", not a type supplied by the caller.
    if (!checkExSdCardPermissionOrGuideToGrant(context, "photo")) {
        return
    }
    // The cast requires callers to pass a FragmentActivity, because a plain Activity throws
    // ClassCastException here. Signed-in users go to CloudBackupSettingActivity and all others go
    // to CloudBackupActivity.
    if (GoogleAccountHelper.getController(context as FragmentActivity).isSignedIn) {
        context.startActivity(CloudBackupSettingActivity.newIntent("from_main"))
    } else {
        context.startActivity(CloudBackupActivity.newIntent("from_main"))
    }
}

fun takePhoto(activity: Activity): Boolean {
    val hasPermissionWrite =
        RequestPermissionsUtils.instance.requestWritePermissions(activity, 103)
    // The short-circuit && means a missing write permission skips the camera request entirely.
    val hasPermissionCamera =
        hasPermissionWrite && RequestPermissionsUtils.instance.requestCameraPermissions(activity, 103)
    if (hasPermissionWrite && hasPermissionCamera) {
        AlbumManager.moveFilesRunnable.moveFromExternal(activity)
    }
    // Returns true whether or not the permissions were granted and the move was started.
    return true
}

fun openRecording(activity: Activity): Boolean {
    val hasPermissionWrite =
        RequestPermissionsUtils.instance.requestWritePermissions(activity, 102)
    val hasPermissionCamera =
        hasPermissionWrite && RequestPermissionsUtils.instance.requestCameraPermissions(activity, 102)
    if (hasPermissionWrite && hasPermissionCamera) {
        AlbumManager.moveFilesRunnable.moveFromInternal(activity)
    }
    return true
}

fun importFile(activity: Activity, actionType: String): Boolean {
    // When this returns false, nothing opens, yet the function still returns true. The
    // external-card check failing is the only path that returns false.
    if (RequestPermissionsUtils.instance.requestWritePermissions(activity, 101)) {
        if (!checkExSdCardPermissionOrGuideToGrant(activity, actionType)) {
            return false
        }
        // Photos clear the album selection before the picker opens. Audio opens MediaPagerActivity
        // with 0 and an empty folder name, video shares the gallery picker, and any other type
        // falls back to the directory chooser.
        if (HidePathManager.isPhotoType(actionType)) {
            AlbumDataHolder.selectedItems.clear()
            GalviLinActivity.start(activity, actionType)
        } else if (HidePathManager.isAudioType(actionType)) {
            MediaPagerActivity.start(activity, 0, "")
        } else if (HidePathManager.isVideoType(actionType)) {
            GalviLinActivity.start(activity, actionType)
        } else {
            FileDirSelectActivity.start(activity, actionType = actionType)
        }
    }
    return true
}

/**
 * Unlike the two-argument variant, this one skips the external-card check and forwards
 * currentSelectDirName. With fromFolder set, audio and video go to FileDirSelectActivity instead
 * of their media pickers.
 */
fun importFile(
    activity: Activity,
    actionType: String,
    currentSelectDirName: String = "",
    fromFolder: Boolean = false
): Boolean {
    if (RequestPermissionsUtils.instance.requestWritePermissions(activity, 101)) {
        if (HidePathManager.isPhotoType(actionType)) {
            AlbumDataHolder.selectedItems.clear()
            GalviLinActivity.start(activity, actionType, currentSelectDirName)
        } else if (HidePathManager.isAudioType(actionType) && !fromFolder) {
            MediaPagerActivity.start(activity, 0, currentSelectDirName)
        } else if (HidePathManager.isVideoType(actionType) && !fromFolder) {
            GalviLinActivity.start(activity, actionType, currentSelectDirName)
        } else {
            FileDirSelectActivity.start(activity, actionType = actionType, currentSelectDirName = currentSelectDirName)
        }
    }
    return true
}

fun sendFileListStatistics(size: Int, actionType: String) {
    // Types outside the first four action types map to an empty entry but are still sent, with the
    // list size as a string extra.
    val entry: String = when (actionType) {
        HidePathManager.getActionTypes()[0] -> "photo_list_show"
        HidePathManager.getActionTypes()[1] -> "video_list_show"
        HidePathManager.getActionTypes()[2] -> "doc_list_show"
        HidePathManager.getActionTypes()[3] -> "audio_list_show"
        else -> ""
    }
    StatisticsManager.getInstance().sendWithExtra("space", entry, size.toString(), false)
}

fun openActionTypeDirBefore(context: Context, actionType: String, dirName: String) {
    // 关闭导入流程中已打开的页面
    for (action in AlbumDataHolder.actionQueue) {
        // Entries with an empty actionType are left open. The rest are finished unless already
        // finishing, and a reference that returns null is skipped.
        if (action.actionType.length > 0) {
            val act = action.activityRef.get()
            act?.run {
                if (!act.isFinishing) {
                    act.finish()
                }
            }

        }
    }
    // The queue is cleared after the loop, including entries that were skipped, so later imports
    // start from an empty queue.
    AlbumDataHolder.actionQueue.clear()
    openActionTypeByDirActivity(
        context, actionType, dirName, fromImport = true
    )
}
