/*
 * Forwards each VideoPlay call unchanged to the player given at construction, including
 * handleBackPressed's result, so the play screen depends only on the interface.
 */
package com.talrobex.hidemaster.ui.activity.video.playerproxy;

import android.content.res.Configuration;

import java.util.List;

/** The play screen's player: hands every call to the player implementation it wraps. */
public class VideoPlayerProxy implements VideoPlay {
    /**
     * Set once in the constructor; every method calls it with no null check, so a null player
     * fails on the first call.
     */
    private final VideoPlay player;

    public VideoPlayerProxy(VideoPlay player) {
        this.player = player;
    }

    @Override public void init() { player.init(); }
    @Override public void setVideos(List<Video> videos, int position) { player.setVideos(videos, position); }
    @Override public void setPlayerCallback(PlayerCallback callback) { player.setPlayerCallback(callback); }
    @Override public void setPlayerLogger(PlayerLogger logger) { player.setPlayerLogger(logger); }
    @Override public boolean handleBackPressed() { return player.handleBackPressed(); }
    @Override public void onConfigurationChanged(Configuration newConfig) { player.onConfigurationChanged(newConfig); }
    @Override public void onPause() { player.onPause(); }
    @Override public void onResume() { player.onResume(); }
    @Override public void onDestroy() { player.onDestroy(); }
    @Override public void release() { player.release(); }
}
