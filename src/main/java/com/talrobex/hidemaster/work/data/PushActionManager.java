package com.talrobex.hidemaster.work.data;

import com.talrobex.framework.utils.PrefUtils;

/** Remembers where a boost/clean screen was opened from (push or lock screen message). */
public class PushActionManager {
    private static final PushActionManager INSTANCE = new PushActionManager();

    public static PushActionManager getInstance() {
        return INSTANCE;
    }

    public void recordFrom(String from) {
        PrefUtils.putString("sp_push_action_from", from);
    }

    public void handlePushAction(String content) {
        recordFrom(content);
    }
}
