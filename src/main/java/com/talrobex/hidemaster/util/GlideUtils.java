/*
 * Loads images into an ImageView with Glide from a URL or a drawable resource id, and can prefetch
 * a URL into Glide's caches on a background thread. Every display method turns off animation and
 * caches the source data on disk. In the three plain display methods the boolean parameter does
 * not change animation; it only chooses memory caching, so true uses the memory cache and false
 * skips it. The GIF methods return the Glide Request so callers can hold on to it, or null when
 * the input is rejected before any request starts.
 */
package com.talrobex.hidemaster.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talrobex.framework.utils.log.LogUtils;

import java.util.concurrent.ExecutionException;

public final class GlideUtils {

    /**
     * Both calls in this chain bind the request to the view's context, so Glide stops or clears it
     * with that context's lifecycle; the image is center-cropped to fill the view.
     */
    public static void loadImage(ImageView imageView, String url, boolean dontAnimate) {
        Glide.with(imageView.getContext())
                .load(url)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(!dontAnimate)
                .into(imageView);
    }

    /**
     * 加载资源id对应的图片进行显示
     */
    public static void loadImageResource(ImageView imageView, int imageRes, boolean dontAnimate) {
        Glide.with(imageView.getContext())
                .load(imageRes)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(!dontAnimate)
                .into(imageView);
    }


    /**
     * The placeholder drawable shows while the URL loads, and the error drawable replaces it if
     * the load fails; caching follows the same rule as loadImage.
     */
    public static void loadImageWithPlaceholder(ImageView imageView, String url, int placeholderDrawable, int error, boolean dontAnimate) {

        Glide.with(imageView.getContext())
                .load(url)
                .dontAnimate()
                .centerCrop()
                .error(error)
                .placeholder(placeholderDrawable)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(!dontAnimate)
                .into(imageView);

    }

    /**
     * A null or empty URL returns null and starts nothing. Otherwise the URL is decoded as a GIF,
     * always skipping the memory cache, and the Request attached to the view is returned.
     */
    public static Request loadImageTarget(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            return Glide.with(imageView.getContext())
                    .load(url)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(true)
                    .into(imageView).getRequest();
        }
        return null;
    }

    /**
     * Glide's get() blocks until the load ends, so the work runs on a background thread. The
     * application context keeps the request from being tied to an activity's lifecycle.
     */
    public static void preloadImageInBackground(Context context, String url) {
        com.talrobex.framework.utils.ThreadUtils.runInBackground(() -> {
            if (!TextUtils.isEmpty(url)) {
                try {
                    Glide.with(context.getApplicationContext())
                            .load(url)
                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                } catch (ExecutionException e) {
                    // Failures are only printed; callers get no signal that the prefetch failed.
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载资源id对应的gif，加载失败时输出日志
     */
    @Nullable
    public static Request loadImageWithListener(Activity context, ImageView imageView, int imageRes) {

        // Resource ids of zero or below are treated as absent and return null without loading.
        if (imageRes > 0) {

            return Glide.with(context).load(imageRes).asGif().dontAnimate().listener(new RequestListener<Integer, GifDrawable>() {
                @Override
                public boolean onException(Exception e, Integer model, Target<GifDrawable> target, boolean isFirstResource) {
                    // Returning false leaves Glide's normal error handling in place; this listener
                    // only adds a debug log line.
                    LogUtils.debug("GlideUtils", "handle load exception: " + (e != null ? e.getMessage() : "unknown") + "model: " + model);
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Integer model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // Returning false lets Glide set the decoded GIF on the view itself.
                    return false;
                }
            }).into(imageView).getRequest();
        }

        return null;
    }


}
