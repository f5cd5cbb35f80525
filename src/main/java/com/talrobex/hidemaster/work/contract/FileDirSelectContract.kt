/*
 * Declares view callbacks for loaded directory entries, progress through a multi-file action and
 * the count done at its end, and a presenter that creates directories.
 */
package com.talrobex.hidemaster.work.contract

import com.talrobex.hidemaster.base.BaseView
import com.talrobex.hidemaster.util.storage.LayoutElementParcelable
import java.util.ArrayList

class FileDirSelectContract {

    interface IView : BaseView {
        fun loadFileSucceed(layoutElementList: ArrayList<LayoutElementParcelable>?)

        fun actionProgress(count: Int, totalCount: Int)

        fun moveFileSucceed(hideCount: Int)
    }

    interface IPresenter {
        fun createDir(name: String?, hidePathInfo: String)

    }
}
