/*
 * Declares an empty presenter and a view that reports whether an error is present.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;

public class ErrorContract {
    public interface Presenter {
    }

    public interface View2 extends BaseView {
        boolean hasError();

    }
}
