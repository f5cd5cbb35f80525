/*
 * Binds click, selection and backup-badge behaviour for one image item in a hidden-file list,
 * driven by the adapter's isSingleChoice flag. In normal mode a tap opens PreviewActivity over all
 * adapter items at this file's index, and a long press switches the adapter to single-choice mode
 * and reports this file through onClickItem. In single-choice mode setSelectStatus draws the check
 * icon and mask from the ids in the shared selection list. When media extras arrive, the cloud
 * badge is refreshed; it stays hidden in single-choice mode.
 */
package app.galvilin

import android.view.View
import android.widget.ImageView
import app.hide.config.view.ViewHelper
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ui.activity.operation.PreviewActivity
import com.talrobex.hidemaster.ui.filedir.OperationAdapter
import com.talrobex.hidemaster.util.GoogleSignInUtils
import com.talrobex.hidemaster.util.HideFileExtraRetriever
import com.talrobex.hidemaster.view.GalviLinView
import com.talrobex.hidemaster.work.data.LocalSettings

class HideItemImagePresenter(
    view: GalviLinView,
    val actionType: String,
    private val selectItemInoList: MutableList<HideFile>,
    private val adapter: OperationAdapter,
    private val previewFrom: String = "",
    clickItemListener: (isLongClick: Boolean, hideFile: HideFile, isAdd: Boolean) -> Unit,
) :
    GalviLinBasePresenter(view, selectItemInoList, clickItemListener) {
    override fun setOnClickEvent(hideFile: HideFile) {
        //检查是否是单选模式
        if (adapter!!.isSingleChoice) {
            //进入单选模式后的点击事件
            view.setOnClickListener { onClickItem(hideFile, false, true) }
            // Clearing the long-press listener stops a long press in single-choice mode from
            // re-running the mode switch.
            view.setOnLongClickListener(null)
        } else {
            view.setOnClickListener {
                // The preview gets a new ArrayList of the adapter items, and indexOf yields -1 if
                // the file is not among them.
                PreviewActivity.startPreview(
                    view.context,
                    actionType,
                    ArrayList(adapter!!.items),
                    adapter!!.items.indexOf(hideFile),
                    previewFrom
                )
            }
            view.setOnLongClickListener {
                // The flag is set before onClickItem so the selection logic already sees
                // single-choice mode for this first pick.
                adapter!!.isSingleChoice = true
                onClickItem(hideFile, true, true)
                // Hides the badge at once, as updateCloudStateImage would in single-choice mode;
                // returning true consumes the press so no click follows.
                ViewHelper.gone(view.findViewById<View>(R.id.backup_state) as ImageView)
                true
            }
        }
    }

    override fun setSelectStatus(hideFile: HideFile) {
        // Matching by id lets a different HideFile instance with the same id count as selected.
        val ids = selectItemInoList.map { it.id }

        if (ids.contains(hideFile.id) && adapter!!.isSingleChoice) {
            ViewHelper.visible(view.findViewById(R.id.imageViewSelect))
            ViewHelper.visible(view.findViewById(R.id.mask))
            (view.findViewById(R.id.imageViewSelect) as ImageView).setImageResource(
                R.drawable.icon_select_selected
            )
        } else if (adapter!!.isSingleChoice) {
            ViewHelper.visible(view.findViewById(R.id.imageViewSelect))
            ViewHelper.visible(view.findViewById(R.id.mask))
            (view.findViewById(R.id.imageViewSelect) as ImageView).setImageResource(
                R.drawable.icon_select_normal
            )
        } else {
            // Invisible keeps the views' layout space, so item contents do not shift when
            // single-choice mode ends.
            ViewHelper.invisible(view.findViewById(R.id.imageViewSelect))
            ViewHelper.invisible(view.findViewById(R.id.mask))
        }
    }

    override fun rebindWhenGetExtra(hideFile: HideFile, extra: HideFileExtraRetriever.MediaExtra) {
        super.rebindWhenGetExtra(hideFile, extra)
        updateCloudStateImage(extra.mediaType)
    }

    // syncState: 0 hides the icon, 1 shows running, 3 and 4 show complete, any other value shows error
    private fun updateCloudStateImage(syncState: Int) {
        // The badge shows only if all four checks pass, e.g. backup on, drive access granted,
        // value 3 and normal mode gives the complete icon.
        if (LocalSettings.getAppSystemCloudBackup() && GoogleSignInUtils.isDriveAccessGranted() && syncState != 0 && !adapter!!.isSingleChoice) {
            ViewHelper.visible(view.findViewById(R.id.backup_state))
            when (syncState) {
                1 -> {
                    (view.findViewById(R.id.backup_state) as ImageView).setImageResource(R.drawable.ic_backup_runing)
                }
                3, 4 -> {
                    (view.findViewById(R.id.backup_state) as ImageView).setImageResource(R.drawable.ic_backup_complete)
                }
                else -> {
                    (view.findViewById(R.id.backup_state) as ImageView).setImageResource(R.drawable.ic_backup_error)
                }

            }
        } else {
            ViewHelper.gone(view.findViewById(R.id.backup_state))
        }
    }

}
