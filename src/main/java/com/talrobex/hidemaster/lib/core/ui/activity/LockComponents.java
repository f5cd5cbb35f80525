/*
 * Holds the three classes the lock library starts or builds: the verify activity, the create
 * activity and the verify overlay view. All three are fixed at construction.
 */
package com.talrobex.hidemaster.lib.core.ui.activity;

import com.talrobex.hidemaster.lib.core.ui.view.floating.BaseLockVerifyFloatingView;

/**
 * The app's lock screens: verify activity, create activity and the overlay view.
 */
public class LockComponents {
    public final Class<?> verifyActivity;
    public final Class<?> createActivity;
    /**
     * Bounded to BaseLockVerifyFloatingView subclasses, whereas the two activity classes are
     * unchecked Class<?>.
     */
    public final Class<? extends BaseLockVerifyFloatingView> verifyViewClass;

    public LockComponents(Class<?> verifyActivity, Class<?> createActivity,
                          Class<? extends BaseLockVerifyFloatingView> verifyViewClass) {
        this.verifyActivity = verifyActivity;
        this.createActivity = createActivity;
        this.verifyViewClass = verifyViewClass;
    }
}
