package com.talrobex.hidemaster.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.talrobex.hidemaster.base.AppConfig;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The feature recommendation chain (data of getCardRecommendConfig): scene ids in display order,
 * shown as a dialog and/or a full page, one round per interval, none for new users.
 */
public class Recommend {
    @SerializedName("function_display_order")
    private List<String> scenes;
    /** Seconds between two rounds. */
    @SerializedName("interval")
    private long interval;
    /** Seconds after install without recommendations. */
    @SerializedName("new_user_void_time")
    private long newUserVoidTime;
    @SerializedName("dialog_open")
    private boolean dialogOpen;
    @SerializedName("full_open")
    private boolean fullOpen;

    public List<String> getScenes() {
        return scenes;
    }

    /** In milliseconds. */
    public long getInterval() {
        return TimeUnit.SECONDS.toMillis(interval);
    }

    public boolean isNewUserVoidTime() {
        return System.currentTimeMillis() - AppConfig.getAppInstallTime() < TimeUnit.SECONDS.toMillis(newUserVoidTime);
    }

    public boolean isDialogOpen() {
        return dialogOpen;
    }

    public boolean isFullOpen() {
        return fullOpen;
    }

    public String getFirstScene() {
        return scenes == null || scenes.isEmpty() ? null : scenes.get(0);
    }

    public boolean isLastScene(String id) {
        return scenes != null && !scenes.isEmpty() && TextUtils.equals(scenes.get(scenes.size() - 1), id);
    }

    /** The scene after id; the first one when id is not in the chain (e.g. none shown yet). */
    public String getNextScene(String id) {
        if (scenes == null) {
            return null;
        }
        int next = scenes.indexOf(id) + 1;
        return next < scenes.size() ? scenes.get(next) : null;
    }
}
