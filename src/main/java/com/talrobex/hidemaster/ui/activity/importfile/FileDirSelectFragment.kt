/*
 * Declares a fragment bound to the folder-select layout whose view setup does nothing.
 */
package com.talrobex.hidemaster.ui.activity.importfile

import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.base.BaseFragment

class FileDirSelectFragment : BaseFragment() {

    override val layoutResource = R.layout.fragment_filedir_select

    override fun initView() {

    }


}
