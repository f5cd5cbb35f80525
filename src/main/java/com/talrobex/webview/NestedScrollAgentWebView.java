/*
 * Passes vertical drags to a nested-scrolling parent before and after the WebView scrolls itself,
 * through NestedScrollingChildHelper. On each move it first offers the delta to the parent, then
 * lets the WebView scroll what is left, then reports the remainder. nestedOffsetY tracks how far
 * the view has moved on screen during the gesture, and each copied touch event is shifted by that
 * amount.
 */
package com.talrobex.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/** A WebView that takes part in nested scrolling, so an AppBarLayout above it collapses and expands. */
public class NestedScrollAgentWebView extends WebView implements NestedScrollingChild {
    private final NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private int lastY;
    /**
     * Sum of the window offsets the parent reported since ACTION_DOWN; it is reset on each down.
     */
    private int nestedOffsetY;

    public NestedScrollAgentWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Works on a copy so the offset correction does not change the caller's event. The copy is
        // recycled at the end.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) nestedOffsetY = 0;
        event.offsetLocation(0, nestedOffsetY);
        int y = (int) ev.getY();
        boolean handled;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy means the finger moved up: lastY 500 and y 480 give dy 20. If the
                // parent consumes 15 of it, 5 remain for the WebView.
                int dy = lastY - y;
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1];
                    event.offsetLocation(0, -offset[1]);
                    nestedOffsetY += offset[1];
                }
                // If the parent moved this view by offset[1], the next delta is measured from the
                // shifted position. Otherwise the view's own movement would be taken for finger
                // movement.
                lastY = y - offset[1];
                int oldY = getScrollY();
                handled = super.onTouchEvent(event);
                // This is how far the WebView actually scrolled; the rest of dy is offered to the
                // parent. For example, dy 5 with 2 scrolled reports 3 unconsumed.
                int scrolled = getScrollY() - oldY;
                if (dispatchNestedScroll(0, scrolled, 0, dy - scrolled, offset)) {
                    lastY -= offset[1];
                    nestedOffsetY += offset[1];
                }
                break;
            default:
                handled = super.onTouchEvent(event);
                // Every other action, including up and cancel, ends the nested scroll after the
                // WebView has handled it.
                stopNestedScroll();
                break;
        }
        event.recycle();
        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return helper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        helper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return helper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
