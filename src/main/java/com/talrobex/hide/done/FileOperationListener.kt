package com.talrobex.hide.done

import android.content.Context
import com.talrobex.hide.file.HideFile

/**
 * 文件操作通知接口
 */
interface FileOperationListener {
  /** 文件夹中的文件已加载 */
  fun onFilesLoaded(
      context: Context,
      fileType: HideFile.FileType,
      folderPath: String,
      files: List<HideFile>,
  )

  /**
   * 标记已成功添加的新文件
   */
  fun onFilesAdded(
      context: Context,
      files: List<HideFile>,
  )

  /**
   * 移动一组文件后更新列表
   * @param files 文件列表
   * @param targetFolderName 目标文件夹名称
   */
  fun onFilesMovedFromFolder(
      context: Context,
      fileType: HideFile.FileType,
      files: List<HideFile>,
      oldFolderPath: String,
      targetFolderName: String,
  )

  /**
   * 移动一组文件后更新列表
   * @param moveFiles 文件列表
   * @param targetFolderName 目标文件夹名称
   */
  fun onFilesMovedTo(
      context: Context,
      moveFiles: List<HideFile>,
      targetFolderName: String,
  )

  /**
   * 移除已删除的文件
   */
  fun onFilesDeleted(
      context: Context,
      deleteFiles: List<HideFile>,
      isDelete: Boolean,
  )

  /**
   * 移除已回收的文件
   */
  fun onFilesRecycled(
      context: Context,
      files: List<HideFile>,
  )

  /**
   * 标记已成功复制的文件
   */
  fun onFilesCopied(
      context: Context,
      files: List<HideFile>,
      targetFolderPath: String,
      isCopy: Boolean,
  )
}
