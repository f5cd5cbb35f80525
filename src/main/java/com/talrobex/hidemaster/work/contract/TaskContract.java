/*
 * Pairs a presenter that starts every task and updates one by position with a view that shows,
 * removes or cancels ThemeItem tasks and shows a message by position.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;
import com.talrobex.hidemaster.work.model.ThemeItem;

import java.util.List;

public interface TaskContract {
    interface Presenter {

        void startAll();

        void updateTask(int position, ThemeItem taskItem);
    }

    interface View2 extends BaseView {
        void showTasks(List<ThemeItem> tasks);

        void removeTask(int position, ThemeItem taskItem);

        void showTask(int position, ThemeItem taskItem);

        void showMessage(int position, String message);

        void cancelTask(int position);
    }
}
