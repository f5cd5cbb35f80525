/*
 * Draws one folder row in a move-target list whose selection lives in selectModelList, a list
 * shared with the caller that the row icon mirrors. A tap toggles the row, leaves at most one
 * entry selected, and reports the folder to clickItemListener.
 */
package com.talrobex.hidemaster.presenter

import android.widget.ImageView
import android.widget.TextView
import com.talrobex.hide.file.Folder
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.baseadapter.BaseDataPresenter
import com.talrobex.hidemaster.model.MoveFileModel
import com.talrobex.hidemaster.view.MoveFileView

class MoveFilePresenter(
    view: MoveFileView,
    private val isSelectDir: Boolean = false,
    private val selectModelList: MutableList<MoveFileModel>,
    private val clickItemListener: (Folder) -> Unit
) : BaseDataPresenter<MoveFileView, MoveFileModel>(view) {
    override fun bind(model: MoveFileModel) {
        view.findViewById<TextView>(R.id.textViewName).text = model.folder.name
        if (selectModelList.contains(model)) {
            view.findViewById<ImageView>(R.id.imageViewMove)
                .setImageResource(R.drawable.icon_select_selected)
        } else {
            view.findViewById<ImageView>(R.id.imageViewMove)
                .setImageResource(R.drawable.icon_select_normal)
        }

        view.setOnClickListener {
            if (selectModelList.contains(model)) {
                selectModelList.remove(model)
                view.findViewById<ImageView>(R.id.imageViewMove)
                    .setImageResource(R.drawable.icon_select_normal)
            } else {
                // Clearing first makes the pick single-choice: picking B while A is selected
                // leaves only B, though A's row keeps its selected icon until it is bound again.
                selectModelList.clear()
                selectModelList.add(model)
                view.findViewById<ImageView>(R.id.imageViewMove)
                    .setImageResource(R.drawable.icon_select_selected)
            }

            // The listener fires for both select and deselect, so it must check selectModelList to
            // tell them apart.
            clickItemListener(model.folder)
        }
    }
}
