package com.talrobex.hide.database

import android.content.Context
import com.talrobex.hide.file.Folder
import com.talrobex.hide.file.HideFile
import java.io.File

/**
 * 私密文件操作接口
 */
interface FileOperator {

  /**
   * Implementations must provide this read-only value. Callers cannot assign it through this
   * interface.
   */
  val id: Int

  /**
   * 查询私密文件数量
   * @param context 上下文
   * @param fileType 文件类型
   * @return 文件数量
   */
  fun countFiles(context: Context, fileType: HideFile.FileType): Int

  /**
   * 查询私密文件，并按文件夹路径过滤，或可以过滤相关的文件列表。
   * @param context 上下文
   * @param fileType 文件类型
   * @param folderPath 文件夹路径
   * @param relativePathMap 关联的物理文件路径-逻辑文件路径映射，可为空
   * @return 私密文件列表，或空
   */
  fun filterFiles(
      context: Context,
      fileType: HideFile.FileType,
      folderPath: String,
      relativePathMap: Map<String, File>?,
  ): List<HideFile>?

  /**
   * 用指定的物理文件创建新的私密文件，并合并到目标文件夹中
   * @param context 上下文
   * @param fileType 文件类型
   * @param textToFileMap 文件文本到物理文件的映射
   * @param targetFolderPath 目标文件夹路径
   * @param targetFolderName 目标文件夹名称
   * @return 插入成功的私密文件 列表，或空
   */
  fun mergeFiles(
      context: Context,
      fileType: HideFile.FileType,
      textToFileMap: Map<String, File>,
      targetFolderPath: String,
      targetFolderName: String,
  ): List<HideFile>?

  /**
   * 按文件类型，列出私密文件
   * @param context 上下文
   * @param fileType 文件类型
   * @return 私密文件列表
   */
  fun listFilesByType(context: Context, fileType: HideFile.FileType): List<HideFile>

  /**
   * 列出所有私密文件夹
   * @param context 上下文
   * @param fileType 文件类型
   * @param includeRoot 是否包含根目录
   * @return 私密文件夹列表
   */
  fun listFolders(
      context: Context,
      fileType: HideFile.FileType,
      includeRoot: Boolean,
  ): List<Folder>

  /**
   * 根据文件类型和文件夹路径，列出私密文件
   * @param context 上下文
   * @param fileType 文件类型
   * @param folderPath 文件夹路径
   * @return 私密文件列表
   */
  fun listFilesInFolder(
      context: Context,
      fileType: HideFile.FileType,
      folderPath: String,
  ): List<HideFile>

  /**
   * 保存隐藏文件
   * @param context 上下文
   * @param files 隐藏文件列表
   */
  fun hideFiles(context: Context, files: List<HideFile>)

  /**
   * 复制文件到指定目录
   * @param context 上下文
   * @param files 隐藏文件列表
   * @param targetFolderPath 目标文件夹路径
   * @return true: 成功; false: 失败
   */
  fun copyFiles(context: Context, files: List<HideFile>, targetFolderPath: String): Boolean

  /**
   * 移动私密文件到其他文件夹
   * @param context 上下文
   * @param files 隐藏文件列表
   * @param moveTo 目标文件夹路径
   */
  fun moveFiles(context: Context, files: List<HideFile>, moveTo: String)

  /**
   * 删除私密文件
   * @param context 上下文
   * @param files 隐藏文件列表
   * @param deleteFile 是否删除实际文件
   */
  fun deleteFiles(context: Context, files: List<HideFile>, deleteFile: Boolean)

  /**
   * 按路径查询私密文件
   * @param context 上下文
   * @param type 文件类型
   * @param path 私密路径
   * @return 私密文件，或空
   */
  fun findFile(
      context: Context,
      type: HideFile.FileType,
      path: String,
  ): HideFile?

  /**
   * 列出所有私密文件
   * @param context 上下文
   * @return 私密文件列表
   */
  fun listAllFiles(context: Context): List<HideFile>

  /**
   * 使用实际文件替换
   * @param files 文件列表
   */
  fun releaseFiles(files: List<HideFile>)

  /**
   * 还原文件
   * @param context 上下文
   * @param files 要还原的文件列表
   */
  fun restoreFiles(context: Context, files: List<HideFile>)

  /**
   * 隐藏或显示文件夹
   * @param context 上下文
   * @param fileType 文件类型
   * @param folderPath 文件夹路径
   * @param hide 是否隐藏文件夹
   */
  fun hideFolder(
      context: Context,
      fileType: HideFile.FileType,
      folderPath: String,
      hide: Boolean,
  ): Boolean

  /**
   * 获取已隐藏的文件数量
   * @param context 上下文
   * @return 文件数量
   */
  fun countHidden(context: Context): Int

  /**
   * 获取指定文件夹中的文件数量
   * @param context 上下文
   * @param fileType 文件类型
   * @param folderPath 文件夹路径
   * @return 文件数量
   */
  fun countFilesIn(context: Context, fileType: HideFile.FileType, folderPath: String): Int

  /**
   * 清理过期文件
   * @param context 上下文
   * @param days 天数
   */
  fun removeExpired(context: Context, days: Long)

  /**
   * 清除已删除的记录
   * @param files 文件列表
   */
  fun clearDeletedRecords(files: List<HideFile>)
}
