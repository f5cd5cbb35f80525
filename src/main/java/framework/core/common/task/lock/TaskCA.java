package framework.core.common.task.lock;

import android.app.Activity;

import app.lock.manager.AppLockManager;
import app.lock.manager.config.LaunchIntentWrapper;

/**
 * Puts the lock screen over the task's top activity; the right code uncovers it again.
 */
public class TaskCA {
    public static void removeTopActivityNeedVerify(Activity activity, String pkg) {
        LaunchIntentWrapper wrapper = LaunchIntentWrapper.fromPackage(pkg);
        wrapper.verifyMode = 1;
        AppLockManager.getInstance().lock(activity, wrapper);
    }
}
