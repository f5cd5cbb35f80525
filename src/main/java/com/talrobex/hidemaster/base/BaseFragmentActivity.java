/*
 * Adds fragment swapping on top of BaseActivity using the platform android.app fragment manager,
 * which is separate from the support manager that BaseActivity forwards results to.
 * replaceFragment swaps the container's content outright. switchFragment instead hides the current
 * fragment and shows or adds the target, so hidden fragments keep their state.
 */
package com.talrobex.hidemaster.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

public abstract class BaseFragmentActivity extends BaseActivity {

    protected FragmentManager fragmentManager;

    protected Fragment currentFragment;


    /**
     * 待替换的目标
     */
    public abstract int getFragmentContainerId();

    /**
     * 替换显示fragment
     */
    public void replaceFragment(Fragment fragment) {
        fragmentManager.beginTransaction().replace(getFragmentContainerId(), fragment).commit();
        currentFragment = fragment;
    }

    /**
     * 切换fragment
     */
    public void switchFragment(Fragment fragment) {
        // Call replaceFragment first so currentFragment is set, since the hide step uses it.
        // Switching to the fragment already current does nothing.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragment.isAdded()) {
                transaction.hide(currentFragment).show(fragment).commit();
            } else {
                transaction.hide(currentFragment).add(getFragmentContainerId(), fragment).commit();
            }
            currentFragment = fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getFragmentManager();
    }


}
