/*
 * Reads and changes the hidden-notification store: counts, lists by type, adding, and removal by
 * wrapper, position or key, plus whole-list and hidden-app clearing.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.work.model.NotificationWrapper;

import java.util.ArrayList;

/** Provider side of the hidden-notification store. */
public interface NotificationDataSource {
    int getCount();

    int getVaCount();

    int getUnreadCount();

    ArrayList<NotificationWrapper> getList(int type);

    void remove(NotificationWrapper wrapper);

    void post(NotificationWrapper wrapper);

    void removeAt(int pos);

    void clearList();

    void removeOld();

    void remove(String key);

    void clearHideAppList();
}
