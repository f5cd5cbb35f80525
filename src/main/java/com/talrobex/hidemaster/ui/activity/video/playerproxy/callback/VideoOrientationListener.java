package com.talrobex.hidemaster.ui.activity.video.playerproxy.callback;

/** Told when the player went back to portrait. */
public interface VideoOrientationListener {
    void setPortrait(boolean portrait);
}
