package com.talrobex.hidemaster.baseadapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hide.adapter.ItemPresenter

/** A list whose rows get their view and presenter by the class of their model (registered in registerMVP). */
abstract class BaseRecycleAdapter<M : Any> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private class Entry(val viewFactory: ViewFactory<*>, val presenterFactory: PresenterFactory<*, *>)

    private class Holder(view: View, val presenter: ItemPresenter<*, *>?) : RecyclerView.ViewHolder(view)

    private val types = ArrayList<Class<*>>()
    private val entries = ArrayList<Entry>()
    private val items = ArrayList<M>()

    interface ViewFactory<V : View> {
        fun createView(group: ViewGroup): V
    }

    interface PresenterFactory<V : View, T> {
        fun create(view: V): ItemPresenter<V, T>?
    }

    init {
        @Suppress("LeakingThis")
        registerMVP()
    }

    abstract fun registerMVP()

    fun <V : View, T : M> register(type: Class<T>, viewFactory: ViewFactory<V>, presenterFactory: PresenterFactory<V, T>) {
        types.add(type)
        entries.add(Entry(viewFactory, presenterFactory))
    }

    fun setData(data: List<M>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun getData(): List<M> = items

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = types.indexOfFirst { it.isInstance(items[position]) }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val entry = entries[viewType]
        val view = entry.viewFactory.createView(parent)
        val presenter = (entry.presenterFactory as PresenterFactory<View, Any>).create(view)
        return Holder(view, presenter)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as Holder).presenter as ItemPresenter<View, Any>?)?.bind(items[position])
    }
}
