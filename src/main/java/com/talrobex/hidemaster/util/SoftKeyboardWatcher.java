/*
 * Detects when the soft keyboard opens or closes by measuring the visible height of an activity's
 * window on every global layout pass. The constructor registers a layout listener on the decor
 * view; setKeyboardListener supplies the callback; detach removes the layout listener and drops
 * both references. previousVisibleHeight and lastOrientation carry the baseline between layout
 * passes, and only a height change larger than 200 pixels counts as a keyboard event.
 */
package com.talrobex.hidemaster.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

/**
 * 软键盘状态监听
 **/
public class SoftKeyboardWatcher {

    private KeyboardHeightListener keyboardListener;
    private View decorView;
    /**
     * Zero means no baseline has been recorded yet.
     */
    int previousVisibleHeight;
    private int lastOrientation;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SoftKeyboardWatcher(Activity activity) {
        lastOrientation = activity.getResources().getConfiguration().orientation;
        // When the activity is null or finishing, no listener is registered and the watcher never
        // reports anything.
        if (activity != null && !activity.isFinishing()) {
            this.decorView = activity.getWindow().getDecorView();
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (decorView == null) {
                        return;
                    }
                    Rect rect = new Rect();
                    decorView.getWindowVisibleDisplayFrame(rect);
                    int displayHeight = rect.height();
                    // The first layout pass only records the baseline height.
                    if (previousVisibleHeight == 0) {
                        previousVisibleHeight = displayHeight;
                        return;
                    }
                    // A rotation changes the visible height without a keyboard, so the new height
                    // becomes the baseline and no event fires.
                    if (lastOrientation != activity.getResources().getConfiguration().orientation) {
                        lastOrientation = activity.getResources().getConfiguration().orientation;
                        previousVisibleHeight = displayHeight;
                        return;
                    }
                    if (previousVisibleHeight == displayHeight) {
                        return;
                    }
                    // Example: the baseline is 2000 and the new height is 1200, so the drop is
                    // 800, which exceeds 200, onKeyboardShown(800) fires and 1200 becomes the
                    // baseline. A change of 200 or less, such as 60, fires nothing and leaves the
                    // baseline unchanged.
                    if (previousVisibleHeight - displayHeight > 200) {
                        if (keyboardListener != null) {
                            keyboardListener.onKeyboardShown(previousVisibleHeight - displayHeight);
                        }
                        previousVisibleHeight = displayHeight;
                        return;
                    }
                    if (displayHeight - previousVisibleHeight > 200) {
                        if (keyboardListener != null) {
                            keyboardListener.onKeyboardHidden(displayHeight - previousVisibleHeight);
                        }
                        previousVisibleHeight = displayHeight;
                    }
                }
            };
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public void setKeyboardListener(KeyboardHeightListener listener) {
        keyboardListener = listener;
    }

    /**
     * Pass the same activity the watcher was built with, or the stored layout listener is not the
     * one removed.
     */
    public void detach(@NonNull Activity activity) {
        if (activity.getWindow() != null && activity.getWindow().getDecorView() != null && activity.getWindow().getDecorView().getViewTreeObserver() != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        keyboardListener = null;
        decorView = null;
    }

    public static void attach(Activity activity, KeyboardHeightListener listener) {
        new SoftKeyboardWatcher(activity).setKeyboardListener(listener);
    }

    public interface KeyboardHeightListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }
}
