/*
 * Lays a dimmed overlay over the activity's decor view with a white bubble just below a target
 * view. The bubble holds a text and one button. Both are chosen by the private-message flag, and
 * the same flag is passed to the listener as agree when the button is tapped. Set the target,
 * flag, radius and color before show, which rebuilds the bubble from them each time. dismiss hides
 * the overlay and detaches it.
 */
package com.talrobex.hidemaster.ui.widget;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

/**
 * Overlay over the activity that points at a target view (the message icon) with a short text and
 * one button. The button reports agree = true when it asks for notification access.
 */
public class GuideView extends FrameLayout {

    public interface OnGuideClickListener {
        void onClick(boolean agree);
    }

    private final Activity activity;
    private View targetView;
    private boolean showPrivateMsgGuideIcon;
    private OnGuideClickListener listener;
    /**
     * Used both as the bubble's corner radius and as its inner padding; left unset it is 0, which
     * gives square corners and no padding.
     */
    private int radius;
    private int bgColor = 0x99000000;

    public GuideView(Activity activity) {
        super(activity);
        this.activity = activity;
        setVisibility(GONE);
        // A clickable overlay takes the touches, so the screen under it does not react while the
        // guide shows.
        setClickable(true);
    }

    public void setTargetView(View view) {
        targetView = view;
    }

    public void setShowPrivateMsgGuideIcon(boolean show) {
        showPrivateMsgGuideIcon = show;
    }

    public void setOnclickListener(OnGuideClickListener listener) {
        this.listener = listener;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void show() {
        // Clearing first keeps repeated calls from stacking bubbles.
        removeAllViews();
        setBackgroundColor(bgColor);
        LinearLayout bubble = new LinearLayout(getContext());
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setPadding(radius, radius, radius, radius);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(radius);
        bubble.setBackground(bg);
        TextView text = new TextView(getContext());
        text.setText(showPrivateMsgGuideIcon ? R.string.apps_allow_message_access : R.string.apps_hidden_apps_intro);
        Button button = new Button(getContext());
        button.setText(showPrivateMsgGuideIcon ? R.string.permission_permit : R.string.ok);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(showPrivateMsgGuideIcon);
            }
        });
        bubble.addView(text);
        bubble.addView(button);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP);
        if (targetView != null) {
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            // Starts the bubble just below the target: a target at y 200 in the window, 96 px
            // tall, gives a margin of 296.
            lp.topMargin = location[1] + targetView.getHeight();
        }
        addView(bubble, lp);
        // Attached only once, so a second show reuses the attached overlay; after dismiss it is
        // attached again.
        if (getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
