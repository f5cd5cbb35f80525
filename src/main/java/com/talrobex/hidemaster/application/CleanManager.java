/*
 * Lazily creates one CleanManager and runs the clean SDK setup at most once per process.
 */
package com.talrobex.hidemaster.application;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.work.clean.ClearSdkInitializer;

public class CleanManager {

    /**
     * volatile lets the double-checked lock in getInstance publish the fully built instance to
     * other threads.
     */
    private static volatile CleanManager cleanManager = null;

    private volatile boolean isInit = false;

    private CleanManager() {
    }

    public static CleanManager getInstance() {
        if (cleanManager == null) {
            synchronized (CleanManager.class) {
                if (cleanManager == null)
                    cleanManager = new CleanManager();
            }
        }
        return cleanManager;
    }

    /**
     * synchronized plus isInit make repeat or concurrent calls return early; if initClearSdk
     * throws, isInit stays false and a later call retries.
     */
    public synchronized void initCleanManager(String from) {
        Logger.debug("CleanMgrManger", "----" + from + "-----" + System.currentTimeMillis() + "----" + isInit);
        if (isInit) {
            return;
        }
        ClearSdkInitializer.initClearSdk(AppContext.getContext());
        isInit = true;
    }
}
