/*
 * Base fragment that inflates its layout once and keeps the root view when the view is destroyed,
 * so a recreated view reuses the same View tree. onCreateView inflates from layoutResource, and
 * onActivityCreated then calls the subclass's initView, but only once a root exists. isDestroyed
 * is true between onDestroyView and the next onCreateView.
 */
package com.talrobex.hidemaster.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.talrobex.hidemaster.aop.FragmentCreateAspect
import com.talrobex.hidemaster.aop.FragmentDestroyAspect

abstract class BaseFragment : Fragment() {

    protected var rootView: View? = null
    protected val isDestroy: Boolean
        get() = isDestroyed
    protected var isDestroyed = false

    /**
     * 页面名称
     */
    private val pageName: String


    init {
        pageName = this.javaClass.name
    }


    /**
     * Throws if called before onCreateView has set rootView.
     */
    protected fun <T: View> findViewById(id: Int): T {
        return rootView!!.findViewById(id)
    }
    /**
     * @return the id of the layout resource
     */
    protected open val layoutResource: Int
        get() = getLayoutId()

    /** Layout of Java subclasses, which override this instead of layoutResource. */
    protected open fun getLayoutId(): Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (rootView != null) {
            initView()
        }
    }

    @CallSuper
    @FragmentCreateAspect
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isDestroyed = false
        // Because rootView is reused, initView runs again on the same views each time the
        // fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(layoutResource, container, false)
        }
        return rootView
    }

    @CallSuper
    @FragmentDestroyAspect
    override fun onDestroyView() {
        super.onDestroyView()
        isDestroyed = true
    }

    override fun onLowMemory() {
        super.onLowMemory()
        System.gc()
    }

    protected abstract fun initView()
}
