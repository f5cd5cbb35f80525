package app.lock.init;

import android.content.Context;

import app.lock.common.theme.core.ThemeManager;
import app.lock.manager.util.NotificationHelper;

public class LockInitializer {
    private static final LockInitializer INSTANCE = new LockInitializer();

    public static LockInitializer getInstance() {
        return INSTANCE;
    }

    /** Creates the keep-alive notification channel the monitor service posts on; loads the theme. */
    public void init(Context context) {
        NotificationHelper.createBuilder(context, "monitor_service_daemon_id");
        ThemeManager.getInstance().load();
    }
}
