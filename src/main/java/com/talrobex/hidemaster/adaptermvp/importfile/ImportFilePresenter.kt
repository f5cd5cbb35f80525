/*
 * Binds one AlbumInfo into an album row: the title and count texts, a cover loaded with Glide, the
 * selected state and a click that hands the model to onFolderSelect. Every visible property is set
 * on each bind, so a recycled row keeps nothing from its previous album.
 */
package com.talrobex.hidemaster.adaptermvp.importfile

import android.widget.ImageView
import android.widget.TextView
import app.hide.adapter.ItemPresenter
import com.bumptech.glide.Glide
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.util.album.AlbumInfo

/** A gallery album in the import screen's album list: cover, name and count; a click picks it. */
class ImportFilePresenter(
    view: ImportFileView,
    private val actionType: String,
    private val currentSelectDirName: String?,
    private val onFolderSelect: (AlbumInfo) -> Unit
) : ItemPresenter<ImportFileView, AlbumInfo>(view) {
    override fun bind(model: AlbumInfo) {
        view.findViewById<TextView>(R.id.textViewTitle)?.text = model.name
        view.findViewById<TextView>(R.id.textViewDes)?.text = model.count.toString()
        view.findViewById<ImageView>(R.id.imageView)?.let { image ->
            val cover = model.coverPath
            if (cover != null) {
                Glide.with(view.context).load(cover).centerCrop().into(image)
            } else {
                // Clearing the pending Glide request before blanking the image stops a load
                // started for this row's earlier album from landing after the row is rebound.
                Glide.clear(image)
                image.setImageDrawable(null)
            }
        }
        view.isSelected = model.name == currentSelectDirName
        view.setOnClickListener { onFolderSelect(model) }
    }
}
