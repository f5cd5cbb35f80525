/*
 * Shows short toasts using the application context. showToast and showToastSafely hop to the main
 * thread when called from elsewhere, and both reuse one shared Toast, so a new message replaces
 * the text of the visible one instead of queueing. showToastThrottled makes a fresh Toast each
 * time and drops a repeat of the last text within 2500 ms.
 */
package com.talrobex.hidemaster.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;

public class ToastUtils {
    /**
     * Created on first use and then only re-texted and re-shown; reached through the main-thread
     * paths.
     */
    private static Toast currentToast;
    private static String lastMessage;
    private static long lastMessageTime;

    /**
     * Package-private delegates like this one let the anonymous Runnables call the private show
     * methods.
     */
    static void postShowToastInternal(String message) {
        showToastInternal(message);
    }

    static void postShowToastNow(String message) {
        showToastNow(message);
    }

    public static void showToast(final String message) {
        if (ThreadUtils.isMainThread()) {
            showToastNow(message);
        } else {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    postShowToastNow(message);
                }
            });
        }
    }

    private static void showToastNow(String message) {
        // Before the application context exists, the message is dropped silently.
        if (PrivacySpaceApplication.getAppContext() != null) {
            if (currentToast == null) {
                currentToast = Toast.makeText(PrivacySpaceApplication.getAppContext(), message, Toast.LENGTH_SHORT);
            } else {
                currentToast.setText(message);
            }
            currentToast.show();
        }
    }


    public static void showToastSafely(final String message) {
        if (ThreadUtils.isMainThread()) {
            showToastInternal(message);
        } else {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    postShowToastInternal(message);
                }
            });
        }
    }


    private static void showToastInternal(String message) {
        if (PrivacySpaceApplication.getAppContext() != null) {
            if (currentToast == null) {
                currentToast = Toast.makeText(PrivacySpaceApplication.getAppContext(), message, Toast.LENGTH_SHORT);
            } else {
                currentToast.setText(message);
            }
            currentToast.show();
        }
    }

    public static void showToastThrottled(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Example: "Saved" at 0 ms is shown, "Saved" at 1000 ms is dropped, and "Saved" at 3000 ms
        // is shown again. A different text is always shown and resets the timer.
        if (text.equals(lastMessage) && System.currentTimeMillis() - lastMessageTime < 2500) {
            return;
        }

        lastMessage = text;
        lastMessageTime = System.currentTimeMillis();
        Toast.makeText(PrivacySpaceApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
