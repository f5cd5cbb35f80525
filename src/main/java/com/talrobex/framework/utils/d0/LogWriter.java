package com.talrobex.framework.utils.d0;

/** log.LogWriter under its obfuscated package name (d0 = log). */
public interface LogWriter extends com.talrobex.framework.utils.log.LogWriter {
}
