/*
 * Shows a dialog listing hot websites, fetched page by page through a guide URL request. The first
 * three ranks get an image and their own tint. Construction inflates the layout and wires the
 * cancel, retry and dismiss handlers. It then attaches the adapter and requests the first page.
 * The adapter calls back into getData when a row near the end is bound during a scroll. A response
 * replaces or appends rows and advances page, a short page ends paging, and a failure shows the
 * error view only when no rows are listed. The shared state is hotWebsites, page, hasNextPage and
 * the adapter's isPreloading flag.
 */
package com.talrobex.hidemaster.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talrobex.framework.utils.NetworkUtils
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.presenter.GlideRoundTransform
import com.talrobex.hidemaster.ui.activity.browser.BrowserUrlUtil
import com.talrobex.hidemaster.ui.activity.guideurl.GuideUrlListRequest
import com.talrobex.hidemaster.ui.activity.guideurl.model.GuideBanner as HotWebsiteInfo
import com.talrobex.hidemaster.ui.widget.LoadingStateView
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.work.helper.BrowserUserAssistantHelper
import com.talrobex.hidemaster.work.helper.event.EventCenter as MessageBus
import framework.base.ui.dialog.DialogHelper
import app.net.http.HttpClient
import org.json.JSONObject

class BrowserHotWebsiteDialog(activity: Activity) : Dialog(activity) {

    /**
     * The TypeToken subclass keeps the generic element type, so Gson builds a list of
     * HotWebsiteInfo rather than untyped maps.
     */
    private class HotWebsiteListToken : TypeToken<ArrayList<HotWebsiteInfo>>()

    /**
     * Rows read by the adapter; the first page replaces this list and later pages are appended to
     * it.
     */
    private var hotWebsites: ArrayList<HotWebsiteInfo> = arrayListOf<HotWebsiteInfo>()
    /**
     * Cleared once a page returns fewer than size items; after that getData sends no request and
     * preloading stops.
     */
    private var hasNextPage = true
    /**
     * Number of the next page to request; it advances only after a full page arrives.
     */
    private var page = 1
    private var size = 10

    private var ivCancel: AppCompatImageView? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var netErrView: LoadingStateView? = null
    private var adapter: WebsiteAdapter? = null

    /**
     * Restores the browser's bottom drag limit area whenever the dialog closes, whether by the
     * cancel icon or a row click.
     */
    private class DismissListener(private val activity: Activity) : DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface) {
            BrowserUserAssistantHelper.showBottomLimitDragArea(activity)
        }
    }

    inner class WebsiteAdapter : RecyclerView.Adapter<WebSiteHolder>() {

        /**
         * Blocks a second preload while one is in flight; preloadIfNeed sets it, and the response
         * handlers and onGetDataFailed clear it.
         */
        var isPreloading = false

        override fun getItemCount(): Int {
            return hotWebsites.size
        }

        /**
         * Holds the latest scroll state so preloading fires only while the list is moving, not
         * while the first rows are laid out.
         */
        private var scrollState = RecyclerView.SCROLL_STATE_IDLE
        var onPreload: (() -> Unit)? = null
        var preloadItemCount = 2

        /**
         * The scroll listener is added on each attach and is never removed here.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener()  {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    scrollState = newState
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }

        // Loads the next page once the item preloadItemCount places before the end is bound while scrolling
        private fun preloadIfNeed(position: Int) {
            // The position must equal the trigger index exactly: with 10 rows and preloadItemCount
            // 2 it is 7, and with 2 rows the index coerces up to 0.
            if (onPreload != null && !isPreloading && hasNextPage && position == (itemCount - 1 - preloadItemCount).coerceAtLeast(0) && scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                isPreloading = true
                onPreload?.invoke()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebSiteHolder {
            val view: View =
                layoutInflater.inflate(R.layout.item_browser_special_hot_website, parent, false)
            return WebSiteHolder(view)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: WebSiteHolder, position: Int) {
            // The preload check runs on every bind, including rebinds of rows already seen.
            preloadIfNeed(position)
            val curWebsite: HotWebsiteInfo = hotWebsites[position]
            val rankBGRes: Int
            val colorBG: Int
            // Positions 0 to 2 get rank drawables and tints; every other row gets a transparent
            // rank background and the default dark tint.
            when (position) {
                0 -> {
                    rankBGRes = R.drawable.icon_item_special_hot_website_rank1
                    colorBG = Color.parseColor("#312B26")
                }

                1 -> {
                    rankBGRes = R.drawable.icon_item_special_hot_website_rank2
                    colorBG = Color.parseColor("#313131")
                }

                2 -> {
                    rankBGRes = R.drawable.icon_item_special_hot_website_rank3
                    colorBG = Color.parseColor("#2C2725")
                }

                else -> {
                    rankBGRes = R.color.transparent
                    colorBG = Color.parseColor("#171717")
                }
            }
            // The top three show the site image and leave the rank text empty, since the drawable
            // marks the rank; other rows hide the image and show a 1-based rank, so position 3
            // shows "4".
            if (position == 0 || position == 1 || position == 2) {
                holder.image.visibility = View.VISIBLE
                Glide.with(context)
                    .load(curWebsite.imgUrl)
                    .override(
                        DensityUtils.dp2px(96f),
                        DensityUtils.dp2px(48f)
                    )
                    .transform(GlideRoundTransform(context, 4))
                    .into(holder.image)
                holder.rankText.text = ""
            } else {
                holder.image.visibility = View.GONE
                holder.rankText.text = (position + 1).toString()
            }
            holder.urlText.text = curWebsite.url
            holder.rankText.setBackgroundResource(rankBGRes)
            holder.backgroundImage.setBackgroundColor(colorBG)
            // Dismissing first also runs DismissListener; the URL is then posted on the message
            // bus, passed to handleUrl and logged as a click.
            holder.itemView.setOnClickListener {
                dismiss()
                MessageBus.getInstance().post("replace_browser_operation_fragment", curWebsite.url)
                BrowserUrlUtil.UrlCodec.handleUrl(curWebsite.url)
                StatisticsManager.getInstance().sendWithExtra("private_browser", " hottest_web_click", curWebsite.url, false)
            }
        }
    }

    inner class WebSiteHolder(view: View) : RecyclerView.ViewHolder(view) {
        val backgroundImage: ShapeableImageView = view.findViewById(R.id.item_special_hot_website_background)
        val image: AppCompatImageView = view.findViewById(R.id.item_special_hot_website_image)
        val rankText: AppCompatTextView = view.findViewById(R.id.item_special_hot_website_rank)
        val urlText: AppCompatTextView = view.findViewById(R.id.item_special_hot_website_url)
    }

    /**
     * Views are looked up only after setContentView, and the adapter with its onPreload is set
     * before the first getData, so the callbacks can reset isPreloading.
     */
    init {
        setContentView(R.layout.dialog_browser_special_hot_website)
        setCanceledOnTouchOutside(false)
        DialogHelper.setup(this)
        ivCancel = findViewById<AppCompatImageView>(R.id.iv_special_hot_website_cancel)
        recyclerView = findViewById(R.id.recycler_special_hot_website)
        progressBar = findViewById(R.id.progress_special_hot_website)
        netErrView = findViewById<LoadingStateView>(R.id.loading_net_error)
        // Retry shows the spinner, hides the error view and requests the same page again, since a
        // failure does not change page.
        netErrView?.setRetryListener {
            progressBar?.visibility = View.VISIBLE
            netErrView?.visibility = View.GONE
            getData()
        }
        ivCancel?.setOnClickListener {
            dismiss()
            StatisticsManager.getInstance().sendNormal("private_browser", " hottest_web_off", false)
        }
        setOnDismissListener(DismissListener(activity))
        adapter = WebsiteAdapter()
        adapter?.preloadItemCount = 2
        adapter?.onPreload = {
            getData()
        }
        recyclerView?.setAdapter(adapter)
        getData()
    }

    fun getData() {
        // The offline check comes before the hasNextPage check, so being offline reports a failure
        // even after the last page.
        if (!NetworkUtils.isNetworkAvailable()) {
            onGetDataFailed()
            return
        }
        if (!hasNextPage) return
        // The request carries the current page and size; the callbacks below update the shared
        // paging state.
        HttpClient.getInstance().requestModule(
            GuideUrlListRequest(object : GuideUrlListRequest.Callback {
                override fun onSuccess(response: JSONObject?) {
                    val gson = Gson()
                    // Gson parses the "list" array; if the response or array is missing, the JSON
                    // text is null and the parsed list is null.
                    val list: ArrayList<HotWebsiteInfo>? = gson.fromJson(
                        response?.optJSONArray("list")?.toString(),
                        HotWebsiteListToken().type
                    )
                    // An empty or missing list counts as a failure and leaves page and hasNextPage
                    // unchanged, so a later scroll or retry asks again.
                    if (list.isNullOrEmpty()) {
                        onGetDataFailed()
                        return
                    }
                    // Later pages are inserted as a range: with 10 rows already shown and 10 new
                    // ones, the insert starts at 10 with a count of 10.
                    if (page > 1) {
                        val addIndex = hotWebsites.size
                        hotWebsites.addAll(list)
                        recyclerView?.adapter?.notifyItemRangeInserted(addIndex, list.size)
                    } else {
                        hotWebsites = list
                        recyclerView?.adapter?.notifyDataSetChanged()
                    }
                    // A short page, for example 7 items against a size of 10, ends paging; a full
                    // page moves on to the next page number.
                    if (list.size < size) {
                        hasNextPage = false
                    } else {
                        page += 1
                    }
                    progressBar?.visibility = View.GONE
                    adapter?.isPreloading = false
                }

                override fun onError(errorCode: Int, desc: String?) {
                    adapter?.isPreloading = false
                    onGetDataFailed()
                }
            }, page, size)
        )
    }

    /**
     * Hides the spinner and clears the preload flag; the error view appears only when no rows are
     * listed, so rows already loaded stay visible after a later page fails.
     */
    private fun onGetDataFailed() {
        progressBar?.visibility = View.GONE
        adapter?.isPreloading = false
        if ((adapter?.itemCount ?: 0) == 0) {
            netErrView?.visibility = View.VISIBLE
        }
    }
}
