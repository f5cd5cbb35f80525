package com.talrobex.hide.core

import com.talrobex.hide.operator.FileOperator
import java.util.concurrent.CopyOnWriteArrayList

/** The file operators of the storage generations, oldest first; the newest one takes new work. */
object FileOperatorRegistry {
    private val operators = CopyOnWriteArrayList<FileOperator>()

    @JvmStatic
    fun register(operator: FileOperator) {
        if (operators.none { it.getId() == operator.getId() }) operators.add(operator)
    }

    @JvmStatic
    fun current(): FileOperator = operators.last()

    @JvmStatic
    fun all(): List<FileOperator> = operators
}
