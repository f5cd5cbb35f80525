/*
 * Declares one integer constant, implicitly public static final as in any interface.
 */
package com.talrobex.hidemaster.notification;

public interface NotificationConstants {

    int SERVICE_FLAGS = 2881;
}
