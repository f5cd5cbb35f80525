package com.talrobex.hidemaster.work.data;

/**
 * Remembers where the last boost/clean screen was opened from ("from_boost" / "from_clean").
 */
public class PushActionManager {
    private static final PushActionManager INSTANCE = new PushActionManager();
    private String from;

    public static PushActionManager getInstance() {
        return INSTANCE;
    }

    public void recordFrom(String from) {
        this.from = from;
    }

    public void handlePushAction(String from) {
        recordFrom(from);
    }
}
