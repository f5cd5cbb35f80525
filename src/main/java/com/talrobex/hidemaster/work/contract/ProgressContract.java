/*
 * Declares an empty presenter and a view that reports whether work is running.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;

public class ProgressContract {
    public interface Presenter {
    }

    public interface View2 extends BaseView {

        boolean isRunning();
    }
}
