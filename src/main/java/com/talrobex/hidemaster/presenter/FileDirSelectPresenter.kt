/*
 * Draws one file row in a selection list, with its name, a preview or type icon, and a check mark.
 * The check mark shows whether the model is in the shared AlbumDataHolder.selectedModels
 * collection. Tapping the row toggles that membership, redraws the mark, reports additions to
 * StatisticsManager, and then notifies the optional listener.
 */
package com.talrobex.hidemaster.presenter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.baseadapter.BaseDataPresenter
import com.talrobex.hidemaster.model.FileDirSelectModel
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.view.FileDirSelectView

class FileDirSelectPresenter(
    view: FileDirSelectView,
    private val clickItemSelectListener: ((FileDirSelectModel) -> Unit)? = null
) : BaseDataPresenter<FileDirSelectView, FileDirSelectModel>(view) {
    override fun bind(model: FileDirSelectModel) {
        view.findViewById<TextView>(R.id.textViewTitle).text = model.file.name
        // Selection state lives outside the presenter, so a recycled row redraws its mark from the
        // shared collection on every bind, matched by the model's equality.
        if (AlbumDataHolder.selectedModels.contains(model)) {
            view.findViewById<ImageView>(R.id.imageSelect)
                .setImageResource(R.drawable.icon_select_selected)
        } else {
            view.findViewById<ImageView>(R.id.imageSelect)
                .setImageResource(R.drawable.icon_select_normal)
        }
        // Photos and videos get a preview image, falling back to the icon resource
        if (HidePathManager.isPhotoOrVideoType(model.actionType)) {
            // A non-null iconUri wins over the drawable id.
            Glide.with(view.context).load(model.file.icon.iconUri ?: model.file.icon.iconResId)
                .into(view.findViewById<ImageView>(R.id.imageView))
        } else {
            Glide.with(view.context)
                .load(model.file.icon.iconResId)
                .into(view.findViewById<ImageView>(R.id.imageViewFile))
            view.findViewById<ImageView>(R.id.imageViewFile)
                .setImageResource(model.file.icon.iconResId)
        }
        LogUtils.debug("SelectHideFileDialog", model.file.icon)
        LogUtils.debug("SelectHideFileDialog", HidePathManager.isPhotoOrVideoType(model.actionType))

        // Setting the listener replaces the one from any earlier bind, so a tap acts on the model
        // this row currently shows.
        view.setOnClickListener {
            if (AlbumDataHolder.selectedModels.contains(model)) {
                view.findViewById<ImageView>(R.id.imageSelect)
                    .setImageResource(R.drawable.icon_select_normal)
                AlbumDataHolder.selectedModels.remove(model)
            } else {
                view.findViewById<ImageView>(R.id.imageSelect)
                    .setImageResource(R.drawable.icon_select_selected)
                AlbumDataHolder.selectedModels.add(model)
                // Only additions are reported; the second extra is the size after the add, so the
                // first pick from an empty selection sends "1".
                StatisticsManager.getInstance()
                    .sendWithExpands(
                        "import",
                        "import_file_select",
                        arrayOf(model.actionType, AlbumDataHolder.selectedModels.size.toString()),
                        false
                    )
            }
            // This runs after the shared collection has changed, for both select and deselect.
            clickItemSelectListener?.invoke(model)
        }
    }
}
