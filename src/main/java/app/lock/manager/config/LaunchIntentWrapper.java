package app.lock.manager.config;

import android.content.Intent;

/**
 * What to lock and what to open once the right code is entered.
 */
public class LaunchIntentWrapper {
    /** 0 unspecified, 1 activity, 2 overlay. */
    public int verifyMode;
    public int lockTypeId;
    public String targetPackage;
    public Intent launchIntent;

    /** An intent to open afterwards needs the lock activity, which opens it. */
    public static LaunchIntentWrapper create(Intent launchIntent, String pkg) {
        LaunchIntentWrapper wrapper = fromPackage(pkg);
        wrapper.launchIntent = launchIntent;
        if (launchIntent != null) {
            wrapper.verifyMode = 1;
        }
        return wrapper;
    }

    public static LaunchIntentWrapper fromPackage(String pkg) {
        LaunchIntentWrapper wrapper = new LaunchIntentWrapper();
        wrapper.targetPackage = pkg;
        return wrapper;
    }

    @Override
    public String toString() {
        return "LaunchIntentWrapper{mode=" + verifyMode + ", type=" + lockTypeId + ", pkg=" + targetPackage
                + ", intent=" + launchIntent + "}";
    }
}
