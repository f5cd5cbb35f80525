/*
 * Combines hidden-file queries over every file operator exposed by the database factory. Each
 * method asks all operators in turn, then sums the counts, concatenates the lists, or picks the
 * newest match. getMergedFiles also folds folders with the same name from different operators into
 * one entry.
 */
package com.talrobex.hide.repository

import android.content.Context
import com.talrobex.hide.AppGlobals
import com.talrobex.hide.core.db.DatabaseProviderFactory
import com.talrobex.hide.file.Folder
import com.talrobex.hide.file.HideFile

class FileRepositoryImpl(private val databaseFactory: DatabaseProviderFactory) : FileRepository {

    /**
     * Returns the most recently modified file in the folder across all operators, or null if none.
     */
    override fun findLatestInFolder(
            context: Context, fileType: HideFile.FileType, folderPath: String
    ): HideFile? {
        // Operators with no match return null and are filtered out. If no operator matches, the
        // result is null; on equal lastModified, maxByOrNull keeps the first one found.
        return databaseFactory.fileOperators.map {
            it.findFile(context, fileType, folderPath)
        }.filterNotNull().maxByOrNull {
            it.lastModified
        }
    }

    override fun countAll(context: Context): Int {
        // Sums the per-operator counts; with no operators, the sum is 0.
        return databaseFactory.fileOperators.map {
            it.countHidden(context)
        }.sum()
    }

    override fun countByType(context: Context, fileType: HideFile.FileType): Int {
        return databaseFactory.fileOperators.map {
            it.countFiles(context, fileType)
        }.sum()
    }

    override fun countInFolder(context: Context, fileType: HideFile.FileType, folder: String): Int {
        return databaseFactory.fileOperators.map {
            it.countFilesIn(context, fileType, folder)
        }.sum()
    }

    override fun getAllFiles(context: Context): List<HideFile> {
        // Lists are appended in operator order without removing duplicates.
        val data = ArrayList<HideFile>()
        databaseFactory.fileOperators.forEach {
            data.addAll(it.listAllFiles(context))
        }
        return data
    }

    override fun getFolderFiles(context: Context, fileType: HideFile.FileType, folder: String): List<HideFile> {
        val data = ArrayList<HideFile>()
        databaseFactory.fileOperators.forEach {
            data.addAll(it.listFilesInFolder(context, fileType, folder))
        }
        return data
    }

    override fun getFilesByType(fileType: HideFile.FileType): List<HideFile> {
        val data = ArrayList<HideFile>()
        databaseFactory.fileOperators.forEach {
            // Uses AppGlobals.context because this method receives no Context.
            data.addAll(it.listFilesByType(AppGlobals.context, fileType))
        }
        return data
    }

    /**
     * Folders with the same name coming from different operators are merged into one, summing their counts.
     */
    override fun getMergedFiles(context: Context, fileType: HideFile.FileType, isAll: Boolean): List<Folder> {
        val data = ArrayList<Folder>()
        databaseFactory.fileOperators.forEach {
            data.addAll(it.listFolders(context, fileType, isAll))
        }
        // Keyed by folder name. The first Folder seen for a name is kept and its count is raised
        // in place, so that object is mutated and the other fields of later folders are dropped.
        // Example: "Camera" with count 3, then "Camera" with count 2, gives one "Camera" with
        // count 5.
        val mergedFolders = HashMap<String, Folder>()
        data.forEach {
            val key = it.name
            if (mergedFolders.containsKey(key)) {
                mergedFolders[key]!!.count = mergedFolders[key]!!.count + it.count
            } else {
                mergedFolders[key] = it
            }
        }
        // HashMap values have no defined order, so callers must sort the result if they need an
        // order.
        return mergedFolders.values.toList()
    }
}
