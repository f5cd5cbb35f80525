package com.talrobex.framework.utils.d0;

/** log.LogFormatter under its obfuscated package name (d0 = log). */
public interface LogFormatter extends com.talrobex.framework.utils.log.LogFormatter {
}
