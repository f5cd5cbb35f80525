package com.talrobex.hidemaster.util.analytics;

/**
 * Abstract report job: getUrl gives its target, execute sends it and returns success.
 */
public abstract class ReportTask {
    public abstract String getUrl();
    
    public abstract boolean execute();
}
