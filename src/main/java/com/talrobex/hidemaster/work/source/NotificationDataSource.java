/*
 * Contract for the hidden-notification store: listing by type, counts, adding, trimming to a
 * limit, and removal by package, by position or by record.
 */
package com.talrobex.hidemaster.work.source;

import com.talrobex.hidemaster.work.model.NotificationWrapper;

import java.util.ArrayList;

/** Store side of the hidden-notification store. */
public interface NotificationDataSource {
    ArrayList<NotificationWrapper> getList(int type);

    int getHistoryCount();

    void clearAll();

    int getActiveCount();

    int getCountTotal();

    void add(NotificationWrapper wrapper);

    void clearHistory();

    void trimToLimit();

    void removeByPackage(String packageName);

    void removeAt(int position);

    void remove(NotificationWrapper wrapper);
}
