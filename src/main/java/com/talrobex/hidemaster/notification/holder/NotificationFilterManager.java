/*
 * Caches the controller from NotificationControllerFactory in a static field, and getController
 * and getInstance both return it. The lock is taken only while the field is null. The factory
 * itself is synchronized and gives out one instance, so callers racing on the first call store the
 * same controller.
 */
package com.talrobex.hidemaster.notification.holder;

import com.talrobex.hidemaster.work.contract.NotificationController;

public class NotificationFilterManager {
    private static NotificationController controller;

    public static NotificationController getController() {
        if (controller == null) {
            synchronized (NotificationFilterManager.class) {
                controller = NotificationControllerFactory.getInstance();
            }
        }
        return controller;
    }

    public static NotificationController getInstance() {
        return getController();
    }
}
