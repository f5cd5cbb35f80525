/*
 * A StandardGSYVideoPlayer that adds a lock button, a mute checkbox, a full-screen toggle,
 * previous and next buttons, and a popup that picks the video aspect mode. Each changeUiTo*
 * override first lets the base class lay out its own widgets, then shows or hides these extra
 * controls to match. While the screen is locked (mLockCurScreen), the show states also hide the
 * bottom bar, the screen toggle and the mute box. Mute state is shared across instances through
 * the static savedVolume and the persisted LocalSettings flag, and it is applied directly to the
 * system music stream. The init override finds every extra widget, and the other methods
 * dereference those fields. Listeners and the static nav-hide flag are copied onto the full-screen
 * player created by the base class.
 */
package com.talrobex.hidemaster.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.video.playerproxy.callback.VideoOrientationListener;
import com.talrobex.hidemaster.ui.video.ScreenModeController;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GsyVideoPlayerView extends StandardGSYVideoPlayer implements View.OnClickListener, ScreenModeController {
    private static final String TAG = "GsyVideoPlayerView";

    private ImageView lockScreenButton;
    private CheckBox voiceCheckBox;
    private ImageView changeScreenButton;
    private View.OnClickListener changeScreenListener;
    /**
     * The static field is shared by every instance, so the inline player and its full-screen copy
     * restore the same volume when unmuted.
     */
    private static int savedVolume = 0;
    private boolean navHidden = false;
    private ImageView videoLastButton;
    private ImageView videoNextButton;
    private PlayListListener playListListener;
    private ImageView screenModeView;
    private RadioGroup screenModeGroup;
    private PopupWindow screenModePopup;

    public GsyVideoPlayerView(Context context) {
        super(context);
    }


    public GsyVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When the persisted flag says muted, the box is checked and the stream is set to 0. Otherwise
     * the box mirrors savedVolume. For example, savedVolume 0 checks the box and sets the stream
     * to 0, while savedVolume 7 unchecks it and sets the stream to 7.
     */
    public void refreshVoiceState() {
        if (LocalSettings.isVideoColumnLastState()) {
            voiceCheckBox.setChecked(true);
            setVoiceVolume(0);
        } else {
            voiceCheckBox.setChecked(savedVolume <= 0);
            setVoiceVolume(savedVolume);
        }
    }

    public void setVoiceVolume(int volume) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /**
     * Brings the mute box in line with the current system volume, for example after a hardware key
     * press. If the box is checked and the volume is now 5, savedVolume becomes 5 and the box is
     * unchecked. If the box is unchecked, savedVolume tracks the volume, and a volume of 0 checks
     * the box.
     */
    public void syncVolumeFromSystem() {
        int vol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        LocalSettings.setVideoColumnLastState(vol <= 0);

        boolean isChecked = voiceCheckBox.isChecked();
        if (isChecked) {
            if (vol > 0) {
                savedVolume = vol;
                voiceCheckBox.setChecked(false);
            }
        } else {
            savedVolume = vol;
            if (vol <= 0) {
                voiceCheckBox.setChecked(true);
            }
        }
    }

    // Sets the music stream to 30% of its maximum volume
    public void lowerVolume() {
        // The product is truncated by the int cast. For example, a maximum of 15 gives 4.5, which
        // becomes 4.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.3f), 0);
    }

    public void resetDismissTimer() {
        // Cancelling first leaves only one auto-hide countdown pending, so the delay restarts from
        // now.
        cancelDismissControlViewTimer();
        startDismissControlViewTimer();
    }

    @Override
    public int getLayoutId() {
        Log.d(TAG, "getLayoutId: ");
        return R.layout.gsy_video_player_layout;
    }


    /**
     * The field is static, so once set it forces every instance to hide previous and next,
     * whatever argument setNavButtonsHidden receives.
     */
    private static boolean forceNextLastHide = false;
    public void setForceNextLastHide(boolean forceNextLastHide) {
        GsyVideoPlayerView.forceNextLastHide = forceNextLastHide;
    }
    /**
     * Records the effective state in navHidden and applies GONE rather than INVISIBLE, so the
     * hidden buttons take no space.
     */
    public void setNavButtonsHidden(boolean hidden) {
        if (forceNextLastHide) {
            navHidden = true;
        } else {
            navHidden = hidden;
        }
        if (navHidden) {
            videoLastButton.setVisibility(GONE);
            videoNextButton.setVisibility(GONE);
        } else {
            videoLastButton.setVisibility(VISIBLE);
            videoNextButton.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void changeUiToClear() {
        Log.d(TAG, "changeUiToClear: ");
        super.changeUiToClear();
        // The Clear states hide all extra controls. The CompleteClear override below differs only
        // in keeping previous and next visible.
        setNavButtonsHidden(true);
        changeScreenButton.setVisibility(INVISIBLE);
        voiceCheckBox.setVisibility(INVISIBLE);
        setViewShowState(lockScreenButton, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        Log.d(TAG, "changeUiToCompleteClear: ");
        super.changeUiToCompleteClear();
        setNavButtonsHidden(false);
        changeScreenButton.setVisibility(INVISIBLE);
        voiceCheckBox.setVisibility(INVISIBLE);
        setViewShowState(lockScreenButton, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        Log.d(TAG, "changeUiToCompleteShow: ");
        super.changeUiToCompleteShow();
        setNavButtonsHidden(false);
        changeScreenButton.setVisibility(VISIBLE);
        voiceCheckBox.setVisibility(VISIBLE);
        setViewShowState(lockScreenButton, VISIBLE);
        // Locking overrides the show state: only the lock button stays visible, so the user can
        // unlock.
        if (mLockCurScreen) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(changeScreenButton, INVISIBLE);
            setViewShowState(voiceCheckBox, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToError() {
        Log.d(TAG, "changeUiToError: ");
        super.changeUiToError();
        setNavButtonsHidden(false);
        changeScreenButton.setVisibility(VISIBLE);
        voiceCheckBox.setVisibility(VISIBLE);
        setViewShowState(lockScreenButton, VISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        Log.d(TAG, "changeUiToNormal: ");
        super.changeUiToNormal();
        setNavButtonsHidden(false);
        changeScreenButton.setVisibility(VISIBLE);
        voiceCheckBox.setVisibility(VISIBLE);
        setViewShowState(lockScreenButton, VISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        Log.d(TAG, "changeUiToPauseShow: ");
        super.changeUiToPauseShow();
        setNavButtonsHidden(false);
        changeScreenButton.setVisibility(VISIBLE);
        voiceCheckBox.setVisibility(VISIBLE);
        setViewShowState(lockScreenButton, VISIBLE);
        if (mLockCurScreen) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(changeScreenButton, INVISIBLE);
            setViewShowState(voiceCheckBox, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        Log.d(TAG, "changeUiToPlayingBufferingClear: ");
        super.changeUiToPlayingBufferingClear();
        setNavButtonsHidden(true);
        changeScreenButton.setVisibility(INVISIBLE);
        voiceCheckBox.setVisibility(INVISIBLE);
        setViewShowState(lockScreenButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        Log.d(TAG, "changeUiToPlayingBufferingShow: ");
        super.changeUiToPlayingBufferingShow();
        // Unlike the playing show state, the buffering show state keeps the navigation buttons and
        // extra controls hidden.
        setNavButtonsHidden(true);
        changeScreenButton.setVisibility(INVISIBLE);
        voiceCheckBox.setVisibility(INVISIBLE);
        setViewShowState(lockScreenButton,  INVISIBLE);
        if (mLockCurScreen) {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingClear() {
        Log.d(TAG, "changeUiToPlayingClear: ");
        super.changeUiToPlayingClear();
        setNavButtonsHidden(true);
        changeScreenButton.setVisibility(INVISIBLE);
        voiceCheckBox.setVisibility(INVISIBLE);
        setViewShowState(lockScreenButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        Log.d(TAG, "changeUiToPlayingShow: ");
        super.changeUiToPlayingShow();
        changeScreenButton.setVisibility(VISIBLE);
        voiceCheckBox.setVisibility(VISIBLE);
        setNavButtonsHidden(false);
        setViewShowState(lockScreenButton, VISIBLE);
        if (mLockCurScreen) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(changeScreenButton, INVISIBLE);
            setViewShowState(voiceCheckBox, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPrepareingClear() {
        Log.d(TAG, "changeUiToPrepareingClear: ");
        super.changeUiToPrepareingClear();
        setNavButtonsHidden(true);
        changeScreenButton.setVisibility(INVISIBLE);
        voiceCheckBox.setVisibility(INVISIBLE);
        setViewShowState(lockScreenButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        Log.d(TAG, "changeUiToPreparingShow: ");
        super.changeUiToPreparingShow();
        changeScreenButton.setVisibility(INVISIBLE);
        voiceCheckBox.setVisibility(INVISIBLE);
        setNavButtonsHidden(true);
        setViewShowState(lockScreenButton, INVISIBLE);
        if (mLockCurScreen) {
            setViewShowState(mBottomContainer, INVISIBLE);
        }
    }

    @Override
    protected void onClickUiToggle() {
        Log.d(TAG, "onClickUiToggle: ");
        // While locked with mNeedLockFull set, a tap only reveals the lock button and shows a
        // throttled toast, so no other controls can be reached.
        if (mLockCurScreen && mNeedLockFull) {
            setViewShowState(lockScreenButton, VISIBLE);
            ToastUtils.showToastThrottled(mContext.getString(R.string.message_video_lock_alert));
            return;
        }
        // Each state toggles between its Clear and Show variants, using the bottom container's
        // visibility as the current state. The pause branch also takes the show path when the
        // container is null, while the other branches then do nothing. States that are not listed
        // ignore the tap.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
            }
        }
    }


    @Override
    protected void touchDoubleUp() {
        // The override does not call super, so a double tap only logs.
        Log.d(TAG, "touchDoubleUp: ");
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        lockScreenButton = findViewById(R.id.lock_screen);
        voiceCheckBox = findViewById(R.id.voice_control);
        changeScreenButton = findViewById(R.id.change_screen);
        videoLastButton = findViewById(R.id.video_last);
        videoNextButton = findViewById(R.id.video_next);
        screenModeView = findViewById(R.id.screen_mode_view);
        // Opens the aspect-mode popup below the icon, shifted left by the icon's own width.
        screenModeView.setOnClickListener(v -> screenModePopup.showAsDropDown(screenModeView, -screenModeView.getWidth(), 0));
        screenModeGroup = (RadioGroup) LayoutInflater.from(getContext()).inflate(R.layout.video_choose_screen_view, null);
        // Maps the selected radio button to a GSY show type. Any other id changes nothing, but the
        // popup is still dismissed.
        screenModeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.choice_1_1:
                    changeScreenMode(GSYVideoType.SCREEN_TYPE_DEFAULT);
                    break;
                case R.id.choice_4_3:
                    changeScreenMode(GSYVideoType.SCREEN_TYPE_4_3);
                    break;
                case R.id.choice_16_9:
                    changeScreenMode(GSYVideoType.SCREEN_TYPE_16_9);
                    break;
                case R.id.choice_full:
                    changeScreenMode(GSYVideoType.SCREEN_TYPE_FULL);
                    break;
                default:
                    break;
            }
            screenModePopup.dismiss();
        });
        screenModePopup = new PopupWindow(screenModeGroup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        screenModePopup.setOutsideTouchable(true);
        changeScreenButton.setOnClickListener(this);
        videoNextButton.setOnClickListener(this);
        videoLastButton.setOnClickListener(this);
        voiceCheckBox.setOnClickListener(v -> {
            // Checking the box saves the current volume and then zeroes the stream. Unchecking
            // restores the saved volume, so a saved volume of 0 restores at 1 and a mute never
            // becomes permanent. Each click persists the state, restarts the auto-hide timer and
            // sends an analytics event.
            boolean isChecked = voiceCheckBox.isChecked();
            if (isChecked) {
                savedVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            } else {
                // unmuting restores at least volume 1
                setVoiceVolume(savedVolume == 0 ? 1 : savedVolume);
            }
            LocalSettings.setVideoColumnLastState(isChecked);
            resetDismissTimer();
            StatisticsManager.getInstance().sendWithExtra("player", "click_mute", isChecked ? "mute" : "has_sound", false);
        });

        // Seeds savedVolume only when no volume has been saved yet, so a value kept by an earlier
        // instance survives.
        int vol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (savedVolume == 0 && vol != 0) {
            savedVolume = vol;
        }
        refreshVoiceState();
        lockScreenButton.setVisibility(VISIBLE);
        // Must run after the popup and radio group exist, because it checks a button in that
        // group.
        syncScreenModeUi();
    }

    /**
     * Matches the icon and the checked radio button to the global show type; unknown types leave
     * both unchanged. Checking a different button fires the listener set in init, which calls
     * changeScreenMode. That method calls back here, but checking the already-checked button does
     * not fire the listener again, so the round trip ends.
     */
    private void syncScreenModeUi() {
        switch (GSYVideoType.getShowType()) {
            case GSYVideoType.SCREEN_TYPE_DEFAULT:
                screenModeView.setImageResource(R.drawable.screen_mode_1_1_display);
                screenModeGroup.check(R.id.choice_1_1);
                break;

            case GSYVideoType.SCREEN_TYPE_16_9:
                screenModeView.setImageResource(R.drawable.screen_mode_16_9_display);
                screenModeGroup.check(R.id.choice_16_9);
                break;

            case GSYVideoType.SCREEN_TYPE_4_3:
                screenModeView.setImageResource(R.drawable.screen_mode_4_3_display);
                screenModeGroup.check(R.id.choice_4_3);
                break;

            case GSYVideoType.SCREEN_TYPE_FULL:
                screenModeView.setImageResource(R.drawable.screen_mode_full_display);
                screenModeGroup.check(R.id.choice_full);
                break;

            default:
                break;
        }
    }

    public void setChangeScreenListener(OnClickListener changeScreenListener) {
        this.changeScreenListener = changeScreenListener;
    }
    public void setPlayNextListener(PlayListListener playListListener) {
        this.playListListener = playListListener;
    }

    public void resetScreenMode() {
        // Only the global show type changes. Neither the texture view nor this view's icon is
        // refreshed here.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
    }

    @Override
    protected void hideAllWidget() {
        Log.d(TAG, "hideAllWidget: ");
        super.hideAllWidget();
        changeScreenButton.setVisibility(INVISIBLE);
        voiceCheckBox.setVisibility(INVISIBLE);
        // Dismissing the popup here keeps the aspect menu from floating over a player whose
        // controls are hidden.
        screenModePopup.dismiss();
        setNavButtonsHidden(true);
        setViewShowState(lockScreenButton, INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick: ");
        super.onClick(v);
        // super handles the base widgets first. The screen button goes to its own listener;
        // otherwise the view id selects previous or next, and other views do nothing.
        if (changeScreenListener != null && v == changeScreenButton) {
            changeScreenListener.onClick(v);
        } else if (playListListener != null) {
            if (v.getId() == R.id.video_last) {
                playListListener.onPlayLast();
            } else if (v.getId() == R.id.video_next) {
                playListListener.onPlayNext();
            }
        }
    }

    @Override
    protected void lockTouchLogic() {
        Log.d(TAG, "lockTouchLogic: " + mLockCurScreen);
        // Toggles the lock. Locking hides every control at once, and setIsTouchWiget then receives
        // the inverse of the lock flag.
        if (mLockCurScreen) {
            lockScreenButton.setActivated(false);
            mLockCurScreen = false;
        } else {
            lockScreenButton.setActivated(true);
            mLockCurScreen = true;
            hideAllWidget();
        }
        setIsTouchWiget(!mLockCurScreen);
        StatisticsManager.getInstance().sendWithExtra("player", "click_lock", mLockCurScreen ? "lock" : "unlock", false);
    }

    @Override
    protected void updateStartImage() {
        Log.d(TAG, "updateStartImage: ");
        super.updateStartImage();
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Log.d(TAG, "startWindowFullscreen: ");
        // The cast holds because the base creates the full-screen player from this class.
        // Listeners and the nav-hide flag are handed over so that buttons on the new player reach
        // the same callbacks.
        GsyVideoPlayerView gsyVideoPlayerView = (GsyVideoPlayerView)super.startWindowFullscreen(context, actionBar, statusBar);
        gsyVideoPlayerView.setChangeScreenListener(changeScreenListener);
        gsyVideoPlayerView.setPlayNextListener(playListListener);
        gsyVideoPlayerView.setForceNextLastHide(forceNextLastHide);
        // Re-applies the shared mute state to the stream and to this instance's box.
        refreshVoiceState();
        return gsyVideoPlayerView;
    }
    @Override
    protected void touchLongPress(MotionEvent e) {
        Log.d(TAG, "touchLongPress: e:" + e.getAction());
        super.touchLongPress(e);
    }

    @Override
    public void onAutoCompletion() {
        Log.d(TAG, "onAutoCompletion: ");
        super.onAutoCompletion();
        // Finishing a video advances the playlist when a listener is set.
        if (playListListener != null) {
            playListListener.onPlayNext();
        }
    }

    /**
     * Landscape enters full screen if it is not already active. Portrait leaves full screen unless
     * the full screen is vertical because of the video size. The listener is told about portrait
     * in both of those cases.
     */
    public void handleOrientationChange(Activity activity, Configuration newConfig, VideoOrientationListener videoOrientationListener, boolean actionBar, boolean statusBar) {
        Log.d(TAG, "onConfigurationChanged: ");
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(!this.isIfCurrentIsFullscreen()) {
                this.startWindowFullscreen(activity, actionBar, statusBar);
            }
        } else {
            if(this.isIfCurrentIsFullscreen() && !this.isVerticalFullByVideoSize()) {
                this.backFromFull(activity);
            }

            if(videoOrientationListener != null) {
                videoOrientationListener.setPortrait(true);
            }
        }
    }

    @Override
    public void changeScreenMode(int index) {
        String paramValue = "adapt";
        GSYVideoType.setShowType(index);
        changeTextureViewShowType();
        resetDismissTimer();
        syncScreenModeUi();
        switch (index) {
            case GSYVideoType.SCREEN_TYPE_16_9:
                paramValue = "16:9";
                break;
            case GSYVideoType.SCREEN_TYPE_4_3:
                paramValue = "4:3";
                break;
            case GSYVideoType.SCREEN_TYPE_FULL:
                paramValue = "full";
                break;
            case GSYVideoType.SCREEN_TYPE_DEFAULT:
                break;
            default:
                return;
        }
        StatisticsManager.getInstance().sendWithExtra("player", "click_screen_mode", paramValue, false);
    }

    /**
     * Called for the previous and next buttons, and onPlayNext also runs on auto-completion.
     */
    public interface PlayListListener {
        void onPlayNext();
        void onPlayLast();
    }
}
