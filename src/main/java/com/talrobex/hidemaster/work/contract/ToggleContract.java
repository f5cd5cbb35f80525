/*
 * Declares an empty presenter and a view that reports whether something is switched on.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;

public class ToggleContract {
    public interface Presenter {
    }

    public interface View2 extends BaseView {
        boolean isOn();

    }
}
