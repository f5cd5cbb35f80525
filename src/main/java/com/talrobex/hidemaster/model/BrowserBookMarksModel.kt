package com.talrobex.hidemaster.model

import app.hide.model.BookmarkInfo
import com.talrobex.hidemaster.baseadapter.BaseDataModel

/** A bookmark row. */
class BrowserBookMarksModel(val bookMarksInfo: BookmarkInfo) : BaseDataModel()
