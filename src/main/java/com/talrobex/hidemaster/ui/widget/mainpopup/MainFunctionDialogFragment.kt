/*
 * Shows a full-screen dialog with actions to import pictures, videos, documents and audio or to
 * take a photo or video, and reports the chosen action as an integer type code. One click listener
 * serves both the icon and the label of each action: it calls the registered
 * OnActionItemClickListener and then dismisses. onViewCreated sets up the window (not cancelable,
 * transparent, full screen), wires the clicks and plays a staggered entrance animation.
 * closeWithAnimations plays the reverse and dismisses when it ends. Callers share one instance
 * through MenuUtilHolder, which gets a fresh fragment after the shown one's view is destroyed.
 */
package com.talrobex.hidemaster.ui.widget.mainpopup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogMainFunctionBinding
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.util.analytics.StatisticsManager

class MainFunctionDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {
    /**
     * Assigned in onCreateView, so any member that touches it before the view exists throws;
     * closeWithAnimations guards against that with its isAdded and isShowing checks.
     */
    private lateinit var viewBinding: DialogMainFunctionBinding

    /**
     * When null, clicks still dismiss the dialog but nobody is told which action was picked.
     */
    private var onActionItemClickListener: OnActionItemClickListener? = null

    /**
     * Called from onDestroyView rather than from the dialog's own dismiss callback, so it fires
     * whenever the view goes away, including on back or close.
     */
    private var onDialogDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Receives one of the TYPE_IMPORT_* or TYPE_TAKE_* codes; the click listener in this class
     * never sends TYPE_CANCEL.
     */
    interface OnActionItemClickListener {
        fun onActionItemClick(type: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery attaches the returned root to the
        // dialog itself.
        viewBinding = DialogMainFunctionBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Runs before super, because super.onDestroyView dismisses the dialog and clears the
        // reference that is passed here.
        onDialogDismissListener?.onDismiss(dialog)
        super.onDestroyView()
        // The identity check means only the shared fragment resets the holder; a separately
        // created instance being destroyed leaves the shared one in place.
        if (MenuUtilHolder.instance === this) {
            MenuUtilHolder.instance = MainFunctionDialogFragment()
        }
    }

    companion object {
        /**
         * Numbering skips 5; getClickType maps each of these codes to one of the string keys
         * below.
         */
        const val TYPE_IMPORT_PICTURE = 1
        const val TYPE_IMPORT_VIDEO = 2
        const val TYPE_IMPORT_DOC = 3
        const val TYPE_IMPORT_AUDIO = 4
        const val TYPE_TAKE_PHOTO = 6
        const val TYPE_TAKE_VIDEO = 7
        const val TYPE_CANCEL = 8

        /**
         * String keys returned by getClickType; any code it does not recognise maps to cancelKey.
         */
        const val cancelKey = "cancel"
        const val importPicKey = "import_pic"
        const val importVideoKey = "import_video"
        const val importDocKey = "import_doc"
        const val importAudioKey = "import_audio"
        const val takePhotoKey = "take_photo"
        const val takeVideoKey = "take_video"

        /**
         * Reads the holder on each access, so every call returns the same object until that
         * fragment's view is destroyed, and a new one after that.
         */
        val instance: MainFunctionDialogFragment
            get() = MenuUtilHolder.instance

        private const val TAG = "MainFunctionPopup"

        /**
         * Rounds to nearest by adding 0.5 before truncating: at density 2.75, 50dp gives 137.5 +
         * 0.5 = 138. A null context yields 0.
         */
        fun dpToPx(mContext: Context?, dp: Float): Int {
            return if (mContext == null) {
                0
            } else {
                val scale: Float = mContext.resources.displayMetrics.density
                (dp * scale + 0.5f).toInt()
            }
        }
    }

    /**
     * The icon and the label of each action map to the same type. btnClose, the root and any other
     * view fall to else, so they only dismiss without calling the listener.
     */
    private val functionClickListener = View.OnClickListener {
        when (it) {
            viewBinding.icImportPhotos -> {//图片
                onActionItemClickListener?.onActionItemClick(TYPE_IMPORT_PICTURE)
            }
            viewBinding.tvImportPhotos -> {
                onActionItemClickListener?.onActionItemClick(TYPE_IMPORT_PICTURE)
            }
            viewBinding.icImportVideos -> {//视频
                onActionItemClickListener?.onActionItemClick(TYPE_IMPORT_VIDEO)
            }
            viewBinding.tvImportVideos -> {
                onActionItemClickListener?.onActionItemClick(TYPE_IMPORT_VIDEO)
            }
            viewBinding.icImportDocs -> {//文档
                onActionItemClickListener?.onActionItemClick(TYPE_IMPORT_DOC)
            }
            viewBinding.tvImportDocs -> {
                onActionItemClickListener?.onActionItemClick(TYPE_IMPORT_DOC)
            }
            viewBinding.icImportAudios -> {//音频
                onActionItemClickListener?.onActionItemClick(TYPE_IMPORT_AUDIO)
            }
            viewBinding.tvImportAudios -> {
                onActionItemClickListener?.onActionItemClick(TYPE_IMPORT_AUDIO)
            }
            viewBinding.icTakePhotos -> {//take photo
                onActionItemClickListener?.onActionItemClick(TYPE_TAKE_PHOTO)
            }
            viewBinding.tvTakePhotos -> {
                onActionItemClickListener?.onActionItemClick(TYPE_TAKE_PHOTO)
            }
            viewBinding.icTakeVideos -> {//take video
                onActionItemClickListener?.onActionItemClick(TYPE_TAKE_VIDEO)
            }
            viewBinding.tvTakeVideos -> {
                onActionItemClickListener?.onActionItemClick(TYPE_TAKE_VIDEO)
            }
            else -> {
            }
        }

        // Closes at once without the exit animation, whichever view was tapped.
        dismiss()
    }


    private fun initLayout() {
        viewBinding.icImportPhotos.setOnClickListener(functionClickListener)
        viewBinding.tvImportPhotos.setOnClickListener(functionClickListener)
        viewBinding.icImportVideos.setOnClickListener(functionClickListener)
        viewBinding.tvImportVideos.setOnClickListener(functionClickListener)
        viewBinding.icImportDocs.setOnClickListener(functionClickListener)
        viewBinding.tvImportDocs.setOnClickListener(functionClickListener)
        viewBinding.icImportAudios.setOnClickListener(functionClickListener)
        viewBinding.tvImportAudios.setOnClickListener(functionClickListener)
        viewBinding.icTakePhotos.setOnClickListener(functionClickListener)
        viewBinding.tvTakePhotos.setOnClickListener(functionClickListener)
        viewBinding.icTakeVideos.setOnClickListener(functionClickListener)
        viewBinding.tvTakeVideos.setOnClickListener(functionClickListener)

        viewBinding.btnClose.setOnClickListener(functionClickListener)

        // The window fills the screen and outside-touch cancel is off, so a tap on the empty area
        // dismisses through this root listener.
        viewBinding.root.setOnClickListener(functionClickListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there is no window, the setup below is skipped, but clicks are still wired and the
        // animation still plays.
        val window: Window? = dialog?.window
        if (window != null) {
            // With cancel disabled the system does not close the dialog on back; onKey handles the
            // back key instead.
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setOnKeyListener(this)

            // 隐藏标题分割线
            val resources = context?.resources
            if (resources != null) {
                // Looks up the platform title divider by name; if no view comes back, the safe
                // calls skip the colour change.
                val snackBarDividerId = resources.getIdentifier("android:id/titleDivider", null, null)
                val snackBarDivider = dialog?.findViewById<View>(snackBarDividerId)
                snackBarDivider?.setBackgroundColor(Color.TRANSPARENT)
            }
            // Colour 0 is fully transparent, so only the inflated layout is visible.
            window.setBackgroundDrawable(ColorDrawable(0))
            val lp: WindowManager.LayoutParams = window.attributes
            // Assignment replaces every existing window flag with this one rather than adding it.
            lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN

            val width = FrameLayout.LayoutParams.MATCH_PARENT
            val height = FrameLayout.LayoutParams.MATCH_PARENT
            // Matching the parent in both directions makes the dialog cover the screen, which is
            // what lets root taps act as outside taps.
            window.setLayout(width, height)

        }
        initLayout()

        // Runs after initLayout, so the buttons can already be clicked while they are still fading
        // in.
        playEnterAnim()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only keyCode is checked, so the first back event (normally key down) dismisses at once.
        // Returning true consumes it, and any other key returns false for default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            return true
        }
        return false
    }

    fun setOnMainFunPopupClickListener(listener : OnActionItemClickListener){
        this.onActionItemClickListener = listener
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener){
        this.onDialogDismissListener = listener
    }



    /**
     * False until the dialog has been created and while it is not visible.
     */
    val isShowing: Boolean
        get() {
            val dialog = dialog
            return dialog?.isShowing == true
        }

    /**
     * Acts as a toggle: dismisses if already showing, otherwise shows it under the given tag.
     */
    fun showDialog(supportFragmentManager: FragmentManager,dialogFragment:String){

        val dialog: Dialog? = dialog
        if (dialog != null && dialog.isShowing) {
            dismiss()
        } else {
            show(supportFragmentManager,dialogFragment)
            // Forces the show transaction to run now, so the fragment and its dialog exist when
            // this returns.
            supportFragmentManager.executePendingTransactions()
            // Sent only on the show branch; a toggle that dismisses reports nothing.
            StatisticsManager.getInstance().sendWithExtra("space", "add_item_show", "main", false)
        }
    }


    /**
     * For example, 3 returns "import_doc", while 5, 8 or any other value returns "cancel".
     */
    fun getClickType(type:Int):String{
        return when(type){
            TYPE_IMPORT_PICTURE ->{
                importPicKey
            }
            TYPE_IMPORT_VIDEO -> importVideoKey
            TYPE_IMPORT_AUDIO -> importAudioKey
            TYPE_IMPORT_DOC -> importDocKey
            TYPE_TAKE_PHOTO -> takePhotoKey
            TYPE_TAKE_VIDEO -> takeVideoKey
            else -> cancelKey
        }
    }


    private object MenuUtilHolder {
        /**
         * One shared fragment serves every caller while it is shown. When its view is destroyed a
         * fresh one takes its place, so the old one's views and listeners (and the activity behind
         * them) are not kept.
         */
        var instance: MainFunctionDialogFragment = MainFunctionDialogFragment()
    }

    /**
     * The curve's control points (0, 0.84) and (0.16, 1) make a fast start that eases out. Action
     * views rise 50dp and fade in, in three groups: take photo/video at 0 ms, documents/audio at
     * 50 ms and pictures/videos at 100 ms. Each lasts 400 ms, so everything settles by 500 ms. The
     * close button turns from -45° to 0° while fading in.
     */
    private fun playEnterAnim() {
        //进入动画
        val path = Path().apply {
            moveTo(0f, 0f)
            cubicTo(0f, 0.84f, 0.16f, 1f, 1f, 1f)
        }
        val interpolator = PathInterpolator(path)
        val fromY = DensityUtils.dpToPx(50f)
        listOf(
            viewBinding.icTakePhotos, viewBinding.tvTakePhotos,
            viewBinding.icTakeVideos, viewBinding.tvTakeVideos,
            viewBinding.icImportPhotos, viewBinding.tvImportPhotos,
            viewBinding.icImportVideos, viewBinding.tvImportVideos,
            viewBinding.icImportDocs, viewBinding.tvImportDocs,
            viewBinding.icImportAudios, viewBinding.tvImportAudios,
        ).forEach {
            // Start values are set up front because the delayed groups would otherwise show at
            // their final position for 50 or 100 ms before their animator begins.
            it.translationY = fromY.toFloat()
            it.alpha = 0f
        }
        //第一组
        val animator1 = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("translationY", fromY.toFloat(), 0f),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).apply {
            duration = 400L
            setInterpolator(interpolator)
            addUpdateListener {
                // Values are read by the holder names, which must match the ofFloat names above.
                val value = it.getAnimatedValue("translationY") as Float
                val alpha = it.getAnimatedValue("alpha") as Float
                viewBinding.icTakePhotos.translationY = value
                viewBinding.icTakePhotos.alpha = alpha
                viewBinding.tvTakePhotos.translationY = value
                viewBinding.tvTakePhotos.alpha = alpha
                viewBinding.icTakeVideos.translationY = value
                viewBinding.icTakeVideos.alpha = alpha
                viewBinding.tvTakeVideos.translationY = value
                viewBinding.tvTakeVideos.alpha = alpha
            }
        }
        //第二组 ,延迟50ms,文档、音频 view
        val animator2 = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("translationY", fromY.toFloat(), 0f),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).apply {
            startDelay = 50L
            duration = 400L
            setInterpolator(interpolator)
            addUpdateListener {
                val value = it.getAnimatedValue("translationY") as Float
                val alpha = it.getAnimatedValue("alpha") as Float
                viewBinding.icImportDocs.translationY = value
                viewBinding.icImportDocs.alpha = alpha
                viewBinding.tvImportDocs.translationY = value
                viewBinding.tvImportDocs.alpha = alpha
                viewBinding.icImportAudios.translationY = value
                viewBinding.icImportAudios.alpha = alpha
                viewBinding.tvImportAudios.translationY = value
                viewBinding.tvImportAudios.alpha = alpha
            }
        }

        //第三组 ,延迟100ms,图片、视频 view
        val animator3 = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("translationY", fromY.toFloat(), 0f),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).apply {
            startDelay = 100L
            duration = 400L
            setInterpolator(interpolator)
            addUpdateListener {
                val value = it.getAnimatedValue("translationY") as Float
                val alpha = it.getAnimatedValue("alpha") as Float
                viewBinding.icImportPhotos.translationY = value
                viewBinding.icImportPhotos.alpha = alpha
                viewBinding.tvImportPhotos.translationY = value
                viewBinding.tvImportPhotos.alpha = alpha
                viewBinding.icImportVideos.translationY = value
                viewBinding.icImportVideos.alpha = alpha
                viewBinding.tvImportVideos.translationY = value
                viewBinding.tvImportVideos.alpha = alpha
            }
        }

        val imageAnimator = ObjectAnimator.ofPropertyValuesHolder(
            viewBinding.btnClose,
            PropertyValuesHolder.ofFloat("rotation", -45f, 0f),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).apply {
            setInterpolator(interpolator)
            duration = 400L
        }

        // playTogether starts all four at once; each child's own startDelay still produces the
        // stagger.
        AnimatorSet().apply {
            playTogether(animator1, animator2, animator3, imageAnimator)
            start()
        }
    }

    /**
     * Returns early when detached or not visible, which also avoids touching viewBinding before
     * the view exists.
     */
    fun closeWithAnimations(){
        if (!isAdded){
            return
        }
        if (!isShowing){
            return
        }

        // Despite the names, views move from toY (0) to fromY (50dp), which reverses the entrance.
        val fromY = DensityUtils.dpToPx(50f).toFloat()
        val toY = 0f
        val path = Path().apply {
            moveTo(0f, 0f)
            // Control points (0.84, 0) and (0.16, 1) give a slow start and a slow finish, unlike
            // the entrance curve.
            cubicTo(0.84f, 0f, 0.16f, 1f, 1f, 1f)
        }
        val pathInterpolator = PathInterpolator(path)

        // All twelve views leave together with no stagger; their timing comes from the set below.
        val animList =
            listOf(
                viewBinding.icTakePhotos, viewBinding.tvTakePhotos,
                viewBinding.icTakeVideos, viewBinding.tvTakeVideos,
                viewBinding.icImportPhotos, viewBinding.tvImportPhotos,
                viewBinding.icImportVideos, viewBinding.tvImportVideos,
                viewBinding.icImportDocs, viewBinding.tvImportDocs,
                viewBinding.icImportAudios, viewBinding.tvImportAudios,
            ).map {
                ObjectAnimator.ofPropertyValuesHolder(it,
                    PropertyValuesHolder.ofFloat("translationY", toY, fromY),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
                )
            }

        val imageAnimator = ObjectAnimator.ofPropertyValuesHolder(
            viewBinding.btnClose,
            PropertyValuesHolder.ofFloat("rotation", 0f, -45f),
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        ).apply {
            duration = 400L
            setInterpolator(pathInterpolator)
        }
        AnimatorSet().apply {
            // Duration and interpolator set on the AnimatorSet are applied to every child, so the
            // per-view animators need none of their own.
            duration = 400L
            setInterpolator(pathInterpolator)
            playTogether(animList + imageAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // An Animator also calls onAnimationEnd after a cancel, so the dialog is dismissed
                // either way. The state-loss variant avoids an exception if the state was saved
                // during the 400 ms.
                override fun onAnimationEnd(animation: Animator) {
                    dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }

    }


}
