/*
 * Pairs a presenter that reloads, loads the Drive storage quota, shows a picker by type and
 * cancels with a view that shows the quota, loading, an empty state and per-type progress.
 */
package com.talrobex.hidemaster.work.contract;

import androidx.fragment.app.FragmentManager;

import com.google.api.services.drive.model.About;
import com.talrobex.hidemaster.base.BaseView;

public class StorageContract {
    public interface Presenter {
        void reload();

        void loadQuota();

        void showPicker(FragmentManager fm, int type);

        void cancel();
    }

    public interface View2 extends BaseView {
        void showStorage(About.StorageQuota quota);

        void setProgressVisible(int type, boolean visible);

        boolean isLoaded();

        void showEmpty();

        void showLoading();

        boolean isActive();
    }
}
