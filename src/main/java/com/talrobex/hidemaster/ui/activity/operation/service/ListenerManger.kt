/*
 * Keeps a process-wide list of listeners for hide-folder file jobs (delete, move and unhide) and
 * passes tags and progress counts on to them. Every dispatch method first calls deleteInvalidFile,
 * which sweeps away zero-length files under the hide root, and only then notifies. The typed
 * dispatchers pick the first registered listener that implements the matching sub-interface. If
 * none is registered, the call only runs the sweep. Registration order therefore decides which
 * listener gets the typed callbacks.
 */
package com.talrobex.hidemaster.ui.activity.operation.service

import android.util.Log
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.hidemaster.util.analytics.HidePathManager
import java.io.File

object ListenerManager {
    val TAG = ListenerManager::class.java.simpleName
    /**
     * A plain ArrayList, so the same listener can be added twice. Each unRegisterListener call
     * removes only its first occurrence.
     */
    val listenerList: MutableList<IntentServiceListener> = arrayListOf()


    /**
     * The base type every listener shares. The typed dispatchers send onProgress only to listeners
     * that also implement one of the sub-interfaces below.
     */
    interface IntentServiceListener {
        fun onTag(tag: String)
        fun onProgress(tag: String, progress: Int, totalCount: Int)
    }

    //删除文件progress
    interface DeleteFileListener : IntentServiceListener {
        fun onDeleteProgress(tag: String, progress: Int)
    }

    //移动文件的progress
    interface MoveFileListener : IntentServiceListener {
        fun onMoveFileSelect(tag: String, position: Int, isHide: Boolean)
    }

    //取消特区的进度
    interface UnHideFileListener : IntentServiceListener {
        fun onUnHideProgress(tag: String, position: Int)
    }


    //后台删除隐藏目录下两层子目录中的空文件
    private fun deleteInvalidFile() {
        ThreadUtils.execute {
            File(HidePathManager.HIDE_ROOT).listFiles()?.run {
                filter {
                    it.isDirectory
                }.flatMap {
                    it.listFiles()?.toList() ?: arrayListOf()
                }.filter {
                    it.isDirectory
                }.flatMap {
                    it.listFiles()?.toList() ?: arrayListOf()
                }.filterNotNull().forEach {
                    if (it.isFile && it.length() == 0L) {
                        it.delete()
                    }
                }
            }
        }
    }

    fun getdisPatchMoveFileProgressListener(): MoveFileListener? {
        // Returns the same listener that disPatchMoveFileListener would notify, or null when no
        // MoveFileListener is registered.
        return listenerList.firstOrNull { it is MoveFileListener } as MoveFileListener?
    }

    fun registerListener(listener: IntentServiceListener) {
        listenerList.add(listener)
    }

    /**
     * The two logs show the size before and after the removal. An unchanged size means the
     * listener was not in the list.
     */
    fun unRegisterListener(listener: IntentServiceListener) {
        Log.d(TAG, "listenerList.size" + listenerList.size)
        listenerList.remove(listener)
        Log.d(TAG, "listenerList.size" + listenerList.size)
    }

    fun disPatchListener(tag: String) {
        deleteInvalidFile()
        // Only onTag goes to every listener. The typed dispatchers notify just the first match of
        // their type. A copy is walked, as a listener may unregister itself in onTag.
        listenerList.toList().forEach {
            it.onTag(tag = tag)
        }
    }

    /**
     * count reaches the listener as the progress argument of onDeleteProgress.
     */
    fun disPatchDeleteFileListener(tag: String, count: Int) {
        deleteInvalidFile()
        val deleteFileProgress: DeleteFileListener? =
            listenerList.firstOrNull { it is DeleteFileListener } as DeleteFileListener?
        deleteFileProgress?.onDeleteProgress(tag, count)
    }

    fun disPatchDeleteProgressFileListener(tag: String, count: Int, totalCount: Int) {
        deleteInvalidFile()
        val deleteFileProgress: DeleteFileListener? =
            listenerList.firstOrNull { it is DeleteFileListener } as DeleteFileListener?
        deleteFileProgress?.onProgress(tag, count, totalCount)
    }

    fun disPatchMoveFileListener(tag: String, count: Int, isSelect: Boolean) {
        deleteInvalidFile()
        val moveFileListener: MoveFileListener? =
            listenerList.firstOrNull { it is MoveFileListener } as MoveFileListener?
        moveFileListener?.onMoveFileSelect(tag, count, isSelect)
    }


    /**
     * Sends count and totalCount to the base onProgress of the first MoveFileListener, not to
     * onMoveFileSelect.
     */
    fun disPatchMoveFileProgressListener(
        tag: String,
        count: Int,
        totalCount: Int,
        isSelect: Boolean
    ) {
        deleteInvalidFile()
        val moveFileListener: MoveFileListener? =
            listenerList.firstOrNull { it is MoveFileListener } as MoveFileListener?
        moveFileListener?.onProgress(tag, count, totalCount)
    }

    fun disPatchUnHideFileListener(tag: String, count: Int) {
        deleteInvalidFile()
        val unHideListener: UnHideFileListener? =
            listenerList.firstOrNull { it is UnHideFileListener } as UnHideFileListener?
        unHideListener?.onUnHideProgress(tag, count)
    }

    /**
     * Progress for unhide jobs goes through the base onProgress, so a listener receives both
     * onUnHideProgress and onProgress calls.
     */
    fun disPatchUnHideFileProgressListener(tag: String, count: Int, totalCount: Int) {
        deleteInvalidFile()
        val unHideListener: UnHideFileListener? =
            listenerList.firstOrNull { it is UnHideFileListener } as UnHideFileListener?
        unHideListener?.onProgress(tag, count, totalCount)
    }
}
