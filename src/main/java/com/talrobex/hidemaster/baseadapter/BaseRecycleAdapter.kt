package com.talrobex.hidemaster.baseadapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hide.adapter.ItemMarker
import app.hide.adapter.ItemPresenter
import app.hide.adapter.ItemView

/** The model of a list item. */
open class BaseDataModel : ItemMarker

/** The view of a list item. */
interface BaseDataView : ItemView

/** A presenter of a list item (the kit's name for [ItemPresenter]). */
abstract class BaseDataPresenter<V, M>(view: V) : ItemPresenter<V, M>(view)

/**
 * A RecyclerView adapter whose items are models of several classes; each class is registered with
 * a factory of its item view and a factory of the presenter that binds it ([registerMVP]).
 */
abstract class BaseRecycleAdapter<T> : RecyclerView.Adapter<BaseRecycleAdapter.Holder>() {

    fun interface ViewFactory<V> {
        fun createView(parent: ViewGroup): V
    }

    fun interface PresenterFactory<V, M> {
        fun create(view: V): ItemPresenter<V, M>?
    }

    class Holder(itemView: View, val presenter: ItemPresenter<Any?, Any?>?) : RecyclerView.ViewHolder(itemView)

    private class Entry(val viewFactory: ViewFactory<*>, val presenterFactory: PresenterFactory<*, *>)

    private val types = ArrayList<Class<*>>()
    private val entries = ArrayList<Entry>()
    private var registered = false

    /** The shown models, in order. */
    @JvmField val items: MutableList<T> = ArrayList()
    val data: MutableList<T> get() = items

    abstract fun registerMVP()

    fun <V, M> register(modelClass: Class<M>, viewFactory: ViewFactory<V>, presenterFactory: PresenterFactory<V, M>) {
        types.add(modelClass)
        entries.add(Entry(viewFactory, presenterFactory))
    }

    private fun ensureRegistered() {
        if (!registered) {
            registered = true
            registerMVP()
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun setItems(list: List<*>?) {
        items.clear()
        list?.filterNotNull()?.let { items.addAll(it as List<T>) }
        notifyDataSetChanged()
    }

    fun setData(list: List<*>?) = setItems(list)

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        ensureRegistered()
        val cls = (items[position] as Any).javaClass
        val index = types.indexOfFirst { it.isAssignableFrom(cls) }
        check(index >= 0) { "no item view registered for $cls" }
        return index
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        ensureRegistered()
        val entry = entries[viewType]
        val view = entry.viewFactory.createView(parent)
        val presenter = (entry.presenterFactory as PresenterFactory<Any?, Any?>).create(view)
        val itemView = if (view is ItemView) view.getView() else view as View
        return Holder(itemView, presenter)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.presenter?.bind(items[position])
    }
}
