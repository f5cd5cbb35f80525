/*
 * Drives an operation screen for hidden files of one action type: it hides a newly captured image
 * or video, runs the select-all and sort menu actions, and animates the bottom action bar in and
 * out. The hide flow runs in a fixed order. It checks free space, shows a dialog to pick a target
 * folder, then shows a progress dialog that moves the file into that folder, and finally calls
 * importFile. The menu and bottom-bar methods share the adapter's isSingleChoice, isAllSelect and
 * selectedItems state with the caller. showBottomView opens selection mode, and
 * handleTitleBottomUi closes it by clearing that state and calling hideBottomView. The inherited
 * view and viewContext are null-checked before any UI work that needs them.
 */
package com.talrobex.hidemaster.work.presenter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talrobex.framework.utils.d0.Logger
import com.talrobex.hide.FileStorage
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.base.BaseActivity
import com.talrobex.hidemaster.rebuild.hidefile.DialogHelper
import com.talrobex.hidemaster.ui.activity.operation.BaseUiView
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialogManager
import com.talrobex.hidemaster.ui.activity.operation.dialog.SelectHideFileDialog
import com.talrobex.hidemaster.ui.activity.operation.dialog.SortFileDialog
import com.talrobex.hidemaster.ui.filedir.OperationAdapter
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.album.AlbumManager
import com.talrobex.hidemaster.util.album.ItemInfo
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.util.importFile
import com.talrobex.hidemaster.util.storage.StorageUtils
import app.hide.config.view.ViewHelper
import java.io.File

/**
 * uiView is only used when it is a BaseActivity. actionType picks the storage directory, the file
 * type and the statistics labels.
 */
class OperationHidePresenter(private val uiView: BaseUiView?=null,   val actionType:String) : BaseGalviLinHidePresenter() {
    /**
     * Returns null when uiView is null or is not a BaseActivity, so every later use of this result
     * is skipped.
     */
    fun getBaseUiViewContext(): Activity? = uiView as? BaseActivity<*>

    /**
     * Returns true when the file will not fit, and callers then abort. Free space is measured on
     * the parent of this action type's hide directory.
     */
    private fun checkSpace(currentFilePath: String, actionType: String): Boolean {
        val fileLength = File(currentFilePath).length()
        val availableSpace = StorageUtils.getAvailableSpace(File(HidePathManager.getDirForType(actionType)).parent )
        // Keeps a 12% margin. For example, with 1000 bytes free the limit is 880, so a 900-byte
        // file is refused.
        if ((fileLength) > availableSpace * 0.88f) {
            //弹出toast提示
            BaseCommonDialogManager.cancelDialogForLoading()
            ToastUtils.showToastSafely(viewContext?.getString(R.string.space_deficiency))

            return true
        }

        return false
    }


    fun  hideImageFile(){
        Logger.debug("hideImageFile——before","---"+AlbumManager.nextImagePath())
        val pathTemp = AlbumManager.nextImagePath()
        if (checkSpace(pathTemp,actionType)){
        return
    }
        // The captured file is wrapped as a one-element list because the folder dialog and the
        // progress dialog both take lists.
        val tempFileList = listOf(AlbumManager.imageHideFile(pathTemp))
        Logger.debug("hideImageFile",pathTemp.toString()+"---"+AlbumManager.nextImagePath())
        (uiView as? BaseActivity<*>)?.let {
            // Picking a folder builds the target path from FileStorage.root, the folder name and
            // the file type mapped from actionType. The progress dialog then hides the list there,
            // and its completion callback runs importFile for that folder.
            val dialog = SelectHideFileDialog(it, true, actionType = actionType, selectItemInoList = tempFileList, clickItemListener = { folder ->
                //开始隐藏
                val path = FileStorage.buildPath(FileStorage.root, folder.name, actionType = HidePathManager.actionTypeToFileType(actionType))
                DialogHelper.showHideProgressDialog((uiView as BaseActivity<*>).context, false, actionType, tempFileList, path) {
                    getBaseUiViewContext()?.let { importFile(it, actionType, folder.name) }
                }
            })
            // The dialog is shown only when the view resolves to an Activity.
            getBaseUiViewContext()?.let { BaseCommonDialogManager.safetyShowDialog(it,dialog) }

        }

    }

    /**
     * Same flow as hideImageFile, using the next video path and a video hide file.
     */
    fun hideVideoFile(){
        val pathTemp = AlbumManager.nextVideoPath()
        if (checkSpace(pathTemp,actionType)){
        return
    }
        val tempFileList = listOf(AlbumManager.videoHideFile(pathTemp))
        (uiView as? BaseActivity<*>)?.let {
            val dialog = SelectHideFileDialog(it, true, actionType = actionType, selectItemInoList = tempFileList, clickItemListener = { folder ->
                //开始隐藏
                val path = FileStorage.buildPath(FileStorage.root, folder.name, actionType = HidePathManager.actionTypeToFileType(actionType))
                DialogHelper.showHideProgressDialog((uiView as BaseActivity<*>).context, false, actionType, tempFileList, path) {
                    getBaseUiViewContext()?.let { importFile(it, actionType, folder.name) }

                }
            })
            getBaseUiViewContext()?.let {
                BaseCommonDialogManager.safetyShowDialog(it,dialog)
            }
        }


    }

    /**
     * Does nothing without an adapter. In selection mode it toggles select-all. Otherwise it logs
     * a sort click and opens the sort dialog.
     */
    fun updateMenuUI(item:MenuItem,adapter:OperationAdapter?,sortInfo:SortFileDialog.SortInfo?,clickListener: () -> Unit) {
        adapter ?: return
        //全选，再次点击则是取消全选
        if (adapter.isSingleChoice){
            // Clearing first means both branches start from an empty selection, so selecting all
            // holds each data item exactly once.
            adapter.selectedItems.clear()
            if (adapter.isAllSelect) {
                adapter.notifyDataSetChanged()
                adapter.isAllSelect = false
                item.setIcon(R.drawable.icon_select_normal)
            } else {
                adapter.selectedItems.addAll(adapter.data)
                adapter.notifyDataSetChanged()
                adapter.isAllSelect = true
                item.setIcon(R.drawable.icon_select_selected)
            }
            // The caller's listener runs only after a select-all toggle, never after the sort
            // branch.
            clickListener()

        }else{
            //点击排序，设置弹框排序规则，保存到本地
            StatisticsManager.getInstance().sendWithExpands("space","sort_click", arrayOf(actionType,"文件"), false)
            showSortDialog(actionType,sortInfo)
        }
    }

    /**
     * Choosing a sort saves it per action type and then asks the view to re-sort. The pop-show
     * event is sent only when a view context exists to show the dialog.
     */
    fun showSortDialog(actionType: String, sortInfo: SortFileDialog.SortInfo?) {
       val context = viewContext ?: return
       val dialog = SortFileDialog(context, sortInfo, actionType, isFolder = false) { sortInfoTemp ->
               SortFileDialog.saveSortInfo(actionType, sortInfoTemp)
               // 排序数据
               view?.sortData(sortInfoTemp)
       }
        view?.context?.let {
            BaseCommonDialogManager.safetyShowDialog(it,dialog)
            StatisticsManager.getInstance().sendWithExpands("space","sort_pop_show", arrayOf(actionType,"文件"), false)
        }
    }
    /**
     * Any failure is caught and yields null, including a null uri, a file that cannot be opened or
     * data that cannot be decoded.
     */
    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? {
        try {
            val parcelFileDescriptor: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(uri!!, "r")
            parcelFileDescriptor?.use {
                val fileDescriptor = it.fileDescriptor
                fileDescriptor?.let { descriptor ->
                    val bitmap: Bitmap = BitmapFactory.decodeFileDescriptor(descriptor)
                    parcelFileDescriptor.close()
                    return bitmap
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
    /**
     * Shows the dialog only when viewContext is a live, non-finishing Activity and the dialog is
     * non-null; otherwise it silently does nothing.
     */
    fun safetyShowDialog( dialog : Dialog?) {
        val activity: Activity? = viewContext as? Activity

        if ( activity !=null&& !activity.isFinishing&& dialog!=null) {

            dialog.show()
        }
    }
    /**
     * Expands the bottom bar, then passes the current selection (or an empty list) to
     * showOperationMenu. Outside the trash, the multipleActions button fades out and is hidden
     * when the fade ends.
     */
    fun showBottomView(layoutBottom:View,adapter:OperationAdapter?,baseUiView: BaseUiView,measuredHeight:Int,multipleActions:ImageView?,isInTrash:Boolean){
        startAnimation(layoutBottom,true,measuredHeight)
        if (!isInTrash && multipleActions != null) {
             multipleActions.animate().alpha(0f).setDuration(500).setListener(object : Animator.AnimatorListener {
                  override fun onAnimationStart(animation: Animator?) {
                 }

                 override fun onAnimationEnd(animation: Animator?) {
                     ViewHelper.hide(multipleActions)
                 }

                 override fun onAnimationCancel(animation: Animator?) {
                 }

                 override fun onAnimationRepeat(animation: Animator?) {
                 }
             }).start()
         }
        showOperationMenu(view?.context,layoutBottom,actionType,baseUiView, adapter?.selectedItems?: ArrayList())
    }
    /**
     * Leaves selection mode and refreshes the list before collapsing the bar. The subtitle count
     * includes only ItemInfo entries, so data holding 3 ItemInfo and 2 other items shows 3.
     */
    fun handleTitleBottomUi(adapter: OperationAdapter?,layoutBottom:View,intent:Intent,toolbar:View,measuredHeight:Int,multipleActions:ImageView ,isInTrash: Boolean){
        adapter?.selectedItems?.clear()
        adapter?.isSingleChoice = false
        adapter?.notifyDataSetChanged()
        hideBottomView(layoutBottom, intent,toolbar, measuredHeight,adapter?.data?.count { it is ItemInfo }
            ?:0,multipleActions,isInTrash)
    }
    /**
     * action_select is made visible first, and the later branches may hide it again or change its
     * icon.
     */
    fun updateCreateMenuUi( menu: Menu?,adapter:OperationAdapter?, actionType: String ){
        menu?.let {
            val actionSelect=it.findItem(R.id.action_select)
             actionSelect?.setVisible(true)
            // In selection mode the icon shows whether everything is selected.
            if (adapter?.isSingleChoice==true){
                if (adapter.isAllSelect){
                    it.findItem(R.id.action_select)?.setIcon(R.drawable.icon_select_selected)
                }else{
                    it.findItem(R.id.action_select)?.setIcon(R.drawable.icon_select_normal)
                }
            }else{
                // With a null adapter or null data this test is false, so the branches below still
                // run.
                if (adapter?.data?.filterIsInstance<HideFile>()?.isEmpty() ==  true){
                    //如果没有文件 隐藏全选item
                    it.findItem(R.id.action_select)?.setVisible(false)
                }
                else if (actionType == HidePathManager.getActionTypes()[5]){
                    it.findItem(R.id.action_select)?.setIcon(R.drawable.icon_menu_delete)
                }else{
                    it.findItem(R.id.action_select)?.setIcon(R.drawable.icon_sort)
                }
            }
        }
    }
    /**
     * Collapses the bottom bar and fades multipleActions back in (outside the trash), then
     * restores the toolbar title and file-count subtitle.
     */
    fun hideBottomView(layoutBottom:View,intent: Intent,toolbar:View, measuredHeight:Int,itemCount:Int, multipleActions: ImageView, isInTrash:Boolean){
        startAnimation(layoutBottom,false,measuredHeight)
        if (!isInTrash)
            multipleActions.animate().alpha(1f).setDuration(500).setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // The button is shown only if the view still exists when the fade finishes.
                if(view!=null)
                    ViewHelper.show(multipleActions)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        }).start()
        // The animations have already started, but toolbar text needs resources, so it is skipped
        // without a context.
        if(viewContext==null){
            return
        }
        toolbar.findViewById<TextView>(R.id.tv_title)?.let { textView ->
            textView.text = if (actionType==HidePathManager.getActionTypes()[5]){
                viewContext?.resources?.getString(R.string.recycle_bin)
            }else{
                // Falls back to an empty title when the intent lacks the name extra.
                intent.getStringExtra("galviLinNameHideCode") ?: ""
            }

        }

        // The subtitle is filled and shown only for a positive count; at zero it is hidden rather
        // than showing a count of 0.
        if (itemCount>0) {
            toolbar.findViewById<TextView>(R.id.tvSubTitle)?.let{subTitle->
                subTitle.text=String.format(
                    viewContext!!.resources.getString(R.string.total_files),
                    itemCount)
            }

           toolbar.findViewById<TextView>(R.id.tvSubTitle)?.let {
                ViewHelper.show(it)
            }
        } else{
          toolbar.findViewById<TextView>(R.id.tvSubTitle)?.let {
                ViewHelper.hide(it)
            }
        }

    }

    /**
     * Animates height and alpha together between 0 and measuredHeight. For example, with 120 a
     * show goes from height 0 and alpha 0 to height 120 and alpha 1 over 500 ms.
     */
    fun startAnimation(layoutBottom:View,showOrHide:Boolean,measuredHeight:Int) {
        // An unmeasured bar (height 0) has nothing to animate, so the view is left unchanged.
        if (measuredHeight==0)
            return
        val layoutParams = layoutBottom.layoutParams
        val pxFrom: ValueAnimator
        val alpha: ObjectAnimator
        if (!showOrHide) {
            pxFrom = ValueAnimator.ofInt(measuredHeight, 0)
            alpha = ObjectAnimator.ofFloat(layoutBottom, "alpha", 1f, 0f)
        } else {
            pxFrom = ValueAnimator.ofInt(0, measuredHeight)
            alpha = ObjectAnimator.ofFloat(layoutBottom, "alpha", 0f, 1f)
        }
        pxFrom.addUpdateListener { animation ->
            layoutParams.height = animation.animatedValue as Int
            // The params are assigned back on each frame because setting layoutParams requests a
            // new layout; changing height alone would not resize the view.
            layoutBottom.layoutParams = layoutParams
        }
        val animatorSet = AnimatorSet()
        // The duration set on the AnimatorSet applies to both child animators.
        animatorSet.setDuration(500)
        animatorSet.playTogether(pxFrom, alpha)
        animatorSet.start()
    }
}
