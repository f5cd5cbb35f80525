/*
 * Reads extra details for a HideFile off the main thread and hands them back through LiveData.
 * retrieveExtra creates an empty MutableLiveData, queues an ExtraParseTask on a shared pool and
 * returns at once. The task fills a MediaExtra through the two Retriever implementations and posts
 * it, so observers receive a single value some time later.
 */
package com.talrobex.hidemaster.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.util.album.AlbumManager
import com.talrobex.hidemaster.util.album.VideoDurationSource
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object HideFileExtraRetriever {
    /**
     * Fixed at three threads with an unbounded queue; core threads may time out after 5 idle
     * seconds, so an unused pool keeps no threads alive.
     */
    private val parseThreadPool by lazy {
        ThreadPoolExecutor(
            3, 3, 5, TimeUnit.SECONDS, LinkedBlockingQueue()
        ).apply {
            allowCoreThreadTimeOut(true)
        }
    }

    fun retrieveExtra(file: HideFile): LiveData<MediaExtra> {
        val data = MutableLiveData<MediaExtra>()
        parseThreadPool.submit(ExtraParseTask(file, data))
        return data
    }

    class MediaExtra {
        var name: String = ""
        var duration: Long = 0
        var mediaType: Int = 0

        /**
         * Returns false whenever Drive access is not granted; otherwise true only for mediaType 0
         * or 2.
         */
        fun isPlayable(): Boolean {
            if (!GoogleSignInUtils.isDriveAccessGranted()) {
                return false
            }
            return mediaType == 0
                    || mediaType == 2
        }
    }

    private class ExtraParseTask(
        val file: HideFile,
        val data: MutableLiveData<MediaExtra>
    ) : Runnable {
        override fun run() {
            val audioExtra = MediaExtra()
            audioExtra.name = file.path
            if (file.type == HideFile.FileType.VIDEO.name) {
                audioExtra.duration = VideoDurationGet(file.path).get()
            }

            // A null filePath is looked up as an empty string.
            audioExtra.mediaType = CloudSyncState(file.filePath ?: "").get()

            // postValue is used because this runs on a pool thread, not the main thread.
            data.postValue(audioExtra)
        }
    }

    interface Retriever<T> {
        fun get(): T
    }

    class VideoDurationGet(private val path: String?) : Retriever<Long> {
        override fun get(): Long {
            val duration = VideoDurationSource.getDuration(path) ?: 0L
            return duration
        }
    }

    class CloudSyncState(private val filePath: String) : Retriever<Int> {
        override fun get(): Int {
            return AlbumManager.MoveFilesRunnable.getBackupState(filePath)
        }
    }
}
