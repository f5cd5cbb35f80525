/*
 * Shows a download-tip bar with a check icon and a close button. setChecked swaps the icon between
 * the enabled and disabled drawables, and only when checked does it shake the bar sideways. The
 * close button first calls any listener set through setOnCloseListener, then hides the whole bar
 * with GONE. The shake animator is created on first use, reused after that, and cancelled when the
 * view leaves the window.
 */
package com.talrobex.hidemaster.ui.activity.browser.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;

/**
 * 视频下载提示条，选中时左右抖动一次
 **/
public class DownloadVideoTips extends LinearLayout {

    public TextView tips;
    private ObjectAnimator animator;
    private ImageView closeView;
    private View.OnClickListener closeListener;
    private ImageView checkedView;
    private boolean selected = false;

    private void shake() {
        if (animator == null) {
            // The keyframes move the view 60 px right, then 60 px left, then back to rest within
            // 300 ms. With repeat count 1 the run plays twice, about 600 ms in total.
            animator = ObjectAnimator.ofFloat(this, "translationX", 0.0f, 60, -60, 0).setDuration(300);
            animator.setRepeatCount(1);
        }
        // Cancelling a running shake first makes a repeated check restart from offset 0.
        if (animator.isRunning()) {
            animator.cancel();
        }

        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a shake that is still running, so the animator does not keep moving a detached
        // view.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public void setOnCloseListener(View.OnClickListener view) {
        this.closeListener = view;
    }

    public DownloadVideoTips(Context context) {
        this(context, null);
    }

    public DownloadVideoTips(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.download_tips_layout, this, true);
        tips = findViewById(R.id.tips);
        checkedView = findViewById(R.id.videoChecked);
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(view -> {
            if (closeListener != null) {
                closeListener.onClick(view);
            }
            DownloadVideoTips.this.setVisibility(GONE);
        });
        // The text view starts hidden, and nothing in this class shows it again.
        tips.setVisibility(GONE);
    }

    public void setChecked(boolean check) {
        this.selected = check;
        if (check) {
            checkedView.setImageResource(R.drawable.ic_download_video_enable);
        } else {
            checkedView.setImageResource(R.drawable.ic_download_video_disable);
        }
        if (check) {
            shake();
        }
    }

    public boolean isChecked() {
        return selected;
    }
}
