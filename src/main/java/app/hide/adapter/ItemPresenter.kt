package app.hide.adapter

import android.view.View

/** An item view of a list: the view itself, shown by an [ItemPresenter]. */
interface ItemView {
    fun getView(): View
}

/** Marks the model of an item (its kind of data) for the list adapters. */
interface ItemMarker

/** Binds one model to its item view. */
abstract class ItemPresenter<V, M>(@JvmField val view: V) {
    abstract fun bind(model: M)
}
