/*
 * Binds one HideFile row of a file list to its view: a thumbnail or document icon, the name, date
 * and size, a selection marker and a cloud-backup badge. bind fills the text and images, then
 * calls setSelectStatus, setOnClickEvent and updateCloudStateImage. adapter.isSingleChoice picks
 * the mode. In selection mode a tap toggles the file in the shared selectItemInoList, which is
 * keyed by path. Otherwise a tap opens the file and a long press switches the adapter into
 * selection mode. Opening copies the file into the nomedia directory on a background thread, then
 * starts a VIEW intent on the UI thread.
 */
package com.talrobex.hidemaster.presenter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.talrobex.framework.utils.FileUtils
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hide.file.HideFile
import com.talrobex.hide.media.MediaTypeHelper
import com.talrobex.hide.media.MediaTypes
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.baseadapter.BaseDataPresenter
import app.hide.config.view.hide
import app.hide.config.view.show
import app.galvilin.GalviLinBasePresenter
import com.talrobex.hidemaster.ui.activity.operation.dialog.SpaceHideFileResultDialog
import com.talrobex.hidemaster.ui.filedir.OperationAdapter
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.util.TimeFormatUtils
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.album.AlbumManager
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.util.storage.DocumentIcons
import com.talrobex.hidemaster.util.storage.StorageUtils
import com.talrobex.hidemaster.view.FileDirInfoView
import com.talrobex.hidemaster.work.data.LocalSettings
import java.io.File

/**
 * selectItemInoList is owned by the caller and is changed in place here. clickItemListener is
 * called after every toggle with isAdd true when the file was added and false when it was removed.
 */
class FileRecycleInfoPresenter(view: FileDirInfoView,

                                    val actionType: String,
                                    private val adapter: OperationAdapter,
                                    private val selectItemInoList: MutableList<HideFile>,

                                             /** 点击监听 */
                                    private val clickItemListener: (isLongClick: Boolean, hideFile: HideFile, isAdd: Boolean) -> Unit,
) : BaseDataPresenter<FileDirInfoView, HideFile>(view) {

    companion object {
        const val TAG = "FileRecycleInfoPresenter"
    }

    /** ITEM点击事件 */
    private fun setOnClickEvent(item: HideFile) {
        // In single-choice mode a tap only toggles selection, long press is disabled, and the
        // marker and optional mask are shown. The mask lookup is nullable because not every row
        // layout has one.
        if (adapter.isSingleChoice) {
            //单选情况下
            view.setOnClickListener {
                //选中文件
                onClickItem(item, false, true)
            }
            //无长按
            view.setOnLongClickListener(null)
            view.findViewById<ImageView>(R.id.imageViewSelect).apply {
                show()
            }

            view.findViewById<View?>(R.id.mask)?.apply {
                show()
            }

        } else {
            //多选情况下
            view.findViewById<ImageView>(R.id.imageViewSelect).apply {
                hide()
            }
            view.findViewById<View?>(R.id.mask)?.apply {
                hide()
            }
            view.setOnClickListener {
                // In multi mode a tap opens the file, except when actionType equals the sixth
                // entry of HidePathManager.getActionTypes(); then the tap does nothing. Audio and
                // doc opens are also counted in statistics first.
                if (actionType != HidePathManager.getActionTypes()[5]) {
                    when(actionType){
                        "audio" -> {
                            StatisticsManager.getInstance().sendNormal("space", "audio_open_click", false)  //点开音频
                        }
                        "doc"-> {
                            StatisticsManager.getInstance().sendNormal("space", "doc_open_click", false)  //点开文档
                        }
                    }
                    openFile(item)
                }
            }

            // The long press sets the shared adapter flag and selects this row as a long click. It
            // hides this row's backup badge at once, because updateCloudStateImage hides the badge
            // in single-choice mode only when the row is bound. Returning true consumes the event,
            // so no click follows.
            view.setOnLongClickListener {
                //单选
                adapter.isSingleChoice = true


                onClickItem(item, true, true)

                view.findViewById<ImageView>(R.id.backup_up).hide()

                true
            }
        }
    }


    private fun setSelectStatus(item: HideFile) {
        if (adapter.isSingleChoice) {
            val list: MutableList<String?> = ArrayList()
            // Selection is matched by the path, not by object identity. This list's
            // indexes line up with selectItemInoList.
            for (listItem in selectItemInoList) {
                list.add(listItem.path)
            }
            if (list.indexOf(item.path) >= 0) {
                // 选中
                view.findViewById<ImageView>(R.id.imageViewSelect).setImageResource(R.drawable.icon_select_selected)
            } else {
                // 未选中
                view.findViewById<ImageView>(R.id.imageViewSelect).setImageResource(R.drawable.icon_select_normal)
            }
        } else {
            view.findViewById<ImageView>(R.id.imageViewSelect).hide()
            view.findViewById<View>(R.id.mask)?.hide()
        }
    }

    /**
     *  设置云备份状态
     */
    private fun updateCloudStateImage(item: HideFile) {
        // For "recycle" rows the badge is neither shown nor hidden here, so it keeps whatever
        // visibility the view already has.
        if (TextUtils.equals(actionType, "recycle")) {
            return
        }

        val backUpState: Int = AlbumManager.MoveFilesRunnable.getBackupState(item.path)
        // The badge shows only when system cloud backup is on, the state is nonzero and the list
        // is not in single-choice mode. In every other case it is hidden and the method returns.
        // Example: state 2 in multi mode with backup on gives the error icon, because only 1, 3
        // and 4 have their own icons.
        if (LocalSettings.isAppSystemCloudBackup() && backUpState != 0 && !adapter.isSingleChoice) {
            view.findViewById<ImageView>(R.id.backup_up).apply {
                show()
            }
        } else {
            view.findViewById<ImageView>(R.id.backup_up).apply {
                hide()
            }
            return
        }

        when (backUpState) {
            1 -> {//备份中
                view.findViewById<ImageView>(R.id.backup_up).setImageResource(R.drawable.ic_backup_runing)
            }
            3, 4 -> {//备份完成
                view.findViewById<ImageView>(R.id.backup_up).setImageResource(R.drawable.ic_backup_complete)
            }
            else -> {//失败
                view.findViewById<ImageView>(R.id.backup_up).setImageResource(R.drawable.ic_backup_error)
            }
        }
    }

    // 根据数据类型找到所有可以打开此类型的应用
    public fun getAppsForIntent(context: Context, intent: Intent): List<ResolveInfo>? {
        val packageManager = context.packageManager
        // Only activities that accept CATEGORY_DEFAULT are matched, which are the ones
        // startActivity can launch for an implicit intent. The returned list is never null here,
        // and an empty list means no app can open the file.
        val resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (info in resolveInfos) {
            LogUtils.debug("resolve info:" + info.activityInfo.packageName)

        }
        return resolveInfos
    }

    private fun getUri(context: Context, intent: Intent, file: File): Uri? {
        val contentUri: Uri?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(context == null)return null
            contentUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            contentUri = Uri.fromFile(file);
        }
        return contentUri
    }

    private fun openFile(item: HideFile) {
        val openIntent = Intent()
        openIntent.action = Intent.ACTION_VIEW
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            openIntent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS)
        }
        //获得文件类型
        var type = MediaTypeHelper.getMediaType(item.name)

        LogUtils.debug(TAG, type)

        LogUtils.debug(TAG, File(item.path))
        LogUtils.debug(TAG, File(item.path.replace(".1", "")).getAbsolutePath());
        // The directory must exist before its free space is measured and before the copy is made
        // into it.
        val dirFile = File(HidePathManager.getNomediaDir())
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }

        val dirAvailableSpace = StorageUtils.getAvailableSpace(HidePathManager.getNomediaDir())
        val fileLength = File(item.path).length()
        LogUtils.debug(TAG, fileLength)
        LogUtils.debug(TAG, dirAvailableSpace)
        // If the file is larger than the free space in the nomedia directory, a dialog shows the
        // current free space and the shortfall, and nothing is copied or opened. Example: a 500 MB
        // file with 200 MB free reports 300 MB missing. additionSpace can be negative but is used
        // only when isTip is true.
        val additionSpace = HidePathManager.formatSize(fileLength - dirAvailableSpace)
        val isTip = fileLength > dirAvailableSpace
        if (isTip) {
            val currentDirAvailableSpace = HidePathManager.formatSize(dirAvailableSpace)
            SpaceHideFileResultDialog(view.context, currentDirAvailableSpace, actionType, additionSpace, true) {
            }.show()
        }
        else {
            (ThreadUtils.executeOnBackground(Runnable {
            // An empty stored name falls back to the last segment of the path, so the copy and the
            // MIME lookup always get a file name.
            var filename = if(item.name.isEmpty()) File(item.path).name else item.name
            // The file is opened from this copy, not from the file's path. A null result means the
            // copy failed, and then nothing is opened.
            val outPutFile: File? = FileUtils.copyFile(item.path,  HidePathManager.getNomediaDir(), filename, "")
                if (outPutFile != null) {
            val contentUri = getUri(view.context, openIntent, outPutFile)

            val typeMap = HidePathManager.typeSizes
            for (typeMapEntry in typeMap.entries) {
                if (typeMapEntry.value.contains(type)) {
                    if (typeMapEntry.key == HidePathManager.getActionTypes()[2]) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        } else {
                            openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                        }
                        openIntent.setDataAndType(contentUri, MediaTypes.getMediaType(filename));
                    } else if (typeMapEntry.key == HidePathManager.getActionTypes()[3]) {
                        openIntent.setDataAndType(contentUri, "audio/*");
                        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
            }

                    // The lookup and startActivity run on the UI thread. When no app resolves the
                    // intent, a toast asks the user to install one instead of letting
                    // startActivity throw ActivityNotFoundException.
                    ThreadUtils.runOnUiThread {
                        val apps = getAppsForIntent(view.context, openIntent)
                        if (apps != null && apps.isNotEmpty()) {
                            view.context.startActivity(openIntent)
                        } else {
                            ToastUtils.showToastSafely(view.context.getString(R.string.please_install_app));
                        }
                    }
                }
            }))
        }

    }
    /**
     * 点击选中效果
     */
    private fun onClickItem(item: HideFile, longClick: Boolean, selected: Boolean = true) {

        // 选中效果
        val list: MutableList<String?> = ArrayList()
        for (listItem in selectItemInoList) {
            list.add(listItem.path)
        }

        // The path list is built in the same order as selectItemInoList, so indexOf here also
        // indexes that list for removeAt. With duplicate paths only the first match is removed on
        // each tap.
        val indexOf = list.indexOf(item.path)

        // 点击选择和取消点击
        if (indexOf >= 0) {
            selectItemInoList.removeAt(indexOf)
            // 待选中的变成不选中
            view.findViewById<ImageView>(R.id.imageViewSelect).setImageResource(R.drawable.icon_select_normal)
            clickItemListener(longClick, item, false)
        } else {
            selectItemInoList.add(item)
            // 待不选中的变成选
            view.findViewById<ImageView>(R.id.imageViewSelect).setImageResource(R.drawable.icon_select_selected)
            clickItemListener(longClick, item, true)
        }
    }

    override fun bind(hideFile: HideFile) {

        val imageSize: Int = DensityUtils.dpToPx(48f)
        val iconResource = DocumentIcons.getIconResource(hideFile.name)

        // -1 means DocumentIcons has no icon for this name. The file itself is then loaded as a
        // 48dp thumbnail, center-cropped with rounded corners of 4. Otherwise the static icon is
        // loaded at the same size without a fade-in.
        if (iconResource == -1) {
            Glide.with(view.context)
                .load(hideFile.path)
                .override(imageSize, imageSize)
                .transform(CenterCrop(view.context), GlideRoundTransform(view.context, 4))
                .into(view.findViewById<ImageView>(R.id.imageView))
        } else {
            Glide.with(view.context)
                .load(iconResource)
                .override(imageSize, imageSize)
                .dontAnimate()
                .into(view.findViewById<ImageView>(R.id.imageView))
        }
        view.findViewById<TextView>(R.id.textViewTitle).apply {
            text = hideFile.name
            LogUtils.debug(TAG, hideFile.name)
        }


        view.findViewById<TextView>(R.id.textViewDesc).apply {
            text = TimeFormatUtils.formatFullDateTime(hideFile.time)
        }
        // 设置大小
        view.findViewById<TextView>(R.id.textViewSize).apply {
            // The size is read from disk on every bind. A missing file has length 0 and shows "0
            // B".
            text = byteToMB(File(hideFile.path).length())
        }

        setSelectStatus(hideFile)

        setOnClickEvent(hideFile)

        updateCloudStateImage(hideFile)
        LogUtils.debug(GalviLinBasePresenter.TAG, "测试数据" + hideFile)
        LogUtils.debug(GalviLinBasePresenter.TAG, "测试数据" + actionType + "----" + HidePathManager.isPhotoOrVideoType(actionType))

    }

    /**
     * Uses binary units of 1024. GB always keeps one decimal, while MB and KB drop the decimal
     * above 100. Example: 1,572,864 bytes gives "1.5 MB" and 157,286,400 gives "150 MB". Exactly
     * 1024 bytes gives "1024 B", because the KB test is strict while the MB and GB tests are not.
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    private fun byteToMB(F: Long): String? {
        val K: Long = 1024
        val M = K * K
        val G = M * K
        return if (F >= G) {
            String.format("%.1f GB", F / G.toFloat())
        } else if (F >= M) {
            val f = F / M.toFloat()
            String.format(if (f > 100) "%.0f MB" else "%.1f MB", f)
        } else if (F > K) {
            val f = F / K.toFloat()
            String.format(if (f  > 100) "%.0f KB" else "%.1f KB", f)
        } else {
            String.format("%d B", F)
        }
    }

}
