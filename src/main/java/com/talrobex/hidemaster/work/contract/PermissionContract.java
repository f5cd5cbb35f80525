/*
 * Declares an empty presenter and a view that reports whether a permission is granted.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;

public class PermissionContract {
    public interface Presenter {
    }

    public interface View2 extends BaseView {

        boolean isGranted();
    }
}
