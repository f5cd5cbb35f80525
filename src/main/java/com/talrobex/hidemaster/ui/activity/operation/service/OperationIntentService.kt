package com.talrobex.hidemaster.ui.activity.operation.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import com.talrobex.hide.AppGlobals
import com.talrobex.hide.file.HideFile
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs the vault's file operations off the main thread and reports each result through
 * ListenerManager under the tag its dialog waits for: hide ("hide_file_tag"), unhide and restore
 * ("unHideFileTag"), delete ("deleteFileTag") and move ("moveFileDirTag"). The file lists stay in
 * the process (they can be too large for an Intent); the Intent carries their key.
 */
@Suppress("DEPRECATION")
class OperationIntentService : IntentService("OperationIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        intent ?: return
        val files = jobs.remove(intent.getIntExtra(EXTRA_JOB, -1)) ?: return
        val target = intent.getStringExtra(EXTRA_TARGET)
        val isSelect = intent.getBooleanExtra(EXTRA_SELECT, false)
        val inTrash = intent.getBooleanExtra(EXTRA_TRASH, false)
        when (intent.action) {
            ACTION_HIDE -> {
                var done = 0
                files.forEachIndexed { i, f ->
                    if (!target.isNullOrEmpty()) {
                        f.realFilePath = File(target, File(f.path).name).absolutePath
                        f.parent = File(target).name
                    }
                    done += AppGlobals.hideFiles(listOf(f), true).size
                    ListenerManager.disPatchMoveFileProgressListener(TAG_HIDE, i + 1, files.size, isSelect)
                }
                ListenerManager.disPatchMoveFileListener(TAG_HIDE, done, isSelect)
            }
            ACTION_UNHIDE -> {
                val fixed = intent.getBooleanExtra(EXTRA_FIXED, false)
                val done = if (inTrash && target.isNullOrEmpty()) AppGlobals.restoreFiles(files)
                else AppGlobals.unhideFiles(files, if (fixed || inTrash) target else null)
                ListenerManager.disPatchDeleteFileListener(TAG_UNHIDE, done.size)
            }
            ACTION_DELETE -> {
                val done = if (inTrash) AppGlobals.deleteFiles(files) else AppGlobals.recycleFiles(files)
                ListenerManager.disPatchUnHideFileListener(TAG_DELETE, done.size)
            }
            ACTION_MOVE -> {
                AppGlobals.moveFiles(files, target ?: "")
                ListenerManager.disPatchListener(TAG_MOVE)
            }
        }
    }

    companion object {
        const val TAG_HIDE = "hide_file_tag"
        const val TAG_UNHIDE = "unHideFileTag"
        const val TAG_DELETE = "deleteFileTag"
        const val TAG_MOVE = "moveFileDirTag"
        private const val ACTION_HIDE = "hide"
        private const val ACTION_UNHIDE = "unhide"
        private const val ACTION_DELETE = "delete"
        private const val ACTION_MOVE = "move"
        private const val EXTRA_JOB = "job"
        private const val EXTRA_TARGET = "target"
        private const val EXTRA_SELECT = "isSelect"
        private const val EXTRA_TRASH = "inTrash"
        private const val EXTRA_FIXED = "fixed"
        const val EXTRA_ACTION_TYPE = "actionType"

        private val jobs = ConcurrentHashMap<Int, List<HideFile>>()
        private val ids = AtomicInteger()

        private fun launch(context: Context, action: String, actionType: String, files: List<HideFile>, extras: Intent.() -> Unit) {
            val id = ids.incrementAndGet()
            jobs[id] = ArrayList(files)
            context.startService(
                Intent(context, OperationIntentService::class.java).setAction(action)
                    .putExtra(EXTRA_JOB, id).putExtra(EXTRA_ACTION_TYPE, actionType).apply(extras)
            )
        }

        /** Hides [files] into the folder directory [dirPath]. */
        @JvmStatic
        fun startService(context: Context, actionType: String, dirPath: String, isSelect: Boolean, files: List<HideFile>) =
            launch(context, ACTION_HIDE, actionType, files) { putExtra(EXTRA_TARGET, dirPath).putExtra(EXTRA_SELECT, isSelect) }

        /** Restores recycled files to their albums (in the bin) or unhides them to [targetDir]. */
        @JvmStatic
        fun startService(context: Context, actionType: String, isInTrash: Boolean, targetDir: String?, files: List<HideFile>) =
            launch(context, ACTION_UNHIDE, actionType, files) { putExtra(EXTRA_TRASH, isInTrash).putExtra(EXTRA_TARGET, if (isInTrash) null else targetDir).putExtra(EXTRA_FIXED, !isInTrash) }

        /** Unhides [files] to [targetDir] when the fixed folder was chosen, else to where each came from. */
        @JvmStatic
        fun start(context: Context, actionType: String, inTrash: Boolean, targetDir: String?, files: List<HideFile>, fixedSelected: Boolean) =
            launch(context, ACTION_UNHIDE, actionType, files) {
                putExtra(EXTRA_TRASH, false).putExtra(EXTRA_TARGET, targetDir).putExtra(EXTRA_FIXED, fixedSelected)
            }

        /** Moves [files] to the album directory [movePath]. */
        @JvmStatic
        fun start(context: Context, actionType: String, movePath: String, files: List<HideFile>) =
            launch(context, ACTION_MOVE, actionType, files) { putExtra(EXTRA_TARGET, movePath) }

        /** Deletes [files] for good in the bin, else moves them to the bin. */
        @JvmStatic
        fun startAction(context: Context, actionType: String, isSelect: Boolean, isInTrash: Boolean, files: List<HideFile>) =
            launch(context, ACTION_DELETE, actionType, files) { putExtra(EXTRA_SELECT, isSelect).putExtra(EXTRA_TRASH, isInTrash) }
    }
}
