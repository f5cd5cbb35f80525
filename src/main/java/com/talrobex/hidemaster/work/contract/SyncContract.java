/*
 * Pairs a presenter that reports connection and progress, shows status and takes sync results with
 * a view that sets loading and is told when a sync finishes.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;

public class SyncContract {
    public interface Presenter {
        boolean isConnected();

        int getProgress();

        void showStatus(String hint);

        void setSyncing(boolean b);

        void onSyncResult(boolean success, boolean cancelled);
    }

    public interface View2 extends BaseView {

        void setLoading(boolean firstLogin);

        void onSyncFinished();
    }
}
