/*
 * Gives out one lazily built NotificationController whose methods forward to NotificationCore or
 * NotificationServiceConfigManager. Callers work through the contract without touching the core. A
 * call that reaches NotificationCore.getInstance after destroy builds a new core.
 */
package com.talrobex.hidemaster.notification.holder;

import android.service.notification.StatusBarNotification;

import com.talrobex.hidemaster.notification.core.NotificationCore;
import com.talrobex.hidemaster.work.contract.NotificationController;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;

import java.util.Arrays;
import java.util.HashSet;

public class NotificationControllerFactory {

    private static NotificationController instance = null;

    private static class ControllerImpl implements NotificationController {

        @Override
        public boolean isCleanupEnabled() {
            return NotificationCore.isCleanupEnabled();
        }

        @Override
        public void removeNotification(String notificationKey) {
            NotificationCore.getInstance().removeNotificationAsync(notificationKey);
        }

        @Override
        public boolean isSupported() {
            return NotificationCore.isSupported();
        }

        @Override
        public void destroy() {
            NotificationCore.getInstance().destroy();
        }

        @Override
        public boolean isConfigEnabled() {
            return NotificationServiceConfigManager.isConfigEnabled();
        }

        @Override
        public boolean isPackageFilterEnabled() {
            return NotificationServiceConfigManager.isPackageFilterEnabled();
        }

        @Override
        public void handleStatusNotifications(StatusBarNotification[] activeNotifications) {
            NotificationCore.getInstance().handleStatusNotifications(activeNotifications);
        }

        /**
         * The mode is set to 1 before the filter is opened.
         */
        @Override
        public void enableFilter() {
            NotificationServiceConfigManager.setFilterMode(1);
            NotificationServiceConfigManager.setFilterOpen(true);
        }

        /**
         * Example: pkgs "a#b#c" with "b" gives the wrapped string "#a#b#c#", where i = 2 is also
         * where "b" starts in pkgs. Cutting pkgs[0,1) plus pkgs[3,) gives "a#c". For the first
         * entry "a" (i = 0) the result is "b#c", and a lone "a" becomes "". An absent package
         * leaves the list unchanged.
         */
        @Override
        public void removeFilterPackage(String packageName) {
            String pkgs = NotificationServiceConfigManager.getFilterPackages();
            HashSet<String> packageSet = new HashSet(Arrays.asList(pkgs.split("#")));
            if (packageSet.contains(packageName)) {
                int i = ("#" + pkgs + "#").indexOf("#" + packageName + "#");
                // Cut the package together with the "#" separator in front of it, or the one after
                // it when it is the first entry
                if (i == 0) {
                    pkgs = pkgs.substring(Math.min(packageName.length() + 1, pkgs.length()));
                } else {
                    pkgs = pkgs.substring(0, i - 1) + pkgs.substring(i + packageName.length(), pkgs.length());
                }
                NotificationServiceConfigManager.setFilterPackages(pkgs);
            }
        }

        @Override
        public void setFilterOpen(boolean isOpen) {
            NotificationServiceConfigManager.setFilterOpen(isOpen);
        }

        @Override
        public boolean hasNoClearFlag(int Quflags) {
            return NotificationCore.hasNoClearFlag(Quflags);
        }

        @Override
        public boolean handleNotification(StatusBarNotification notification) {
            return NotificationCore.getInstance().handleNotification(notification);
        }

        @Override
        public void notifyPackage(String packageName) {
            if (!NotificationServiceConfigManager.isNotifyEnabled()) {

            }
        }
    }

    /**
     * Synchronized on the class, so every caller gets the same stateless ControllerImpl.
     */
    public static synchronized NotificationController getInstance() {
        if (instance == null) {
            instance = new ControllerImpl();
        }
        return instance;
    }
}
