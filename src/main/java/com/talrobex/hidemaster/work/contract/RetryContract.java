/*
 * Declares an empty presenter and a view that adds nothing to BaseView.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;

public class RetryContract {
    public interface Presenter {
    }
    public interface View2 extends BaseView {
    }
}
