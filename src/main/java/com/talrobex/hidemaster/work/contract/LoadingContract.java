/*
 * Declares an empty presenter and a view that adds nothing to BaseView.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;

public interface LoadingContract {
    interface Presenter {
    }

    interface View2 extends BaseView {
    }
}
