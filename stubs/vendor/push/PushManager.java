// Stand-in for the push SDK (vendor.push): no push service can be had here, so nothing is delivered.
package vendor.push;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Takes the app's NotificationFactory (typed Object so the stand-in builds before that class). */
    public void setNotificationFactory(Object factory) {
    }
}
