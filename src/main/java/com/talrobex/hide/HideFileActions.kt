package com.talrobex.hide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * File actions on the SD card. Below Android 11 a removable card is written through the storage
 * access framework, with the tree permission the user grants on SdGuideActivity; elsewhere plain
 * File calls do the work.
 */
class HideFileActions {
    companion object {
        @JvmField val fileDeleter = FileDeleter

        /** Whether nothing stands in the way of writing the SD card. */
        @JvmStatic fun hasSdCardPermission(context: Context) = !FileDeleter.needsGrant(context)
        /** Whether the SD card still has to be granted (the prompt is due). */
        @JvmStatic fun hasPermission(context: Context) = FileDeleter.needsGrant(context)
        @JvmStatic fun needRequestPermission(context: Context) = FileDeleter.needsGrant(context)
        @JvmStatic fun deleteFile(context: Context, file: File) = FileDeleter.deleteFile(context, file)
        @JvmStatic fun renameFile(context: Context, from: File, to: File) = FileDeleter.renameFile(context, from, to)
    }

    object FileDeleter {
        private const val PREFS = "hide_sd_permission"
        private const val REQUEST_SD = 1001

        private fun external(): String = AppGlobals.getConfig()?.externalSd ?: ""

        private fun treeUri(context: Context): Uri? =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("tree", null)?.let { Uri.parse(it) }

        /** True below Android 11 when an SD card is set and its tree permission was not granted yet. */
        @JvmStatic
        fun needsGrant(context: Context): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                external().isNotEmpty() && treeUri(context) == null

        @JvmStatic fun canDelete(context: Context) = needsGrant(context)
        @JvmStatic fun checkPermission(context: Context) = needsGrant(context)
        @JvmStatic fun needsSdCardGrant(context: Context) = needsGrant(context)
        @JvmStatic fun isEnabled(context: Context) = !needsGrant(context)

        @JvmStatic
        fun savePermission(context: Context, path: String?, tree: Uri) {
            context.contentResolver.takePersistableUriPermission(
                tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("tree", tree.toString()).apply()
        }

        /** Forgets the granted tree (the SD card went away). */
        @JvmStatic
        fun deleteFiles(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()

        /** Asks the system picker for the SD card's tree; the answer comes to the activity's onActivityResult. */
        @JvmStatic
        fun requestSdCardPermission(activity: Activity, path: String?) =
            activity.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 8000) // SdGuideActivity.onActivityResult

        /** Opens the SD card guide, which asks for the grant. */
        @JvmStatic
        fun start(context: Context, actionType: String?) {
            val intent = Intent().setClassName(context, "com.talrobex.hidemaster.ui.activity.notification.guide.SdGuideActivity")
            if (context is Activity) context.startActivityForResult(intent, REQUEST_SD)
            else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic fun delete(context: Context, path: String?) = start(context, path)
        @JvmStatic fun deleteAll(context: Context, path: String?) = start(context, path)

        /** The document of a file on the SD card, made with its parents when [create]. */
        private fun document(context: Context, file: File, create: Boolean): DocumentFile? {
            val root = external()
            val tree = treeUri(context) ?: return null
            if (root.isEmpty() || !file.absolutePath.startsWith(root)) return null
            var doc = DocumentFile.fromTreeUri(context, tree) ?: return null
            val parts = file.absolutePath.removePrefix(root).trim('/').split('/').filter { it.isNotEmpty() }
            parts.forEachIndexed { i, name ->
                doc = doc.findFile(name) ?: if (!create) return null
                else if (i == parts.size - 1) doc.createFile("application/octet-stream", name) ?: return null
                else doc.createDirectory(name) ?: return null
            }
            return doc
        }

        @JvmStatic
        fun deleteFile(context: Context, file: File): Boolean =
            file.delete() || !file.exists() || document(context, file, false)?.delete() == true

        @JvmStatic
        fun renameFile(context: Context, from: File, to: File): Boolean {
            if (from.renameTo(to)) return true
            return try {
                openOutputStream(context, to).use { out -> from.inputStream().use { it.copyTo(out) } }
                deleteFile(context, from)
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun openOutputStream(context: Context, file: File): OutputStream {
            document(context, file, true)?.let { doc -> context.contentResolver.openOutputStream(doc.uri)?.let { return it } }
            file.parentFile?.mkdirs()
            return FileOutputStream(file)
        }
    }
}
