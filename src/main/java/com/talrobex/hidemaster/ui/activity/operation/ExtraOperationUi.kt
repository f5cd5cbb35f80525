package com.talrobex.hidemaster.ui.activity.operation

import android.content.Context
import android.view.View
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ui.activity.operation.dialog.DeleteRecycleFileDialog
import com.talrobex.hidemaster.ui.activity.operation.dialog.UnHideRecoverFileDialog

/** Bottom bars of the screens that differ from the common one (BottomUIPresenter). */
object ExtraOperationUi {
    /** The recycle bin: the left button restores the selection to its albums, the right one deletes it for good. */
    object Special {
        fun initBottomView(context: Context?, actionType: String, view: BaseUiView, layoutBottom: View, selectItemInoList: List<HideFile>) {
            context ?: return
            layoutBottom.findViewById<View>(R.id.imageLeft)?.setOnClickListener {
                if (selectItemInoList.isEmpty()) return@setOnClickListener
                UnHideRecoverFileDialog(context, actionType, true, selectItemInoList.toList(), { view.updateUi("unHideFileTag") }).show()
            }
            layoutBottom.findViewById<View>(R.id.imageRight)?.setOnClickListener {
                if (selectItemInoList.isEmpty()) return@setOnClickListener
                DeleteRecycleFileDialog(context, actionType, null, selectItemInoList.toList()) { _, _, _ -> view.updateUi("deleteFileTag") }.show()
            }
        }
    }
}
