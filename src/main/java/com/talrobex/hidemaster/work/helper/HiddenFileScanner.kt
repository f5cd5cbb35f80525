/*
 * Builds a snapshot of hidden files as two volume entries: internal storage (type 0) and the
 * external card (type 1). For each action type except the skipped ones, and then for the recycle
 * directory, loadDirectoryMedia turns a directory into a Media. It counts that directory's direct
 * files and makes an album for each subdirectory. AlbumScanner then walks each album recursively,
 * counting files and building nested albums. The card volume is filled only when an external path
 * exists, but both volumes are returned either way.
 */
package com.talrobex.hidemaster.work.helper

import android.text.TextUtils
import com.talrobex.framework.utils.common.LogSwitch
import com.talrobex.hide.FileStorage
import com.talrobex.hide.HideFileActions
import com.talrobex.hidemaster.application.PrivacySpaceApplication
import com.talrobex.hidemaster.bean.Media
import com.talrobex.hidemaster.bean.VolumeDevice
import com.talrobex.hidemaster.work.helper.FileSizeFormatter
import com.talrobex.hidemaster.util.analytics.HidePathManager
import java.io.File

object HiddenFileScanner {

    /**
     * Static for Java callers; when it returns, the list holds the internal volume followed by the
     * card volume.
     */
    @JvmStatic
    fun getFiles(): List<VolumeDevice>? {
        return loadAllFiles()
    }

    private fun loadAllFiles(): List<VolumeDevice>? {
        val sdVolume = VolumeDevice().apply {
            path = HidePathManager.getExternalStorageRoot()
            type = 0
            permission = LogSwitch.hasPermission()
        }
        
        val externalPath = HidePathManager.getExternalPath()
        // A null or empty external path both count as unavailable, and the card volume then gets
        // no medias.
        val externalAvailable = externalPath?.isNotEmpty() == true
        
        val sdCardVolume = VolumeDevice().apply {
            path = HidePathManager.getExternalPath()
            type = 1
            // Card permission is true when no permission request is needed.
            permission = HideFileActions.needRequestPermission(PrivacySpaceApplication.getAppContext()).not()
        }

        // Any exception ends the scan and is swallowed; the volumes keep the medias added before
        // the failure.
        kotlin.runCatching {
            for (action in HidePathManager.getActionTypes()) {
                // 跳过下载、回收站和笔记目录
                if (TextUtils.equals(action, "action_download") ||
                    TextUtils.equals("recycle", action) ||
                    TextUtils.equals("action_notes", action)) {
                    continue
                }
                
                val actionPath: String? = HidePathManager.getDirForType(action)
                // A null path or a missing directory adds nothing to the volume.
                loadDirectoryMedia(actionPath)?.let { sdVolume.medias.add(it) }
                
                if (externalAvailable) {
                    val externalActionPath = HidePathManager.getDirForType(action, true)
                    loadDirectoryMedia(externalActionPath)?.let { sdCardVolume.medias.add(it) }
                }
            }

            // The recycle directory is scanned here, after the loop has skipped the "recycle"
            // action.
            val recyclePath: String = FileStorage.getDirPath(PrivacySpaceApplication.getAppContext())
            loadDirectoryMedia(recyclePath)?.let { sdVolume.medias.add(it) }
            
            if (externalAvailable) {
                val sdRecyclePath: String = FileStorage.getDirPath(PrivacySpaceApplication.getAppContext(), true)
                loadDirectoryMedia(sdRecyclePath)?.let { sdCardVolume.medias.add(it) }
            }
        }

        return listOf(sdVolume, sdCardVolume)
    }

    private fun loadDirectoryMedia(path: String?): Media? {
        // Returns null for a null path or a nonexistent file, so callers add nothing.
        if (path == null) return null
        val file = File(path)
        if (!file.exists()) return null
        
        val media = Media()
        media.name = file.name
        // listFiles gives null for a non-directory or on an I/O error; the Media then has zero
        // files and no albums.
        val files = file.listFiles()
        
        files?.forEach { childFile ->
            when {
                childFile.isDirectory -> {
                    val album = Media.Album()
                    media.album.add(album)
                    AlbumScanner(childFile, album).scanDirectory()
                }
                childFile.isFile -> {
                    // Counts only direct children here; deeper files are counted on the albums.
                    media.fileCount++
                }
            }
        }
        
        return media
    }

    /**
     * Fills one album from one directory and recurses, so the album tree has the same depth as the
     * directory tree.
     */
    private class AlbumScanner(
        private val directory: File,
        private val album: Media.Album
    ) {
        fun scanDirectory() {
            // The album path is built from the directory's absolute path and the fixed marker
            // name.
            album.path = FileSizeFormatter.buildPath(directory.absolutePath, ".hide_master_dont_delete_me")
            // Counters start at zero and grow only from this directory's direct files.
            album.fileCount = 0
            album.validFileCount = 0
            
            val files = directory.listFiles()
            files?.forEach { file ->
                when {
                    file.isFile -> {
                        album.fileCount++
                        // 只统计路径中含“+”且文件名不以"pstemp_"开头的文件
                        if (file.absolutePath.contains("+") && !file.name.startsWith("pstemp_")) {
                            album.validFileCount++
                        }
                    }
                    file.isDirectory -> {
                        val childAlbum = Media.Album()
                        album.childDirectory.add(childAlbum)
                        AlbumScanner(file, childAlbum).scanDirectory()
                    }
                }
            }
        }
    }
}
