/*
 * Binds one bookmark row by showing its name and URL. A tap does one of two things: when from is 1
 * it hands the URL back to the calling activity as a result, and otherwise it posts the URL on the
 * event bus to replace the browser fragment and logs a statistic. A long press opens an operations
 * dialog whose callback reaches clickItemListener. A bookmark with no icon URL gets a background
 * Jsoup fetch, which stores the parsed title and image source through AlbumManager and then
 * rebinds on the UI thread.
 */
package com.talrobex.hidemaster.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.AppCompatTextView
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.base.BaseActivity
import com.talrobex.hidemaster.baseadapter.BaseDataPresenter
import com.talrobex.hidemaster.model.BrowserBookMarksModel
import com.talrobex.hidemaster.ui.activity.browser.BrowserUrlUtil
import com.talrobex.hidemaster.ui.activity.browser.dialog.BookMarksOperationDialog
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserOperationFragment
import com.talrobex.hidemaster.util.album.AlbumManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.view.BrowserBookMarksView
import com.talrobex.hidemaster.work.helper.event.EventCenter as MessageBus
import org.jsoup.Jsoup
import java.util.HashMap
import java.util.regex.Pattern

class BrowserBookMarksPresenter(private var from: Int, view: BrowserBookMarksView, private val clickItemListener: () -> Unit) : BaseDataPresenter<BrowserBookMarksView, BrowserBookMarksModel>(view) {
    companion object {
        const val TAG = "BrowserBookMarksModelPresenter"
        const val PNG_SUFFIX = ".png"
        const val JPG_SUFFIX = ".jpg"
    }

    /**
     * Holds the model most recently passed to bind. It is compared by identity after the
     * background fetch so that a recycled row is not overwritten with an older bookmark.
     */
    private var boundModel: BrowserBookMarksModel? = null

    override fun bind(model: BrowserBookMarksModel) {
        boundModel = model
        val bookMarksInfo = model.bookMarksInfo

        view.findViewById<AppCompatTextView>(R.id.textViewTitle).text = bookMarksInfo.name
        view.findViewById<AppCompatTextView>(R.id.textViewDesc).text = bookMarksInfo.url

        view.setOnClickListener {
            // When from is 1, the URL goes back through setResult and the activity closes. Any
            // other value opens the URL inside the browser instead.
            if (from == 1) {
                // 构造一个Intent
                val backIntent = Intent()
                backIntent.data = Uri.parse(bookMarksInfo.url)
                // 通过Intent传递结果
                (view.context as Activity).setResult(Activity.RESULT_OK, backIntent)
                (view.context as Activity).finish()
            } else {
                // 替换碎片内容
                MessageBus.getInstance().post("replace_browser_operation_fragment", bookMarksInfo.url)

                // 统计书签点击
                StatisticsManager.getInstance()
                    .sendWithExtra("private_browser", "home_mark_click", bookMarksInfo.url, false)
            }

        }

        view.setOnLongClickListener {
            val context = view.context
            (BookMarksOperationDialog(context, from, bookMarksInfo) {
                clickItemListener.invoke()
            }).show()
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
        LogUtils.d(TAG, "BrowserOperationActivity.convertKeywordLoadOrSearch(model.bookMarksInfo.url)" + model.bookMarksInfo)

        LogUtils.d(TAG, "model.bookMarksInfo.url)" + model.bookMarksInfo.url)
        LogUtils.d(TAG, "bookMarksInfo----" + model.bookMarksInfo.iconUrl)
        // parseTitleAndLogo always leaves iconUrl as a non-null string, possibly empty, so the
        // rebind after the fetch does not start a second fetch.
        if (bookMarksInfo.iconUrl == null) {
            ThreadUtils.executeInBackground {
                val strUrl: String = BrowserUrlUtil.convertKeywordLoadOrSearch(bookMarksInfo.url)
                parseTitleAndLogo(strUrl, model)
                ThreadUtils.runOnUiThread {
                    // Skips the rebind once the screen is finishing or the row now shows another bookmark.
                    if (boundModel === model && !BrowserOperationFragment.isActivityFinishing(view.context as BaseActivity<*>)) {
                        bind(model)
                    }
                }
            }
        }
    }

    /**
     * Runs on a background thread and blocks on the network. The returned map holds "tilte" and
     * "logo" only when parsing succeeds, and bind ignores it. The outcome string sent to
     * statistics is "suc", "err_" plus the exception message, or "err_logo_null".
     */
    private fun parseTitleAndLogo(strUrl: String, model: BrowserBookMarksModel): Map<String, String?> {
        val map: MutableMap<String, String?> = HashMap()
        var newLogo = ""
        var newTilte = ""
        var err = "" // 结果：suc 为成功，err_ 开头为失败原因
        try {
            val parse = Jsoup.connect(strUrl).get()

            // 解析标题 标题在<head>元素下的<title>元素中
            val eleHead = parse.select("head")
            // Indexing [0] throws when the page has no head or title element, which leaves
            // newTilte empty and routes to the catch block.
            val eleTitleSelect = eleHead[0].select("title")
            newTilte = eleTitleSelect[0].text()
            LogUtils.d(TAG, "tilte----$newTilte")
            map["tilte"] = newTilte

            // 解析图标
            val eleImgSelect = parse.select("img")
            // Only the first img element is used. A page with no images throws here and ends with
            // an empty logo.
            val eleImgSelect2 = eleImgSelect[0].select("img")
            var strImg = eleImgSelect2[0].toString()

            // 提取src属性
            val regexImg = "<img.*src\\s*=\\s*(.*?)[^>]*?>"
            val patternImg = Pattern.compile(regexImg, Pattern.CASE_INSENSITIVE)
            val matcherImg = patternImg.matcher(strImg)
            // Each match is appended to strImg and the src pattern rescans the whole string, so
            // newLogo ends as the last src found; for example, <img src="/a.png"> yields "/a.png".
            while (matcherImg.find()) {
                strImg += "," + matcherImg.group()
                val patternSrcTxt = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)")
                val matcherSrcTxt = patternSrcTxt.matcher(strImg)
                while (matcherSrcTxt.find()) {
                    newLogo = matcherSrcTxt.group(1)
                }
            }
            if (newLogo.startsWith("//")) {
                newLogo = "http:$newLogo"
            } else if (newLogo.startsWith("www.")) {
                newLogo = "http://$newLogo"
            }
            map["logo"] = newLogo
            LogUtils.d(TAG + "pre", "newLogo----$newLogo")
            err = "suc"

            LogUtils.d(TAG, "logo----$newLogo")
            LogUtils.d(TAG, "newlogo----$newLogo")
            LogUtils.d(TAG, "map----$map")
        } catch (e: Exception) {
            err = "err_" + e.message
            LogUtils.d(TAG, "通过url={} 网址解析title和logo 异常----$strUrl----$e")
            e.printStackTrace()
            val info = model.bookMarksInfo
            info.iconUrl = newLogo // 允许为空
            info.name = if (info.name.isEmpty()) newTilte else info.name // 原名称为空时才取解析到的标题
            AlbumManager.updateBookMarksInfo(info)

            // An empty logo replaces the exception message with err_logo_null as the reported
            // reason.
            if (newLogo.isEmpty()) {
                err = "err_logo_null"
            }
        }
        val info = model.bookMarksInfo
        info.iconUrl = newLogo // 允许为空
        info.name = if (info.name.isEmpty()) newTilte else info.name // 原名称为空时才取解析到的标题
        AlbumManager.updateBookMarksInfo(info)

        // Reports the outcome together with the URL that was actually fetched.
        StatisticsManager.getInstance().sendWithExpands("private_browser", "home_mark_add_result", arrayOf(err, strUrl), false)
        return map
    }

}
