/*
 * Pager adapter over a fragment list supplied by the caller, with optional page titles; pages map
 * directly to list indices.
 */
package com.talrobex.hidemaster.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments;
    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for fragments no longer in the list makes notifyDataSetChanged
        // drop their pages, while a kept fragment reports its current index.
        if(object instanceof Fragment) {
            // A fragment that is no longer in the list gets POSITION_NONE.
            int index = fragments.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }
        return -2; // POSITION_NONE
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    private List<String> titles;

    public FragmentListPagerAdapter(FragmentManager fm,List<Fragment> fragments, List<String> titles) {

        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The two-argument constructor leaves titles null, which gives every page an empty title;
        // a non-empty list must cover every position.
        return  CollectionUtils.isEmpty(titles)?"":titles.get(position);
    }

    @Override
    public int getCount() {

        return fragments.size();
    }
}
