package app.lock.manager.config;

import com.talrobex.hidemaster.lib.core.ui.activity.LockComponents;

/**
 * Lock SDK settings: the screens to use and the PIN pad rules.
 */
public class LockConfig {
    public LockComponents uiConfig;
    /** Digits of the number password, also the number of dots on the pad. */
    public int numberPasswordLength = 4;
    /** How long a wrong entry stays shown, in ms. */
    public long errorResetDelay = 1000;
    /** Failures after which the fail counter starts again. */
    public int maxFailCount = 5;
}
