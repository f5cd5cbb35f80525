package com.talrobex.hide.core.db

import com.talrobex.hide.database.FileOperator

/** The record stores (one per file operator id, e.g. V1DatabaseProvider = 0). */
class DatabaseProviderFactory(val fileOperators: List<FileOperator>) {
    fun get(id: Int): FileOperator = fileOperators.first { it.id == id }

    fun allOperators(): List<FileOperator> = fileOperators
}
