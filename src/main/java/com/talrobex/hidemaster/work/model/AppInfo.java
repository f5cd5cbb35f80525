package com.talrobex.hidemaster.work.model;

import android.graphics.drawable.Drawable;

import java.text.Collator;
import java.util.Locale;

/**
 * An installed, launchable app: a row of the app lock lists and of the message-box settings
 * (where it is also called AppNotificationSetting; `enabled` is its switch).
 */
public class AppInfo {
    public static final int STATE_LOCKED = 1;
    public static final int STATE_RECOMMENDED = 2;
    public static final int STATE_SYSTEM = 3;
    public static final int STATE_OTHER = 4;

    private static final Collator COLLATOR = Collator.getInstance(Locale.getDefault());

    public String name;
    public String label;
    public String packageName;
    public Drawable icon;
    public boolean systemApp;
    public boolean locked;
    public boolean enabled;
    public int lockState;
    public long lockTime;

    public AppInfo() {
    }

    /** Locale-aware key for sorting by label. */
    public String getSortKey(String label) {
        if (label == null) {
            return "";
        }
        return new String(COLLATOR.getCollationKey(label.trim()).toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    @Override
    public String toString() {
        return "AppInfo{" + packageName + ", locked=" + locked + ", enabled=" + enabled + "}";
    }
}
