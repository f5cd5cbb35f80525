/*
 * Pairs a presenter that starts a scan and takes an AppInfo with an allowed flag with a view that
 * shows the resulting list of AppInfo.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;
import com.talrobex.hidemaster.work.model.AppInfo;

import java.util.List;

public interface ScanContract {
    interface Presenter {
        void startScan();

        void onCategorySelected(AppInfo ani, boolean allowed);
    }

    interface View2 extends BaseView {
        void showResults(List<AppInfo> appList);
    }
}
