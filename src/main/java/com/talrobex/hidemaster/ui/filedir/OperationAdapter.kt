/*
 * Lists HideFile rows for a file operation and picks the row view and presenter once, at
 * construction, from sourceIsFromHide and actionType. When sourceIsFromHide is true, photo or
 * video actions use GalviLinView rows with HideItemImagePresenter and other actions use
 * FileDirInfoView rows. Other sources use GalviLinView rows with GalviLinBasePresenter. All three
 * presenters share the adapter's selectedItems list, and refreshCloudStatus redraws the one row
 * tied to a cloud backup event.
 */
package com.talrobex.hidemaster.ui.filedir

import android.text.TextUtils
import android.view.ViewGroup
import com.talrobex.cloudbackup.data.CloudEntity
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.baseadapter.BaseRecycleAdapter
import com.talrobex.hidemaster.baseadapter.BaseRecycleAdapter.PresenterFactory
import com.talrobex.hidemaster.baseadapter.BaseRecycleAdapter.ViewFactory
import app.hide.adapter.ItemPresenter
import com.talrobex.hidemaster.model.SimpleModel
import app.galvilin.HideItemImagePresenter
import app.galvilin.GalviLinBasePresenter
import com.talrobex.hidemaster.presenter.FileRecycleInfoPresenter
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.view.FileDirInfoView
import com.talrobex.hidemaster.view.FileEmptyView
import com.talrobex.hidemaster.view.GalviLinView
import com.talrobex.hidemaster.work.data.LocalSettings

class OperationAdapter(
    previewFrom: String,
    sourceIsFromHide: Boolean,
    actionType: String,
    private val clickItemListener: (isLongClick: Boolean, hideFile: HideFile, isAdd: Boolean) -> Unit
) : BaseRecycleAdapter<HideFile>() {
    /**
     * No code in this class reads these flags, but the two sourceIsFromHide presenters receive the
     * adapter itself.
     */
    var isSingleChoice = false
    /**
     * One list is handed by reference to every HideFile presenter, so the selection state lives
     * here and not in any single row.
     */
    val selectedItems = mutableListOf<HideFile>()
    var isAllSelect = false

    /**
     * Registration is done here, where the constructor parameters are in scope, because
     * registerMVP is left empty. Exactly one of the three HideFile mappings is registered for each
     * instance.
     */
    init {
        if (sourceIsFromHide) {
            if (HidePathManager.isPhotoOrVideoType(actionType)) {
                register(HideFile::class.java, GalviLinCreator, object : PresenterFactory<GalviLinView, HideFile> {
                    override fun create(view: GalviLinView): ItemPresenter<GalviLinView, HideFile>? {
                        return HideItemImagePresenter(
                            view,
                            actionType,
                            selectedItems,
                            this@OperationAdapter,
                            previewFrom,
                            clickItemListener
                        )
                    }
                })
            } else {
                register(HideFile::class.java, FileDirInfoCreator, object : PresenterFactory<FileDirInfoView, HideFile> {
                    override fun create(view: FileDirInfoView): ItemPresenter<FileDirInfoView, HideFile>? {
                        return FileRecycleInfoPresenter(
                            view,
                            actionType,
                            this@OperationAdapter,
                            selectedItems,
                            clickItemListener
                        )
                    }
                })
            }
        } else {
            // Any source not from hide gets this presenter, whatever the actionType is.
            register(HideFile::class.java, GalviLinListCreator, object : PresenterFactory<GalviLinView, HideFile> {
                override fun create(view: GalviLinView): ItemPresenter<GalviLinView, HideFile>? {
                    return GalviLinBasePresenter(view, selectedItems, clickItemListener)
                }
            })
        }
        // SimpleModel rows are inflated as FileEmptyView through a factory that creates no
        // presenter.
        register(SimpleModel::class.java, FileEmptyCreator, FileEmptyNoopFactory)
    }

    /**
     * Nothing is redrawn unless the entity is non-null and the app-level cloud backup setting is
     * on.
     */
    fun refreshCloudStatus(entity: CloudEntity?) {
        if (entity == null) {
            return
        }
        if (!LocalSettings.isAppSystemCloudBackup()) {
            return
        }

        // Refresh only the item whose path matches the cloud file
        for ((index, item) in items.withIndex()) {
            // The is-check skips any row that is not a HideFile. TextUtils.equals treats two nulls
            // as equal, so a null cloud path matches a row whose path is also null. Example: rows
            // [SimpleModel, /a, /b] with cloud path /b give notifyItemChanged(2).
            if (item is HideFile && TextUtils.equals(
                    item.path,
                    entity.cloudFile?.path
                )
            ) {
                notifyItemChanged(index)
                // The loop stops at the first match, so a later row with the same path is not
                // redrawn.
                break
            }
        }
    }

    override fun registerMVP() {}

    /**
     * This inflates the same view as GalviLinListCreator, but the two are separate objects used in
     * different branches of init.
     */
    private object GalviLinCreator : ViewFactory<GalviLinView> {
        override fun createView(group: ViewGroup): GalviLinView {
            return GalviLinView.inflate(group)
        }
    }

    private object FileDirInfoCreator : ViewFactory<FileDirInfoView> {
        override fun createView(group: ViewGroup): FileDirInfoView {
            return FileDirInfoView.inflate(group)
        }
    }

    private object GalviLinListCreator : ViewFactory<GalviLinView> {
        override fun createView(group: ViewGroup): GalviLinView {
            return GalviLinView.inflate(group)
        }
    }

    private object FileEmptyCreator : ViewFactory<FileEmptyView> {
        override fun createView(group: ViewGroup): FileEmptyView {
            return FileEmptyView.inflate(group)
        }
    }

    /**
     * Returning null means no presenter is created for empty-state rows.
     */
    private object FileEmptyNoopFactory : PresenterFactory<FileEmptyView, SimpleModel> {
        override fun create(view: FileEmptyView): ItemPresenter<FileEmptyView, SimpleModel>? {
            return null
        }
    }
}
