/*
 * Serves a fixed fragment list to a pager, one page per element in list order.
 */
package com.talrobex.hidemaster.rebuild.hidefile.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// Behavior 1: only the current fragment is resumed
internal class FilePagerAdapter(val fragmentManager: FragmentManager, val fragments: List<Fragment>) : FragmentPagerAdapter(fragmentManager, 1) {
    override fun getCount(): Int = fragments.size
    /**
     * Returns the stored instance, so each position always maps to the same fragment.
     */
    override fun getItem(position: Int): Fragment = fragments[position]
}
