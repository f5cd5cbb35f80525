/*
 * Singleton DispatchCenter.Provider. Its foreground config is built fresh on every call by
 * LockNotificationManager, using the application context.
 */
package com.talrobex.hidemaster.notification.helper;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.lib.core.data.ForegroundConfig;
import com.talrobex.hidemaster.lib.core.dispatch.DispatchCenter;
import com.talrobex.hidemaster.notification.core.LockNotificationManager;

/** The app's foreground notification for the lock and push services. */
public class NotificationFactory implements DispatchCenter.Provider {
    private static final NotificationFactory INSTANCE = new NotificationFactory();

    public static NotificationFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ForegroundConfig getForegroundConfig() {
        return LockNotificationManager.getInstance().buildNotificationData(AppContext.getContext());
    }
}
