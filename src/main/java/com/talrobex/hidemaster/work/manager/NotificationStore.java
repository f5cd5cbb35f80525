/*
 * Keeps an in-memory, process-wide list of active notifications, a history list, and a per-package
 * count of accepted notifications. Callers reach it through the lazily created singleton. Every
 * change follows the same path: the lists are updated, each under its own monitor, then
 * LockNotificationManager is asked to refresh and, for most changes, an ACTION_DATA_CHANGED
 * broadcast goes out. That broadcast carries the change type, the position and the wrapper.
 * getList hands out the store's own ArrayList objects rather than copies, so callers see later
 * changes made here.
 */
package com.talrobex.hidemaster.work.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.notification.core.LockNotificationManager;
import com.talrobex.hidemaster.work.source.NotificationDataSource;
import com.talrobex.hidemaster.work.model.NotificationWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NotificationStore implements NotificationDataSource {
    /**
     * These TYPE_* values go out under KEY_TYPE so receivers can tell apart an insert at the top,
     * a removal at a position, a replacement in place, and a whole-list clear (null model,
     * position -1).
     */
    public static final int TYPE_ADDED = 1;
    public static final int TYPE_REMOVED = 2;
    public static final int TYPE_UPDATED = 3;
    public static final int TYPE_CLEARED = 4;
    /**
     * trimToLimit keeps indexes 0 to 99 of the active list; because add inserts new entries at
     * index 0, the entries dropped are the oldest ones.
     */
    public static final int MAX_ACTIVE_COUNT = 100;
    public static final String ACTION_DATA_CHANGED = "com.talrobex.hidemaster.notification_data_changed";
    public static final String PERMISSION_COMMON = "com.talrobex.hidemaster.notification.permission.COMMON";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_MODEL = "key_model";
    /**
     * The field is volatile so the unlocked first check in getInstance can never see a partly
     * constructed store.
     */
    private static volatile NotificationStore sInstance;

    private final ArrayList<NotificationWrapper> notifications = new ArrayList<>();
    private final ArrayList<NotificationWrapper> historyNotifications = new ArrayList<>();
    /**
     * Maps a package name to the number of adds accepted for it; remove and removeByPackage delete
     * a whole entry rather than decrementing it.
     */
    private final Map<String, Integer> packageCounts = new HashMap<>(2);

    private NotificationStore() {

    }

    public static NotificationStore getInstance() {
        if (sInstance == null) {
            synchronized (NotificationStore.class) {
                if (sInstance == null) {
                    sInstance = new NotificationStore();
                }
            }
        }
        return sInstance;
    }

    private void refreshCenter() {
        LockNotificationManager.getInstance().refreshNotification();
    }

    @Override
    public ArrayList<NotificationWrapper> getList(int position) {
        if (position == 2) {
            return historyNotifications;
        }
        return notifications;
    }

    @Override
    public int getHistoryCount() {
        return historyNotifications.size();
    }

    @Override
    public void clearAll() {
        synchronized (notifications) {
            notifications.clear();
        }
        synchronized (historyNotifications) {
            historyNotifications.clear();
        }
        synchronized (packageCounts) {
            packageCounts.clear();
        }
        // The refresh depends on configuration, but the TYPE_CLEARED broadcast is sent in every
        // case.
        if (NotificationServiceConfigManager.shouldRefreshOnClearAll()) {
            refreshCenter();
        }
        broadcastChange(TYPE_CLEARED, null, -1);
    }

    @Override
    public int getActiveCount() {
        return notifications.size();
    }

    @Override
    public int getCountTotal() {
        synchronized (packageCounts) {
            if (packageCounts.isEmpty()) {
                return getActiveCount();
            }
            int total = 0;
            for (String name : packageCounts.keySet()) {
                Integer count = packageCounts.get(name);
                total += count;
            }
            return total == 0 ? getActiveCount() : total;
        }
    }

    @Override
    public void add(NotificationWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        // Content is copied into already-stored matching entries before the shouldSkip and
        // duplicate checks, so even a skipped or duplicate wrapper refreshes the text shown for an
        // existing entry.
        updateActiveEntry(wrapper);
        if (wrapper.isHistoryEnabled()) {
            updateHistoryEntry(wrapper);
        }
        if (wrapper.shouldSkip()) {
            return;
        }

        // A duplicate returns before the package count is bumped, so it triggers neither a refresh
        // nor a broadcast.
        synchronized (notifications) {
            for (NotificationWrapper item : notifications) {
                if (wrapper.isDuplicateOf(item)) {
                    return;
                }
            }
        }

        int type = TYPE_ADDED;
        synchronized (packageCounts) {
            Integer count = packageCounts.get(wrapper.packageName);
            if (count == null) {
                count = 0;
            }
            // The count goes up even when the wrapper later replaces an equal entry rather than
            // being inserted.
            packageCounts.put(wrapper.packageName, ++count);
        }

        int position;
        synchronized (notifications) {
            // The match uses NotificationWrapper.equals; on -1 the broadcast reports TYPE_ADDED at
            // 0, otherwise TYPE_UPDATED at the found index, e.g. index 4 stays at 4.
            position = notifications.indexOf(wrapper);
            try {
                if (position == -1) {
                    notifications.add(0, wrapper);
                } else {
                    type = TYPE_UPDATED;
                    notifications.set(position, wrapper);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (wrapper.isHistoryEnabled()) {
            addToHistory(wrapper);
        }
        refreshCenter();
        // new entries are inserted at the top
        broadcastChange(type, wrapper, position == -1 ? 0 : position);
    }

    @Override
    public void clearHistory() {
        synchronized (historyNotifications) {
            for (int i = 0; i < historyNotifications.size(); i++) {
                NotificationWrapper item = historyNotifications.get(i);
                synchronized (notifications) {
                    notifications.remove(item);
                }
                synchronized (packageCounts) {
                    packageCounts.remove(item.packageName);
                }
            }
            historyNotifications.clear();
        }
        if (NotificationServiceConfigManager.shouldRefreshOnClearHistory()) {
            refreshCenter();
        }
        broadcastChange(TYPE_CLEARED, null, -1);
    }

    private void updateActiveEntry(NotificationWrapper wrapper) {
        synchronized (notifications) {
            for (NotificationWrapper item : notifications) {
                // TextUtils.equals treats two null keys or tags as equal; only content is copied,
                // and the entry keeps its position and its other fields.
                if (wrapper.id == item.id
                        && TextUtils.equals(wrapper.key, item.key)
                        && TextUtils.equals(wrapper.tag, item.tag)) {
                    item.content = wrapper.content;
                }
            }
        }
    }

    @Override
    public void trimToLimit() {
        // For example, 130 entries make the loop run 30 times, each time removing index 100, which
        // leaves 100; the refresh happens even when nothing is trimmed, and no broadcast is sent.
        long sizeCount = notifications.size();
        if (sizeCount > MAX_ACTIVE_COUNT) {
            for (int i = MAX_ACTIVE_COUNT; i < sizeCount; i++) {
                synchronized (notifications) {
                    try {
                        notifications.remove(MAX_ACTIVE_COUNT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        refreshCenter();
    }

    private void updateHistoryEntry(NotificationWrapper wrapper) {
        synchronized (historyNotifications) {
            for (NotificationWrapper item : historyNotifications) {
                if (wrapper.id == item.id
                        && TextUtils.equals(wrapper.key, item.key)
                        && TextUtils.equals(wrapper.tag, item.tag)) {
                    item.content = wrapper.content;
                }
            }
        }
    }

    private void addToHistory(NotificationWrapper wrapper) {
        synchronized (historyNotifications) {
            // History mirrors the active list: an unseen wrapper goes on top and an equal one is
            // replaced where it sits.
            int position = historyNotifications.indexOf(wrapper);
            try {
                if (position == -1) {
                    historyNotifications.add(0, wrapper);
                } else {
                    historyNotifications.set(position, wrapper);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void removeFromHistory(NotificationWrapper wrapper) {
        for (int i = 0; i < historyNotifications.size(); i++) {
            NotificationWrapper item = historyNotifications.get(i);
            // History entries with an empty key never match here, so they stay in the list.
            if (!TextUtils.isEmpty(item.key) && item.equals(wrapper)) {
                synchronized (historyNotifications) {
                    try {
                        historyNotifications.remove(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void removeByPackage(String packageName) {
        removePackageCount(packageName);
        synchronized (notifications) {
            Iterator<NotificationWrapper> it = notifications.iterator();
            while (it.hasNext()) {
                NotificationWrapper item = it.next();
                if (item != null && !TextUtils.isEmpty(item.packageName)) {
                    if (packageName.equalsIgnoreCase(item.packageName)) {
                        try {
                            it.remove();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        removeHistoryByPackage(packageName);
        refreshCenter();
    }

    private void removeHistoryByPackage(String packageName) {
        synchronized (historyNotifications) {
            Iterator<NotificationWrapper> it = historyNotifications.iterator();
            while (it.hasNext()) {
                NotificationWrapper item = it.next();
                if (item != null && !TextUtils.isEmpty(item.packageName)) {
                    if (packageName.equalsIgnoreCase(item.packageName)) {
                        try {
                            it.remove();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void removeAt(int position) {
        // A -1 or out-of-range position is ignored; the broadcast carries the removed wrapper and
        // the index it had.
        if (position != -1 && position < notifications.size()) {
            NotificationWrapper wrapper = notifications.get(position);
            synchronized (notifications) {
                try {
                    notifications.remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            refreshCenter();
            broadcastChange(TYPE_REMOVED, wrapper, position);
        }
    }

    @Override
    public void remove(NotificationWrapper wrapper) {
        // The wrapper is dereferenced at once, so it must be non-null; the package's count is
        // dropped entirely, not decreased by one.
        removePackageCount(wrapper.packageName);
        if (wrapper.isHistoryEnabled()) {
            removeFromHistory(wrapper);
        }
        for (int i = 0; i < notifications.size(); i++) {
            NotificationWrapper item = notifications.get(i);
            // Active entries with an empty key are never removed; each removal gets its own
            // refresh and TYPE_REMOVED broadcast with index i.
            if (!TextUtils.isEmpty(item.key) && item.equals(wrapper)) {
                synchronized (notifications) {
                    try {
                        notifications.remove(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                refreshCenter();
                broadcastChange(TYPE_REMOVED, item, i);
            }
        }
    }

    private void removePackageCount(String packageName) {
        synchronized (packageCounts) {
            if (packageCounts.get(packageName) != null) {
                packageCounts.remove(packageName);
            }
        }
    }

    private void broadcastChange(int type, NotificationWrapper wrapper, int position) {
        // Only receivers holding PERMISSION_COMMON get this broadcast; the model is null and the
        // position -1 for clears.
        Intent intent = new Intent(ACTION_DATA_CHANGED);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_POSITION, position);
        bundle.putParcelable(KEY_MODEL, wrapper);
        intent.putExtras(bundle);
        AppContext.getContext().sendBroadcast(intent, PERMISSION_COMMON);
    }
}
