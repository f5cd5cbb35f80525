/*
 * Builds and starts system Intents: sharing files through the chooser, opening a URL and launching
 * another installed app. shareFiles turns each File into a FileProvider content Uri on API 24 and
 * up, or a file Uri below that, then picks single or multiple send and sets the MIME type. After
 * the chooser starts, it stores today's day of year in preferences. openUrl and launchApp return
 * quietly or report false when the target cannot be started.
 */
package com.talrobex.hidemaster.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.talrobex.framework.utils.PrefUtils
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hide.media.MediaTypeUtils
import com.talrobex.hidemaster.util.analytics.toMimeType
import java.io.File
import java.util.Calendar

/**
 * 分享工具类，主要包含一些调用系统分享相关的工具方法。
 */
object ShareHelper {
    const val VIDEO_MIME_TYPE = "video/*"
    const val IMAGE_MIME_TYPE = "image/*"
    const val AUDIO_MIME_TYPE = "audio/*"
    const val ALL_MIME_TYPE = "*/*"

    const val ANY_MIME_TYPE = "*/*"

    private const val SHARE_DAY_KEY = "share_day"
    private val BAIDU_PACKAGE_NAMES = arrayOf(
        "baiduboxlite",
        "baiduboxapp"
    )

    const val FILE_PROVIDER_SUFFIX = ".provider"
    val baiduPackageNames: Array<String>
        get() = BAIDU_PACKAGE_NAMES

    /**
     * 调用系统分享
     *
     * @param actionType 调用系统分享的场景
     * @param fileList   分享的文件列表
     * @param title      分享的标题，调用系统分享的 title 文字
     */
    fun shareFiles(context: Context, actionType: String, fileList: List<File>, title: String?) {
        // An empty list returns before any intent is built, so fileList.last() further down always
        // has an element.
        if (fileList.isEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND)

        var uri: Uri?
        val uris: ArrayList<Uri?> = ArrayList<Uri?>()
        for (file in fileList) {
            if (Build.VERSION.SDK_INT >= 24) {
                // The authority is the package name plus .provider, such as <package>.provider,
                // which must match a FileProvider declared by the app; otherwise getUriForFile
                // throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + FILE_PROVIDER_SUFFIX,
                    file
                )
                context.grantUriPermission(
                    context.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // The read-grant flag lets the receiving app open the content Uris.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                uri = Uri.fromFile(file)
            }
            if (uri != null) {
                uris.add(uri)
            }
        }
        LogUtils.debug(
            "share_day", fileList.map { it.absolutePath }
        )

        // ACTION_SEND carries one stream, so several files are sent with ACTION_SEND_MULTIPLE.
        if (uris.size > 1) {
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        } else {
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uris.last())
        }
        // The MIME type is taken from the last file. When it is unknown, the
        // type comes from actionType.
        val mimeType = MediaTypeUtils.getMimeType(fileList.last().absolutePath, false)
        intent.type = if (mimeType != null) mimeType else toMimeType(actionType)
        val chooserIntent = Intent.createChooser(intent, title)

        // The chooser is started only when some activity can handle the share intent, and the
        // share day is stored only in that case.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooserIntent)
            // DAY_OF_YEAR is a value from 1 to 366 and carries no year.
            PrefUtils.putInt(SHARE_DAY_KEY, Calendar.getInstance()[Calendar.DAY_OF_YEAR])
        }
    }

    /**
     * 打开网页
     */
    fun openUrl(context: Context?, url: String, errorMessage: String) {
        if (context == null) {
            return
        }
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val uri = Uri.parse(url)
        intent.data = uri
        // Any failure to start, such as no app handling the Uri, is caught; a toast appears only
        // for a non-empty errorMessage.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtils.showToastSafely(errorMessage)
            }
        }
    }

    fun launchApp(context: Context?, packageName: String): Boolean {
        if (context == null) return false

        if (TextUtils.isEmpty(packageName)) return false
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which gives false.
        val i: Intent = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: return false
        try {
            // NEW_TASK allows starting from a non-Activity context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
            return true
        } catch (e: Exception) {
            return false
        }
    }
}
