/*
 * Keeps a shared, creation-ordered list of live fragment names and drives the browser popups from
 * it. Methods marked FragmentCreateAspect add their fragment's simple name after they run, and
 * methods marked FragmentDestroyAspect remove it before they run; the last entry counts as the
 * fragment on top. On creation, the dialog, tip and assistant helpers are shown for the activity,
 * after a posted delay when a new instance of an already-seen activity class appears. On
 * destruction, they are released if the activity is ending, or refreshed against the updated list.
 */
package com.talrobex.hidemaster.aop

import android.app.Activity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talrobex.hidemaster.base.BaseFragment
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserFragment
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserMainFragment
import com.talrobex.hidemaster.ui.activity.browser.fragment.BrowserOperationFragment
import com.talrobex.hidemaster.util.SoftKeyboardWatcher
import com.talrobex.hidemaster.work.data.LocalSettings
import com.talrobex.hidemaster.work.helper.BrowserUserAssistantHelper
import com.talrobex.hidemaster.work.helper.FuncIntroDialogHelper
import com.talrobex.hidemaster.work.helper.TipPopupHelper
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.After
import org.aspectj.lang.annotation.Before

@Aspect
class FragmentLifecycleAspect {
    companion object {
        /**
         * Matched by simple name only, so any class with one of these names counts as a browser
         * fragment.
         */
        private val browserFragmentNames = arrayListOf(
            BrowserOperationFragment::class.java.simpleName,
            BrowserMainFragment::class.java.simpleName,
            BrowserFragment::class.java.simpleName
        )

        /**
         * One entry is added per create join point, and duplicates are kept.
         */
        private val fragmentNames = ArrayList<String>()
        const val createPointcut: String = "execution(@com.talrobex.hidemaster.aop.FragmentCreateAspect * *(..))"
        const val destroyPointcut: String = "execution(@com.talrobex.hidemaster.aop.FragmentDestroyAspect * *(..))"

        fun getFragmentNames() = fragmentNames

        /** Browser popups are live only while a browser fragment is on top. */
        fun isInitialized() = isLastFragmentBrowser()

        /**
         * An empty list gives false; otherwise only the newest entry is checked, so
         * [BrowserFragment, X] gives false.
         */
        fun isLastFragmentBrowser(): Boolean {
            return if (fragmentNames.isEmpty()) {
                false
            } else {
                browserFragmentNames.contains(getFragmentNames().last())
            }
        }
    }

    private var keyBoardDetector: SoftKeyboardWatcher? = null

    private var recreateOperationRunnable: RecreateOperationRunnable? = null
    /**
     * Activities are weak keys, so collected ones drop out; the value is the class simple name
     * used to spot a new instance of a known class.
     */
    private var weakContextMap: WeakHashMap<Activity, String> = WeakHashMap()


    @After(createPointcut)
    fun onFragmentCreated(point: JoinPoint) {
        val fragment = point.target
        if (fragment is BaseFragment) {
            val fragmentName = fragment::class.java.simpleName
            fragmentNames.add(fragmentName)
            val activity = fragment.activity
            // 同类Activity的新实例：等界面就绪后再处理弹窗
            activity?.let {
                // The class name is already present but this instance is not, so this is a fresh
                // instance of that activity. Any pending runnable is cancelled so only the latest
                // instance is handled, and the work waits until the decor view runs posted tasks.
                if (weakContextMap.containsValue(it::class.java.simpleName) && !weakContextMap.keys.contains(it)) {
                    recreateOperationRunnable?.let { r -> it.window?.decorView?.removeCallbacks(r) }
                    recreateOperationRunnable = RecreateOperationRunnable(WeakReference(it))
                    it.window?.decorView?.post(recreateOperationRunnable)
                } else {
                    weakContextMap[it] = it::class.java.simpleName
                    doBrowserPopsAction(it)
                }
            }
        }
    }

    @Before(destroyPointcut)
    fun onFragmentDestroy(point: JoinPoint) {
        if (point.target is BaseFragment) {
            // Because this runs before the annotated method, the list is already updated when the
            // helpers below read it; remove drops only the first, oldest entry with this name.
            fragmentNames.remove(point.target.javaClass.simpleName)
            (point.target as? BaseFragment)?.activity?.let { activity ->
                if (activity.isFinishing || activity.isDestroyed) {
                    // Activity已结束，释放弹窗与键盘监听
                    FuncIntroDialogHelper.dismiss()
                    TipPopupHelper.dismissPopup()
                    BrowserUserAssistantHelper.release()
                    keyBoardDetector?.detach(activity)
                    keyBoardDetector = null
                } else {
                    if (isLastFragmentBrowser()) {
                        FuncIntroDialogHelper.dismissIfEmpty(fragmentNames)
                    } else {
                        keyBoardDetector?.detach(activity)
                        keyBoardDetector = null
                    }
                    TipPopupHelper.show(activity, fragmentNames)
                    BrowserUserAssistantHelper.handleUserAssistantVisibility(activity, fragmentNames)
                }
            }
        }
    }

    private fun initKeyboardDetectorIfNull(activity: Activity) {
        if (keyBoardDetector == null) {
            // Created once and reused until a destroy path clears it. Its listener hides the tip
            // popup while the keyboard is up and re-anchors it to this activity when the keyboard
            // goes down.
            keyBoardDetector = SoftKeyboardWatcher(activity).apply {
                setKeyboardListener(object : SoftKeyboardWatcher.KeyboardHeightListener {

                    override fun onKeyboardShown(height: Int) {
                        TipPopupHelper.hidePopup()
                    }

                    override fun onKeyboardHidden(height: Int) {
                        TipPopupHelper.showAnchored(activity)
                    }
                })
            }
        }
    }

    private fun doBrowserPopsAction(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (isLastFragmentBrowser()) {
            initKeyboardDetectorIfNull(activity)
            if (LocalSettings.isShowPrivacyBrowserUpdateBadge()) {
                LiveEventBus.get<Boolean>("key_visible_privacy_browser_update_badge").post(false)
            }
        }
        FuncIntroDialogHelper.show(activity)
        TipPopupHelper.show(activity, fragmentNames, true)
        BrowserUserAssistantHelper.handleUserAssistantVisibility(activity, fragmentNames)
    }

    /**
     * Holds the activity weakly so a pending post does not keep it alive. Recording the activity
     * after the action sends later creations in the same instance down the immediate path.
     */
    inner class RecreateOperationRunnable(
        val weakReference: WeakReference<Activity>
    ) : Runnable {
        override fun run() {
            weakReference.get()?.let {
                doBrowserPopsAction(it)
                weakContextMap[it] = it::class.java.simpleName
            }
        }
    }
}
