package com.talrobex.framework.utils.d0;

/** log.LogInterceptor under its obfuscated package name (d0 = log). */
public interface LogInterceptor extends com.talrobex.framework.utils.log.LogInterceptor {
}
