package com.talrobex.hidemaster.model

import com.talrobex.hidemaster.baseadapter.BaseDataModel

/** A recommended site. */
class NamedPathModel(val name: String, val url: String) : BaseDataModel()
