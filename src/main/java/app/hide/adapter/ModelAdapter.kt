package app.hide.adapter

import com.talrobex.hidemaster.baseadapter.BaseRecycleAdapter

/** The older name of the list kit's adapter: models are registered in [registerModels]. */
abstract class ModelAdapter<M> : BaseRecycleAdapter<M>() {
    protected abstract fun registerModels()

    override fun registerMVP() = registerModels()
}
