package com.talrobex.hidemaster.util.log;

import n.k0.m.g_2;

/**
 * Only a message is forwarded, with no tag or throwable.
 */
public final class Logger {

    public static void info(String msg) {
        g_2.f().a(4, msg, null);
    }
}
