/*
 * Pairs a presenter that can reset with a view that can refresh.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;

public interface AlbumContract {
    interface Presenter {
        void reset();
    }

    interface View2 extends BaseView {
        void onRefresh();
    }
}
