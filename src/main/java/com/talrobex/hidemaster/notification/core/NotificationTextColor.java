/*
 * Finds the text colours the platform's default notification layout uses. It builds a throwaway
 * notification with marker title or content strings and inflates its contentView into a
 * FrameLayout. It then walks every view depth-first and reads the colour of the TextView showing
 * each marker. A colour stays 0 when no TextView shows its marker.
 */
package com.talrobex.hidemaster.notification.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import daemon.lib.core.notify.device.DeviceChecker;
import com.talrobex.framework.utils.function.ViewCallback;

public class NotificationTextColor {
    private final static String[] PROBLEM_MODELS = new String[]{"pro 7-h", "oppo r9tm", "mi 6", "os105", "16th"};

    /**
     * The match on Build.MODEL is case-sensitive, and DeviceChecker must also report a supported
     * device.
     */
    public static boolean isR9Device() {

        return DeviceChecker.isSupportedDevice() && !TextUtils.isEmpty(android.os.Build.MODEL) && android.os.Build.MODEL.contains("R9");
    }

    /**
     * Returns 0 when the built notification has no contentView. If several TextViews show
     * "content", the colour of the last one visited wins.
     */
    public static int getContentTextColor(Context ctx) {
        final int[] colors = {0};
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        String str = "content";
        builder.setContentText(str);

        RemoteViews contentView = builder.build().contentView;
        if (contentView == null) {
            return colors[0];
        }
        ViewGroup layout = (ViewGroup) contentView.apply(ctx, new FrameLayout(ctx));
        forEachView(layout, new ViewCallback<View, Void>() {
            @Override
            public Void apply(View view) {
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    if (TextUtils.equals(str, tv.getText())) {
                        colors[0] = tv.getCurrentTextColor();
                    }
                }
                return null;
            }
        });
        return colors[0];
    }

    /**
     * The same walk as getContentTextColor, matching the title marker "title" instead.
     */
    public static int getTitleTextColor(Context ctx) {
        final int[] colors = {0};
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        String str = "title";
        builder.setContentTitle(str);

        RemoteViews contentView = builder.build().contentView;
        if (contentView == null) {
            return 0;
        }
        ViewGroup layout = (ViewGroup) contentView.apply(ctx, new FrameLayout(ctx));
        forEachView(layout, new ViewCallback<View, Void>() {
            @Override
            public Void apply(View view) {
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    if (TextUtils.equals(str, tv.getText())) {
                        colors[0] = tv.getCurrentTextColor();
                    }
                }
                return null;
            }
        });
        return colors[0];
    }

    /**
     * 返回两个int数组，index=0 contentcolor, index=1 title color
     */
    public static int[] getTextColors(Context ctx) {
        // Unlike the single getters this returns null when there is no contentView. The same
        // inflated layout is walked twice, once for each marker, and a slot stays 0 when its
        // marker is not found.
        final int[] colors = {0, 0};
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        String str = "contentStr";
        builder.setContentText(str);

        String titileStr = "titleStr";
        builder.setContentTitle(titileStr);

        RemoteViews contentView = builder.build().contentView;
        if (contentView == null) {
            return null;
        }
        ViewGroup layout = (ViewGroup) contentView.apply(ctx, new FrameLayout(ctx));
        forEachView(layout, new ViewCallback<View, Void>() {
            @Override
            public Void apply(View view) {
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    if (TextUtils.equals(str, tv.getText())) {
                        colors[0] = tv.getCurrentTextColor();
                    }
                }
                return null;
            }
        });
        forEachView(layout, new ViewCallback<View, Void>() {
            @Override
            public Void apply(View view) {
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    if (TextUtils.equals(titileStr, tv.getText())) {
                        colors[1] = tv.getCurrentTextColor();
                    }
                }
                return null;
            }
        });
        return colors;
    }

    /**
     * Pre-order recursion: the callback sees a group before its children, and a null view or
     * callback ends that branch.
     */
    private static void forEachView(View view, ViewCallback<View, Void> callback) {
        if (view == null || callback == null) {
            return;
        }
        callback.apply(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forEachView(((ViewGroup) view).getChildAt(i), callback);
            }
        }
    }
}
