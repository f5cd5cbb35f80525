/*
 * Binds one grid cell for a hidden image or video: a square, rounded thumbnail loaded through
 * Glide, a duration overlay for videos, and a selection toggle. bind runs initView, then the
 * setSelectStatus hook, then setOnClickEvent. Media details come from HideFileExtraCache, or else
 * from HideFileExtraRetriever, whose result is cached and applied only if the cell still shows
 * that file. onClickItem edits the caller's selection list and reports each change through the
 * callback.
 */
package app.galvilin

import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.hide.adapter.ItemPresenter
import app.hide.config.view.ViewHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.signature.StringSignature
import com.talrobex.hide.file.HideFile
import com.talrobex.hide.media.isVideo
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.presenter.GlideRoundTransform
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.util.HideFileExtraCache
import com.talrobex.hidemaster.util.HideFileExtraRetriever
import com.talrobex.hidemaster.view.GalviLinView
import java.io.File

/**
 * Takes the cell view, a selection list owned by the caller that this presenter edits, and a
 * callback that receives the click kind, the file and whether it was added.
 */
open class GalviLinBasePresenter(view:GalviLinView, private val selectItemInoList:MutableList<HideFile>, private val clickItemListener:((isLongClick: Boolean, hideFile: HideFile, isAdd: Boolean)->Unit)):ItemPresenter<GalviLinView, HideFile>(view) {
    /**
     * Empty hook that bind runs between initView and setOnClickEvent, so subclasses can draw the
     * initial selection.
     */
    open fun setSelectStatus(hideFile:HideFile){
    }
    open fun setOnClickEvent(hideFile: HideFile){
        view.setOnClickListener { onClickItem(hideFile, false) }
    }

    open fun initView(hideFile: HideFile) {
        // four items per row: 15dp padding on each side, 8dp between items
        val w = (DensityUtils.getScreenWidth(view.context) - DensityUtils.dpToPx(view.context,15f)*2).minus(DensityUtils.dpToPx(view.context,8f)*3).div(4)
        view.findViewById<ImageView>(R.id.imageView).layoutParams.height = w
        view.findViewById<ImageView>(R.id.imageView).layoutParams.width = w
        ViewHelper.show(view.findViewById<ProgressBar>(R.id.pbLoading))
        val listener = object : RequestListener<String, GlideDrawable> {
            override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                // Both callbacks hide the spinner and return false, so Glide still shows the image
                // or handles the failure itself.
                ViewHelper.hide(view.findViewById<ProgressBar>(R.id.pbLoading))
                return false
            }

            override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                ViewHelper.hide(view.findViewById<ProgressBar>(R.id.pbLoading))
                return false
            }
        }
        Glide.with(view.context).load(hideFile.path)
            .signature(StringSignature(File(hideFile.path).lastModified().toString()))
            .override(w, w)
            .bitmapTransform(CenterCrop(view.context),GlideRoundTransform(view.context,4)).listener(listener).into(
                view.findViewById<ImageView>(R.id.imageView)
            )
        if(hideFile.isVideo){
            ViewHelper.show(view.findViewById<ConstraintLayout>(R.id.layoutGroup))
        }else{
            ViewHelper.hide(view.findViewById<ConstraintLayout>(R.id.layoutGroup))
        }
        // This tag records which file the reused cell now shows, and the observer checks it before
        // applying a late result.
        view.findViewById<ConstraintLayout>(R.id.layoutGroup).tag = hideFile.path
        val extra = HideFileExtraCache.getHideFileExtra(hideFile.path)
        // A cached extra is shown at once, before any new retrieval finishes.
        extra?.apply {
            rebindWhenGetExtra(hideFile,this)
        }
        when {
            // This is true when nothing is cached or the cached extra is playable, so retrieval is
            // skipped only when the cache says the file is not playable.
            extra?.isPlayable() != false -> {
                // The context must be a LifecycleOwner or this cast throws, and observing stops
                // when that owner is destroyed.
                HideFileExtraRetriever.retrieveExtra(hideFile).observe(view.context as LifecycleOwner, androidx.lifecycle.Observer {
                    if (it != null) {
                        val tag = it.name
                        // only apply the result if the view still shows the same file
                        if ( TextUtils.equals(tag, view.findViewById<ConstraintLayout>(R.id.layoutGroup).getTag() as String)) {
                            HideFileExtraCache.cacheHideFileExtra(hideFile.path, it)
                            rebindWhenGetExtra(hideFile, it)
                        }
                    }
                })
            }
        }
    }
    override fun bind(hideFile: HideFile) {
        initView(hideFile)
        setSelectStatus(hideFile)
        setOnClickEvent(hideFile)
    }

     open fun rebindWhenGetExtra(hideFile: HideFile, extra: HideFileExtraRetriever.MediaExtra){
        if(hideFile.isVideo){
            view.findViewById<TextView>(R.id.textDuration).text =
                DateUtils.formatElapsedTime((extra.duration/1000).toLong())
        }
    }
    open fun onClickItem(hideFile:HideFile, isLongClick:Boolean, isHide:Boolean = true) {
        // Matches by path, not by identity; with duplicate paths only the first match is removed.
        val index = selectItemInoList.map { it.path }.indexOf(hideFile.path)
        if(index>=0){
            selectItemInoList.removeAt(index)
            // On deselect with isHide, the icon and mask stay shown with the normal icon;
            // otherwise both become invisible but keep their space.
            if(isHide){
                ViewHelper.show(view.findViewById<ImageView>(R.id.imageViewSelect))
                ViewHelper.show(view.findViewById<View>(R.id.mask))
                view.findViewById<ImageView>(R.id.imageViewSelect).setImageResource(R.drawable.icon_select_normal)

            }else{
                ViewHelper.invisible(view.findViewById<ImageView>(R.id.imageViewSelect))
                ViewHelper.invisible(view.findViewById<View>(R.id.mask))
            }
            clickItemListener.invoke(isLongClick,hideFile,false)
        }else{
            selectItemInoList.add(hideFile)
            view.findViewById<ImageView>(R.id.imageViewSelect).setImageResource(R.drawable.icon_select_selected)
            ViewHelper.show(view.findViewById<ImageView>(R.id.imageViewSelect))
            ViewHelper.show(view.findViewById<View>(R.id.mask))
            clickItemListener.invoke(isLongClick,hideFile,true)
        }
    }
    companion object {
        val TAG = GalviLinBasePresenter::class.java.simpleName
    }

}
