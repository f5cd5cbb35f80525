// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, not served): the members the app calls,
// playing through android.widget.VideoView.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/** A player view: the layout of [getLayoutId] over a video surface, with the play states. */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected AudioManager mAudioManager;
    protected ViewGroup mBottomContainer;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mIfCurrentIsFullscreen;
    protected VideoView mVideoView;
    protected String mUrl;
    protected String mTitle;
    private boolean touchWidget = true;
    private final Runnable dismissTask = this::hideAllWidget;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        mVideoView.setOnPreparedListener(mp -> {
            mCurrentState = CURRENT_STATE_PLAYING;
            changeUiToPlayingShow();
            updateStartImage();
        });
        mVideoView.setOnCompletionListener(mp -> {
            mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
            changeUiToCompleteShow();
            onAutoCompletion();
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            mCurrentState = CURRENT_STATE_ERROR;
            changeUiToError();
            return true;
        });
        setOnClickListener(v -> onClickUiToggle());
    }

    /**
     * The cacheWithPlay argument is ignored in this stub, which only stores the URL and title. In
     * GSYVideoPlayer, that flag makes playback cache the stream while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        changeUiToNormal();
        return true;
    }

    public void startPlayLogic() {
        if (mUrl == null) return;
        mCurrentState = CURRENT_STATE_PREPAREING;
        changeUiToPreparingShow();
        mVideoView.setVideoURI(Uri.parse(mUrl));
        mVideoView.start();
    }

    public void onVideoPause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mCurrentState = CURRENT_STATE_PAUSE;
            changeUiToPauseShow();
            updateStartImage();
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mVideoView.start();
            mCurrentState = CURRENT_STATE_PLAYING;
            changeUiToPlayingShow();
            updateStartImage();
        }
    }

    public void release() {
        mVideoView.stopPlayback();
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public void onClick(View v) {
    }

    protected void onClickUiToggle() {
    }

    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else onVideoResume();
    }

    protected void touchLongPress(MotionEvent e) {
    }

    protected void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
    }

    protected void updateStartImage() {
    }

    protected void hideAllWidget() {
        if (mBottomContainer != null) setViewShowState(mBottomContainer, INVISIBLE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void setIsTouchWiget(boolean touch) {
        touchWidget = touch;
    }

    protected void startDismissControlViewTimer() {
        removeCallbacks(dismissTask);
        postDelayed(dismissTask, 2500);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(dismissTask);
    }

    public void onAutoCompletion() {
    }

    protected void changeTextureViewShowType() {
        requestLayout();
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * This stub always gives false. GSYVideoPlayer derives this from the video's width and height.
     */
    public boolean isVerticalFullByVideoSize() {
        return false;
    }

    /** Goes full screen in place (the same view) and returns it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This stub only sets the flag and keeps the same view. GSYVideoPlayer instead builds a
        // separate player in a full-screen window and returns that new player.
        mIfCurrentIsFullscreen = true;
        return this;
    }

    public void backFromFull(Context context) {
        mIfCurrentIsFullscreen = false;
    }

    protected void changeUiToNormal() {
    }

    protected void changeUiToPreparingShow() {
    }

    protected void changeUiToPrepareingClear() {
    }

    protected void changeUiToPlayingShow() {
    }

    protected void changeUiToPlayingClear() {
    }

    protected void changeUiToPauseShow() {
    }

    protected void changeUiToPauseClear() {
    }

    protected void changeUiToPlayingBufferingShow() {
    }

    protected void changeUiToPlayingBufferingClear() {
    }

    protected void changeUiToClear() {
    }

    protected void changeUiToCompleteShow() {
    }

    protected void changeUiToCompleteClear() {
    }

    protected void changeUiToError() {
    }
}
