package com.talrobex.hidemaster.work.contract

import com.talrobex.hidemaster.base.BaseView
import com.talrobex.hidemaster.util.storage.LayoutElementParcelable
import java.util.ArrayList

class FileDirSelectContract {

    interface IView : BaseView {
        fun showLayoutElements(layoutElements: ArrayList<LayoutElementParcelable>?)

        fun setCheckedRange(firstVisiblePosition: Int, lastVisiblePosition: Int)

        fun setCurrentPosition(position: Int)
    }

    interface IPresenter {
        /**
         * name is nullable, so implementations must handle a missing directory name.
         */
        fun createDir(name: String?, hidePathInfo: String)

    }
}
