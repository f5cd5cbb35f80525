/*
 * Pairs a presenter that filters an app list and dismisses the app dialog with a view that shows
 * the list, progress, a count and a checked state. AppInfo here comes from the shared entity
 * package, not from work.model.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;

import java.util.List;

import shared.model.common.app.entity.AppInfo;

public class SettingsContract {
    public interface Presenter {
        void dismissSelectAppDialog();

        void filterSelectApp(String filter);

        void showAppList(List<AppInfo> apps);
    }

    public interface View2 extends BaseView {

        boolean isEnabled();

        void showList(List<AppInfo> appList);

        void updateProgress(int reporto);

        void refresh();

        void showCount(int count);

        void setChecked(boolean checked);
    }
}
