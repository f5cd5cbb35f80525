/*
 * Drives a GsyVideoPlayerView from a copied play list. setVideos stores the list and plays the
 * chosen index, while the view's next and last buttons call onPlayNext and onPlayLast, which step
 * the current position. Lifecycle calls go straight to the view. Until init runs, the view does
 * not report next and last presses, and its back button is not wired to the callback.
 */
package com.talrobex.hidemaster.ui.activity.video.playerproxy.adapter;

import android.app.Activity;
import android.content.res.Configuration;

import com.talrobex.hidemaster.ui.activity.video.playerproxy.VideoPlay;
import com.talrobex.hidemaster.view.GsyVideoPlayerView;

import java.util.ArrayList;
import java.util.List;

/** Plays a play list on the GSY player view: next/last buttons, auto-advance, the lifecycle. */
public class GsyPlayerAdapter implements VideoPlay, GsyVideoPlayerView.PlayListListener {
    private final GsyVideoPlayerView view;
    private final List<Video> videos = new ArrayList<>();
    private int position;
    private PlayerCallback callback;
    private PlayerLogger logger;

    public GsyPlayerAdapter(GsyVideoPlayerView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.setPlayNextListener(this);
        view.getBackButton().setOnClickListener(v -> {
            if (callback != null) callback.onExitRequested();
        });
    }

    @Override
    public void setVideos(List<Video> list, int position) {
        videos.clear();
        if (list != null) videos.addAll(list);
        play(position);
    }

    private void play(int index) {
        // An index outside the list is ignored and the current video keeps playing; with 3 videos
        // at index 2, onPlayNext asks for 3 and nothing changes.
        if (index < 0 || index >= videos.size()) return;
        position = index;
        Video video = videos.get(index);
        if (logger != null) logger.logInfo("play %s", video.getUrl());
        // Hides the next and last buttons when the list has zero or one entry.
        view.setForceNextLastHide(videos.size() <= 1);
        view.setUp(video.getUrl(), false, video.getTitle());
        view.startPlayLogic();
    }

    @Override
    public void onPlayNext() {
        play(position + 1);
    }

    @Override
    public void onPlayLast() {
        play(position - 1);
    }

    @Override public void setPlayerCallback(PlayerCallback callback) { this.callback = callback; }
    @Override public void setPlayerLogger(PlayerLogger logger) { this.logger = logger; }

    @Override
    public boolean handleBackPressed() {
        // Only full screen consumes the back key; otherwise false lets the activity handle it.
        if (view.isIfCurrentIsFullscreen()) {
            view.backFromFull(view.getContext());
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation changes are handled only when the view sits in an Activity context.
        if (view.getContext() instanceof Activity) {
            view.handleOrientationChange((Activity) view.getContext(), newConfig, null, false, false);
        }
    }

    @Override public void onPause() { view.onVideoPause(); }
    @Override public void onResume() { view.onVideoResume(); }
    @Override public void onDestroy() { view.release(); }
    @Override public void release() { view.syncVolumeFromSystem(); }
}
