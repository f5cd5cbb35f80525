/*
 * Plays a list of VideoPlay.Video items, starting at a given index. start() packs the list and
 * index into one Bundle. onCreate reads that Bundle from the intent on a fresh launch or from
 * saved state on recreation, and onSaveInstanceState stores it back. A VideoPlayerProxy wraps a
 * GsyPlayerAdapter around the layout's player view and receives the lifecycle, back-key and
 * configuration events. A volume-change receiver registered in onCreate calls stopPlayer until
 * onDestroy unregisters it.
 */
package com.talrobex.hidemaster.ui.activity.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.ui.activity.video.playerproxy.VideoPlay;
import com.talrobex.hidemaster.ui.activity.video.playerproxy.VideoPlayerProxy;
import com.talrobex.hidemaster.ui.activity.video.playerproxy.adapter.GsyPlayerAdapter;
import com.talrobex.hidemaster.view.GsyVideoPlayerView;
import com.talrobex.hidemaster.work.presenter.PlaceholderPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VideoPlayActivity extends BaseActivity<PlaceholderPresenter> implements VideoPlay.PlayerCallback,
        VideoPlay.PlayerLogger {

    /**
     * Keys for the outer Bundle and for the list and index inside it.
     */
    private static final String KEY_BUNDLE = "video_bundle";
    private static final String KEY_VIDEO_PARAMS = "video_params";
    private static final String KEY_PLAY_POSITION = "play_position";


    /**
     * The Bundle built by start(), kept so onSaveInstanceState can store it unchanged.
     */
    private Bundle videoBundle;

    /**
     * Assigned only in initView. The lifecycle and back-key methods use it without a null check.
     */
    private VideoPlay player;
    private VolumeChangeReceiver volumeReceiver;

    /**
     * Lets the player follow the system volume. VolumeChangeReceiver calls this on every system
     * volume change; playback goes on.
     */
    private void stopPlayer() {
        // Calls release() on the player if initView has created one. VolumeChangeReceiver invokes
        // this on each volume-change broadcast.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onExitRequested() {
        // Goes through onBackPressed, so the player gets the first chance to consume the exit.
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_player_main_layout;
    }

    @Override
    protected void initView() {
        GsyVideoPlayerView videoPlayer = findViewById(R.id.video_player);
        // The proxy wraps an adapter around the layout's GsyVideoPlayerView, and init() must run
        // before the player is configured.
        player = new VideoPlayerProxy(new GsyPlayerAdapter(videoPlayer));
        player.init();
    }

    @Override
    public void onBackPressed() {
        // 播放器拦截返回按键
        if (player.handleBackPressed()) {
            // true means the player handled the key, so the activity stays open.
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards rotation and other configuration changes to the player after the framework
        // handles them.
        player.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh launch reads the Bundle from the intent, and a recreated activity reads the copy
        // saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            videoBundle = getIntent().getBundleExtra(KEY_BUNDLE);
        } else {
            videoBundle = savedInstanceState.getBundle(KEY_BUNDLE);
        }
        // player is set only in initView, so initView must have run before these calls.
        player.setPlayerCallback(this);
        // The list and start index come from the same Bundle that start() filled.
        player.setVideos(videoBundle.getParcelableArrayList(KEY_VIDEO_PARAMS), videoBundle.getInt(KEY_PLAY_POSITION));
        player.setPlayerLogger(this);

        // The null check keeps to a single registration per instance.
        if (volumeReceiver == null) {
            volumeReceiver = new VolumeChangeReceiver(this);
            IntentFilter volumeFilter = new IntentFilter(VolumeChangeReceiver.ACTION_VOLUME_CHANGED);
            registerReceiver(volumeReceiver, volumeFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the player free its resources after the base class tears down.
        player.onDestroy();

        if (volumeReceiver != null) {
            unregisterReceiver(volumeReceiver);
        }
    }

    @Override
    protected void onPause() {
        // The player is paused before super.onPause, and in onResume it resumes before
        // super.onResume.
        player.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        player.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when one was read, so a recreation gets the same list and index.
        if (videoBundle != null) {
            outState.putBundle(KEY_BUNDLE, videoBundle);
        }
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, unlike the permission pages, so callers pass an activity
     * context.
     */
    public static void start(Context context, ArrayList<VideoPlay.Video> videos, int position) {
        Intent intent = new Intent(context, VideoPlayActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_VIDEO_PARAMS, videos);
        bundle.putInt(KEY_PLAY_POSITION, position);

        intent.putExtra(KEY_BUNDLE, bundle);
        context.startActivity(intent);
    }

    @Override
    protected PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter();
    }

    /**
     * All three logger callbacks discard their messages.
     */
    @Override
    public void logDebug(String message, Object... args) {

    }

    @Override
    public void logInfo(String message, Object... args) {

    }

    @Override
    public void logError(String message, Object... args) {

    }

    // 监听系统音量变化
    private static class VolumeChangeReceiver extends BroadcastReceiver {
        /**
         * The system broadcast action that this receiver is registered for in onCreate.
         */
        private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
        /**
         * A weak reference, so the registered receiver does not keep the activity reachable.
         */
        private WeakReference<VideoPlayActivity> activityRef;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ignores any other action that reaches the receiver.
            if (ACTION_VOLUME_CHANGED.equals(action)) {
                // Any volume change is handed to the player. If the activity has already been
                // collected, the broadcast is ignored.
                VideoPlayActivity activity = activityRef.get();
                if (activity != null) {
                    activity.stopPlayer();
                }
            }
        }

        /**
         * Private and created only by the activity, which passes itself.
         */
        private VolumeChangeReceiver(VideoPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
