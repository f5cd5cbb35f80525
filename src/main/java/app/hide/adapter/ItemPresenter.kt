package app.hide.adapter

import android.view.View

/** Shows one list model in its row view. */
interface ItemPresenter<V : View, M> {
    fun bind(model: M)
}
