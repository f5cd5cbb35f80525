package com.talrobex.hidemaster.util.storage

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hide.file.HideFile
import java.io.File
import java.net.URLConnection
import java.util.concurrent.Executors

/** Kinds of entries of the storage browser. */
enum class LayoutElementType { FILE, DIRECTORY }

/** The type of a file by its name: 0 directory, 1 photo, 2 video, 3 audio, 4 document. */
object FileTypeUtils {
    @JvmStatic
    fun getFileType(file: File): Int = when {
        file.isDirectory -> 0
        HidePathManager.isPhotoFile(file.path) -> 1
        HidePathManager.isVideoFile(file.path) -> 2
        HidePathManager.isAudioFile(file.path) -> 3
        else -> 4
    }
}

object FileTypeUtil {
    /** Whether a path is of a category ("photo", "video", "audio", "doc"). */
    @JvmStatic
    fun isType(path: String?, type: String): Boolean =
        path != null && HidePathManager.fileTypeName(HideFile.typeOf(com.talrobex.hide.media.MediaTypes.getMediaType(path))) == type
}

/** A file of the storage browser before it is shown. */
class HybridFileParcelable(val path: String, val type: Int, val date: Long, val size: Long, val isDirectory: Boolean)

object HybridFileFactory {
    @JvmStatic
    fun fromFile(file: File, hidden: Boolean): HybridFileParcelable =
        HybridFileParcelable(file.path, FileTypeUtils.getFileType(file), file.lastModified(), if (file.isDirectory) 0 else file.length(), file.isDirectory)
}

/** The icon of an entry: a thumbnail uri (photos, videos) or a drawable. */
class IconHolder(val iconUri: Uri?, val iconResId: Int)

/** An entry shown by the storage browser; [desc] is its path. */
class LayoutElementParcelable(
    val name: String,
    val desc: String,
    val isFile: Boolean,
    val date: Long,
    val size: Long,
    val icon: IconHolder
) {
    var displayName: String? = null
    var disabled: Boolean = false
    val path: String get() = desc
}

/** Icons of documents by extension. */
object DocumentIcons {
    /** The icon of a file name or extension, -1 when there is none. */
    @JvmStatic
    fun getIconResource(name: String?): Int = if (name.isNullOrEmpty()) -1 else R.drawable.docs_main

    @JvmStatic
    fun getIconRes(extension: String?): Int = getIconResource(extension)
}

/** Lists a directory as [LayoutElementParcelable]s off the main thread and hands them to [callback]. */
class LayoutElementCreator(
    private val context: Context?,
    private val actionType: String,
    private val path: String?,
    private val type: LayoutElementType,
    private val showHidden: Boolean,
    private val foldersFirst: Boolean,
    private val callback: Callback
) {
    interface Callback {
        fun onElementsCreated(des: ArrayList<LayoutElementParcelable>?)
    }

    fun create() {
        val ctx = context ?: return
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val files = path?.let { File(it).listFiles() }
            val result = files?.filter { showHidden || !it.name.startsWith(".") }
                ?.filter { it.isDirectory || HideFile.typeOf(URLConnection.guessContentTypeFromName(it.name)) == HidePathManager.actionTypeToFileType(actionType) }
                ?.sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
                ?.mapTo(ArrayList()) { create(HybridFileFactory.fromFile(it, false), ctx) }
            Handler(Looper.getMainLooper()).post { callback.onElementsCreated(result) }
        }
        executor.shutdown()
    }

    companion object {
        @JvmStatic
        fun create(file: HybridFileParcelable, context: Context): LayoutElementParcelable {
            val f = File(file.path)
            val icon = when {
                file.isDirectory -> IconHolder(null, R.drawable.icon_folder_default)
                file.type == 1 || file.type == 2 -> IconHolder(Uri.fromFile(f), R.drawable.icon_folder_default)
                file.type == 3 -> IconHolder(null, R.drawable.ic_small_music)
                else -> IconHolder(null, DocumentIcons.getIconResource(f.name))
            }
            // The screens read isFile as "a folder to open" (FileActionModel row) and the rest as selectable files.
            return LayoutElementParcelable(f.name, file.path, file.isDirectory, file.date, file.size, icon)
        }

        @JvmStatic
        fun create(context: Context, file: HybridFileParcelable): LayoutElementParcelable = create(file, context)
    }
}
