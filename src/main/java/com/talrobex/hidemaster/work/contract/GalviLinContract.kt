/*
 * Declares a presenter that loads files and a view that receives files, albums with a checked
 * total, and a move-completion count.
 */
package com.talrobex.hidemaster.work.contract

import android.content.Context
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.base.BaseView
import com.talrobex.hidemaster.util.album.AlbumInfo

class GalviLinContract {

    interface IView : BaseView {
        fun onFilesLoaded(list: List<HideFile>)

        fun onFoldersLoaded(list: List<AlbumInfo>, checkedTotalCount: Long)

        fun moveFileSucceed(hideCount: Int)
    }

    interface IPresenter {

        /**
         * albumInfo defaults to null, so callers may leave it out.
         */
        fun loadFiles(activity: Context, galviLinType: String, albumInfo: AlbumInfo? = null)

    }
}
