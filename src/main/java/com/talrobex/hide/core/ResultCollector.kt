package com.talrobex.hide.core

/** Gathers the results of several stages and hands them to [onFinish] when the run ends (finish or reset). */
class ResultCollector<T> private constructor(private val onFinish: (List<T>) -> Unit) {
    private val results = ArrayList<T>()

    fun add(result: T?) {
        if (result != null) results.add(result)
    }

    fun result(): List<T> = results

    fun finish() {
        onFinish(ArrayList(results))
        results.clear()
    }

    fun reset() = finish()

    companion object {
        @JvmStatic
        fun <T> create(onFinish: (List<T>) -> Unit): ResultCollector<T> = ResultCollector(onFinish)
    }
}
