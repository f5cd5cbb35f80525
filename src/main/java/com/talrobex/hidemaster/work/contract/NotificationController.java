/*
 * The operations NotificationListener needs from the notification-hiding core. The three default
 * methods alias the listener's names onto abstract methods, so an implementor writes only the
 * abstract set.
 */
package com.talrobex.hidemaster.work.contract;

import android.service.notification.StatusBarNotification;

/** What NotificationListener asks of the notification-hiding core. */
public interface NotificationController {
    boolean isCleanupEnabled();

    void removeNotification(String key);

    boolean isSupported();

    void destroy();

    boolean isConfigEnabled();

    boolean isPackageFilterEnabled();

    void handleStatusNotifications(StatusBarNotification[] notifications);

    void enableFilter();

    void removeFilterPackage(String packageName);

    void setFilterOpen(boolean open);

    boolean hasNoClearFlag(int flags);

    boolean handleNotification(StatusBarNotification sbn);

    void notifyPackage(String packageName);

    // The names NotificationListener calls them by.
    default boolean isEnabled() {
        // Reports support, not the config switch that isConfigEnabled covers.
        return isSupported();
    }

    default boolean isIgnoredFlags(int flags) {
        return hasNoClearFlag(flags);
    }

    default void setActiveNotifications(StatusBarNotification[] notifications) {
        handleStatusNotifications(notifications);
    }
}
