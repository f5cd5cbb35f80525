/*
 * Fans each file-operation event out to every registered listener, and itself implements the
 * listener interface so it can stand wherever one listener is expected. Listeners sit in a plain
 * list in the order they were added. Each callback passes its arguments unchanged to each listener
 * in that order. Adding and removing both ignore null.
 */
package com.talrobex.hide.done

import android.content.Context
import com.talrobex.hide.file.HideFile

/**
 * 通知分发器
 */
@Suppress("MemberVisibilityCanBePrivate")
class FileOperationDispatcher : FileOperationListener {

  /** 监听器列表 */
  private val listeners = ArrayList<FileOperationListener>()

  /** 添加监听器 */
  fun addListener(listener: FileOperationListener?) {
    // The contains check keeps each listener in the list at most once, so adding it again does not
    // cause a second notification.
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener)
    }
  }

  /** 移除监听器 */
  fun removeListener(listener: FileOperationListener?) {
    if (listener != null) {
      // Removing a listener that was never added leaves the list unchanged.
      listeners.remove(listener)
    }
  }

  override fun onFilesLoaded(
      context: Context,
      fileType: HideFile.FileType,
      folderPath: String,
      files: List<HideFile>,
  ) {
    // The live list is iterated directly, so a listener must not add or remove listeners from
    // inside a callback, or ArrayList throws ConcurrentModificationException.
    listeners.forEach { it.onFilesLoaded(context, fileType, folderPath, files) }
  }

  override fun onFilesAdded(
      context: Context,
      files: List<HideFile>,
  ) {
    listeners.forEach { it.onFilesAdded(context, files) }
  }

  override fun onFilesMovedFromFolder(
      context: Context,
      fileType: HideFile.FileType,
      files: List<HideFile>,
      oldFolderPath: String,
      targetFolderName: String,
  ) {
    listeners.forEach {
      it.onFilesMovedFromFolder(context, fileType, files, oldFolderPath, targetFolderName)
    }
  }

  override fun onFilesMovedTo(
      context: Context,
      moveFiles: List<HideFile>,
      targetFolderName: String,
  ) {
    listeners.forEach { it.onFilesMovedTo(context, moveFiles, targetFolderName) }
  }

  override fun onFilesDeleted(
      context: Context,
      deleteFiles: List<HideFile>,
      isDelete: Boolean,
  ) {
    listeners.forEach { it.onFilesDeleted(context, deleteFiles, isDelete) }
  }

  override fun onFilesRecycled(
      context: Context,
      files: List<HideFile>,
  ) {
    listeners.forEach { it.onFilesRecycled(context, files) }
  }

  override fun onFilesCopied(
      context: Context,
      files: List<HideFile>,
      targetFolderPath: String,
      isCopy: Boolean,
  ) {
    listeners.forEach { it.onFilesCopied(context, files, targetFolderPath, isCopy) }
  }
}
