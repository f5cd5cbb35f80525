package com.talrobex.hidemaster.baseadapter

import android.view.View
import app.hide.adapter.ItemPresenter

/** A presenter bound to one view. */
abstract class BaseDataPresenter<V : View, M>(protected val view: V) : ItemPresenter<V, M>
