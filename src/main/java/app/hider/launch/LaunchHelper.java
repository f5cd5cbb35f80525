package app.hider.launch;

import com.talrobex.hidemaster.notification.core.LockNotificationManager;

/** After a hidden app is launched, the resident notification is brought up to date. */
public class LaunchHelper {
    public static void afterLaunch() {
        LockNotificationManager.getInstance().refreshNotification();
    }
}
