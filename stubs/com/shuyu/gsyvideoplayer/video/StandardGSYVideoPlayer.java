// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, not served): the members the app calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** The standard player: its back button closes full screen or the screen. */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    private View backButton;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public View getBackButton() {
        if (backButton == null) backButton = new View(getContext());
        return backButton;
    }
}
