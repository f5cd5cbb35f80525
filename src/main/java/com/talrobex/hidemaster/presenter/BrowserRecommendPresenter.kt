/*
 * Binds one recommended site. It writes the site's name into the title. On a tap it posts the
 * site's URL on the "replace_browser_operation_fragment" event, logs a click statistic with the
 * same URL, then calls clickItemListener.
 */
package com.talrobex.hidemaster.presenter

import androidx.appcompat.widget.AppCompatTextView
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.baseadapter.BaseDataPresenter
import com.talrobex.hidemaster.model.NamedPathModel
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.view.BrowserRecommendView
import com.talrobex.hidemaster.work.helper.event.EventCenter

/** A recommended site: its name (the icon is the layout's local one); a tap opens it in the browser page. */
class BrowserRecommendPresenter(view: BrowserRecommendView, private val clickItemListener: () -> Unit) :
    BaseDataPresenter<BrowserRecommendView, NamedPathModel>(view) {
    override fun bind(model: NamedPathModel) {
        // The safe call leaves the title untouched when the layout has no textViewTitle.
        view.findViewById<AppCompatTextView>(R.id.textViewTitle)?.text = model.name
        view.setOnClickListener {
            EventCenter.getInstance().post("replace_browser_operation_fragment", model.url)
            StatisticsManager.getInstance().sendWithExtra("private_browser", "home_recommend_click", model.url, false)
            // The listener takes no arguments, so callers learn only that some site was tapped,
            // not which one.
            clickItemListener.invoke()
        }
    }
}
