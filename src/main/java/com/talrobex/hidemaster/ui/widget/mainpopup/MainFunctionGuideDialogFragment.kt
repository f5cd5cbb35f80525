/*
 * Shows a full-screen, transparent guide overlay that points at an add button, as a dialog.
 * Tapping that button dismisses the overlay and then calls the registered listener. A tap anywhere
 * else, or the back key, only dismisses it. Normal cancelling is turned off, so these are the only
 * ways it closes besides `close()` and `showDialog`. While the overlay is started, a view bobs up
 * and down on an endless animator. All callers of `getInstance` share one instance.
 */
package com.talrobex.hidemaster.ui.widget.mainpopup

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talrobex.framework.utils.DisplayUtils
import com.talrobex.hidemaster.R

class MainFunctionGuideDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {

    /**
     * Set in `onSaveInstanceState` and cleared in `onCreateView` and `onViewStateRestored`. While
     * it is true, `close()` skips `dismiss()`, because dismissing commits a fragment transaction,
     * which is not allowed after state is saved.
     */
    private var mIsSaveInstance: Boolean = false

    private var listener: OnMainFunPopupClickListener? = null

    private var rootView: View? = null

    var bottom: Int = 0
    var top: Int = 0

    private fun initView() {
        rootView?.findViewById<View>(R.id.mainTabAddButton)?.apply {
            setOnClickListener {
                dismiss()
                listener?.onAddButtonClick()
            }
        }

        // The root fills the screen, so this catches every tap outside the add button, whose own
        // listener handles taps on it.
        rootView?.apply {
            setOnClickListener {
                dismiss()
            }
        }
    }

    fun close() {
        if (isShowing && !mIsSaveInstance) {
            dismiss()
        }
    }

    val isShowing: Boolean
        get() = dialog != null && dialog!!.isShowing

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mIsSaveInstance = false
        rootView = inflater.inflate(R.layout.main_guide_add_button, container, false)
        return rootView
    }

    /**
     * Needed because `setCancelable(false)` also stops the back key from closing the dialog.
     * Returning true consumes the event.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            return true
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mIsSaveInstance = true
    }

    override fun onStart() {
        super.onStart()
        // The animator is retargeted on each start because the lazy initializer captured whatever
        // view existed the first time. A recreated view would otherwise not animate.
        triangleAnim.setTarget(rootView?.findViewById<View>(R.id.imageLine))
        triangleAnim.start()
    }

    override fun onStop() {
        // The animator repeats forever, so it is cancelled here to stop it running while the
        // dialog is hidden.
        triangleAnim.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.let { window ->
            super.onViewCreated(view, savedInstanceState)
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setOnKeyListener(this)
            context?.resources?.run {
                val resId = getIdentifier("android:id/titleDivider", null, null)
                dialog?.findViewById<View>(resId)?.setBackgroundColor(Color.TRANSPARENT)
            }
            // A transparent background with `MATCH_PARENT` in both directions turns the dialog
            // into a full-screen overlay.
            window.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        initView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        mIsSaveInstance = false
    }

    /**
     * Acts as a toggle: it hides the dialog if it is showing, otherwise it shows it under the
     * given tag.
     */
    fun showDialog(supportFragmentManager: FragmentManager, dialogFragment: String) {
        if (dialog != null && dialog!!.isShowing) {
            dismiss()
        } else {
            show(supportFragmentManager, dialogFragment)
        }
    }

    fun setOnMainFunPopupClickListener(listener: OnMainFunPopupClickListener?) {
        this.listener = listener
    }

    interface OnMainFunPopupClickListener {
        fun onAddButtonClick()
    }

    /**
     * Holds one instance that is created the first time the holder is used. `getInstance` always
     * returns this same fragment, so listeners set on it replace one another.
     */
    private object MenuUtilHolder {
        var fragment: MainFunctionGuideDialogFragment = MainFunctionGuideDialogFragment()
    }

    /**
     * Built on first use in `onStart`. It moves the view from -5dp to +5dp in 400 ms, then
     * reverses, so one full up-and-down cycle takes 800 ms.
     */
    private val triangleAnim: ObjectAnimator by lazy {
        val translationY = ObjectAnimator.ofFloat(
            rootView?.findViewById<View>(R.id.imageLine),
            "translationY",
            DisplayUtils.dpToPx(requireContext(), -5f),
            DisplayUtils.dpToPx(requireContext(), 5f)
        )
        translationY.apply {
            duration = 400
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    companion object {
        fun getInstance(): MainFunctionGuideDialogFragment {
            return MenuUtilHolder.fragment
        }
    }

}
