/*
 * Pairs a presenter and a view for a list of NotificationGroup entries addressed by index. The
 * presenter reacts to wrappers posted, updated or removed at a position, builds a
 * NotificationWrapper from two ints and clears all data. The view removes, hides or shows an item
 * by index, refreshes the list or clears everything.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;
import com.talrobex.hidemaster.work.model.NotificationGroup;
import com.talrobex.hidemaster.work.model.NotificationWrapper;

import java.util.List;

public interface NotificationContract {
    interface Presenter {
        void updateNotification(NotificationWrapper wrapper, int pos);

        void onNotificationPosted(NotificationWrapper wrapper, int pos);

        void onNotificationRemoved(NotificationWrapper wrapper, int pos);

        void clearAllData();

        List<NotificationGroup> getNotifications();

        NotificationGroup getNotification(int index);

        void addNotification(NotificationGroup ng);

        int getCount();

        NotificationWrapper buildNotification(int type, int function);

        void removeNotification(int index);
    }

    interface View2 extends BaseView {
        void removeItem(int index);

        void refreshList();

        void clearAll();

        void hideItem(int index);

        void showItem(int index);
    }
}
