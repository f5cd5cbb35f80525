/*
 * No-op ViewPager.OnPageChangeListener, so subclasses override only the callbacks they need.
 */
package com.talrobex.hidemaster.base

import androidx.viewpager.widget.ViewPager

open class OnPageChangeAdapter : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
