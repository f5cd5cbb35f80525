/*
 * Maps three browser row model types to their own view and presenter, so one RecyclerView adapter
 * can show recommended entries, saved bookmarks and an add-bookmark entry. registerMVP pairs each
 * model class with a singleton ViewFactory that inflates the row view and a PresenterFactory that
 * builds that row's presenter. The constructor callbacks and the from value reach the rows only
 * through these presenter factories.
 */
package com.talrobex.hidemaster.ui.adapter.webview

import android.view.ViewGroup
import com.talrobex.hidemaster.baseadapter.BaseDataModel
import com.talrobex.hidemaster.baseadapter.BaseRecycleAdapter
import com.talrobex.hidemaster.baseadapter.BaseRecycleAdapter.PresenterFactory
import com.talrobex.hidemaster.baseadapter.BaseRecycleAdapter.ViewFactory
import app.hide.adapter.ItemPresenter
import app.hide.model.BookmarkInfo
import com.talrobex.hidemaster.model.BrowserBookMarksModel
import com.talrobex.hidemaster.model.EmptyModel
import com.talrobex.hidemaster.model.NamedPathModel
import com.talrobex.hidemaster.presenter.BrowserAddBookMarksPresenter
import com.talrobex.hidemaster.presenter.BrowserBookMarksPresenter
import com.talrobex.hidemaster.presenter.BrowserRecommendPresenter
import com.talrobex.hidemaster.view.BrowserAddBookMarksView
import com.talrobex.hidemaster.view.BrowserBookMarksView
import com.talrobex.hidemaster.view.BrowserRecommendView

/**
 * from goes to the bookmark and add-bookmark presenters. clickItemAddListener goes to both
 * recommend and bookmark rows, while clickAddBookMarksListener reaches only the add-bookmark row.
 */
class BrowserAdapter(
    from: Int,
    private val clickItemAddListener: () -> Unit,
    private val clickAddBookMarksListener: (bookMarksInfo: BookmarkInfo) -> Unit
) : BaseRecycleAdapter<BaseDataModel>() {
    private var mFrom: Int = from

    override fun registerMVP() {
        // NamedPathModel rows become recommend items, and each create call builds a fresh
        // presenter bound to the view it is given.
        register(NamedPathModel::class.java, BrowserRecommendCreator, object : PresenterFactory<BrowserRecommendView, NamedPathModel> {
            override fun create(view: BrowserRecommendView): ItemPresenter<BrowserRecommendView, NamedPathModel>? {
                return BrowserRecommendPresenter(view, clickItemAddListener)
            }
        })
        // Bookmark rows share clickItemAddListener with recommend rows and also receive the from
        // value.
        register(BrowserBookMarksModel::class.java, BrowserBookMarksCreator, object : PresenterFactory<BrowserBookMarksView, BrowserBookMarksModel> {
            override fun create(view: BrowserBookMarksView): ItemPresenter<BrowserBookMarksView, BrowserBookMarksModel>? {
                return BrowserBookMarksPresenter(mFrom, view, clickItemAddListener)
            }
        })
        // EmptyModel rows render the add-bookmark entry, whose listener is called with a
        // BookmarkInfo.
        register(EmptyModel::class.java, BrowserAddBookMarksCreator, object : PresenterFactory<BrowserAddBookMarksView, EmptyModel> {
            override fun create(view: BrowserAddBookMarksView): ItemPresenter<BrowserAddBookMarksView, EmptyModel>? {
                return BrowserAddBookMarksPresenter(mFrom, view, clickAddBookMarksListener)
            }
        })
    }

    /**
     * These are stateless singleton factories, and each createView call inflates a new row view
     * with the RecyclerView parent as argument.
     */
    private object BrowserRecommendCreator : ViewFactory<BrowserRecommendView> {
        override fun createView(group: ViewGroup): BrowserRecommendView {
            return BrowserRecommendView.inflate(group)
        }
    }

    private object BrowserBookMarksCreator : ViewFactory<BrowserBookMarksView> {
        override fun createView(group: ViewGroup): BrowserBookMarksView {
            return BrowserBookMarksView.inflate(group)
        }
    }

    private object BrowserAddBookMarksCreator : ViewFactory<BrowserAddBookMarksView> {
        override fun createView(group: ViewGroup): BrowserAddBookMarksView {
            return BrowserAddBookMarksView.inflate(group)
        }
    }

}
