package com.talrobex.hidemaster.ui.widget.animator

import androidx.recyclerview.widget.DefaultItemAnimator

/** The item animator of the album grids: no flash when only an item's content changes. */
class AlbumItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
