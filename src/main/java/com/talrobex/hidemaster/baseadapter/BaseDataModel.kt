package com.talrobex.hidemaster.baseadapter

/** A row of a BaseRecycleAdapter list. */
abstract class BaseDataModel
