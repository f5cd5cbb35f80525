/*
 * Wraps FragmentManager transactions that add, replace, show, hide, remove and pop fragments by
 * tag. The add methods register a fragment and its back-stack entry under the same tag, which lets
 * backStackTopFragment find the top fragment by entry name. In addFragmentWithAnim, a tag already
 * present pops back to that entry and hands the new arguments to the existing instance instead of
 * adding a second copy.
 */
package com.talrobex.hidemaster.work.helper;

import android.text.TextUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseFragment;

import java.util.List;

/**
 * fragment操作的帮助类
 */
public class FragmentHelper {

    /**
     * 添加一个fragment到栈中
     *
     * @param fm             FragmentManager
     * @param containId      要加入fragment的容器id
     * @param tag            对应的tag
     * @param fragment       对应的fragment
     * @param needAddToStack 是否需要加入fragment栈中
     */
    public static void addFragment(FragmentManager fm, int containId, String tag, BaseFragment fragment, boolean needAddToStack) {
        // Uses anim_right_in and anim_left_out as enter and exit animations.
        addFragmentWithAnim(fm, containId, tag, fragment, needAddToStack, R.anim.anim_right_in, R.anim.anim_left_out);
    }

    /**
     * 不存在的时候添加指定fragment
     */
    public static void addFragmentIfAbsent(FragmentManager fm, int containId, String tag, BaseFragment fragment, boolean needAddToStack) {
        // A null manager or fragment, or a container id of 0 or below, makes this a no-op.
        if(fm == null || fragment == null || containId <= 0) return;
        Fragment savedFragment = fm.findFragmentByTag(tag);
        if(savedFragment == null) {
            // Only when the tag is absent: the top back-stack entry is reversed at once, before
            // the replace is committed. A present tag leaves everything as it is.
            fm.popBackStackImmediate();
            FragmentTransaction fragmentTransaction = fm.beginTransaction().replace(containId, fragment, tag);
            if (needAddToStack) fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        }
    }


    /**
     * 是否存在栈
     * @param fm
     * @return
     */
    public static boolean hasBackStack(FragmentManager fm) {
        return fm.getBackStackEntryCount() > 0;
    }

    /**
     * fragment出栈
     *
     * @param fm
     */
    public static void popBackStackImmediate(FragmentManager fm) {
        if(fm ==null) return;
        fm.popBackStackImmediate();
    }

    /**
     * 添加fragment，可支持自定义动画
     *
     * @param fm         FragmentManager
     * @param id         容器layout id
     * @param tag        fragment的tag
     * @param fragment   fragment对象
     * @param needToBack 是否加入回退栈
     * @param enter      进入动画
     * @param exit       退出动画
     */
    public static void addFragmentWithAnim(FragmentManager fm, int id, String tag, BaseFragment fragment, boolean needToBack, @AnimRes int enter, @AnimRes int exit) {
        if (fm == null || fragment == null || id <= 0) return;

        // A fragment found under this tag must be a BaseFragment, or the cast throws.
        BaseFragment savedFragment = (BaseFragment) fm.findFragmentByTag(tag);
        //不存在就添加
        if (savedFragment == null) {
            // An instance already added under another tag is left alone.
            if (fragment.isAdded()) return;
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(enter, exit);
            fragmentTransaction.add(id, fragment, tag);
            if (needToBack) fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();

        } else {
            //回退到同tag的页面，并把新参数交给已有的实例
            fm.popBackStack(tag,0);
            // The pop above, with flag 0, keeps the tagged entry and removes only those above it
            // once the manager runs it; the new fragment's arguments move to the kept instance,
            // and the new fragment itself is never added.
            savedFragment.setArguments(fragment.getArguments());
            //栈中保留的是旧的实例，需要通知其刷新
            if(savedFragment instanceof Refreshable) {
                ((Refreshable) savedFragment).refresh();
            }
        }
    }

    public static void showFragment(FragmentManager fm, BaseFragment fragment){
        // Commits only when the fragment is currently hidden.
        if(fm == null ||fragment == null || !fragment.isHidden()) return;
        fm.beginTransaction().show(fragment).commit();
    }

    public static void removeFragment(FragmentManager fm, String tag){
        if(fm == null || TextUtils.isEmpty(tag)) return;
        // A tag with no fragment is ignored; a fragment that is found must be a BaseFragment.
        BaseFragment baseFragment = (BaseFragment) fm.findFragmentByTag(tag);
        if(baseFragment == null ) return;
        fm.beginTransaction().remove(baseFragment).commit();
    }

    @Nullable
    public static BaseFragment backStackTopFragment(FragmentManager fm) {
        if(fm == null ) return null;
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(count - 1);
            if(backStackEntry != null) {
                // The entry name is used as a fragment tag, which holds for entries added by this
                // class since they use the tag for both.
                return (BaseFragment) fm.findFragmentByTag(backStackEntry.getName());
            }
        }
        return null;

    }

    public static void hideFragment(FragmentManager fm, BaseFragment fragment) {

        // Skipped when the fragment is not added or is already hidden.
        if(fm == null || fragment == null || !fragment.isAdded() || fragment.isHidden()) return;
        fm.beginTransaction().hide(fragment).commit();
    }

    public static void popBackStackTo(FragmentManager fm, String stackTag){
        if(fm == null) return;
        // An empty tag pops just the top entry, synchronously; otherwise every entry down to and
        // including the named one is popped.
        if(TextUtils.isEmpty(stackTag)) {
            popBackStackImmediate(fm);
        } else {
            fm.popBackStack(stackTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @androidx.annotation.Nullable
    public static Fragment topVisibleFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }

        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return null;
        }
        // Walks from the end of getFragments, so the most recently added visible BaseFragment
        // wins; other fragment types are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Implemented by fragments that must reload when addFragmentWithAnim reuses them with new
     * arguments.
     */
    public interface Refreshable{
        void refresh();
    }
}
