package com.talrobex.hidemaster.model

import com.talrobex.hidemaster.baseadapter.BaseDataModel

/** The "add a bookmark" row. */
class EmptyModel : BaseDataModel()
