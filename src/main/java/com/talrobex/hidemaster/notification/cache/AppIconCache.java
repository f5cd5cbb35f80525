/*
 * Process-wide singleton that turns an installed app's icon into a Bitmap and keeps up to 64 of
 * them, keyed by package name.
 */
package com.talrobex.hidemaster.notification.cache;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import com.talrobex.framework.utils.AppContext;

/** Icons of installed apps as bitmaps, kept in a small LRU cache. */
public class AppIconCache {
    private static final AppIconCache INSTANCE = new AppIconCache();
    /**
     * LruCache's default sizeOf counts entries, so the limit is 64 icons, not 64 bytes.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(64);

    public static AppIconCache getInstance() {
        return INSTANCE;
    }

    public Bitmap getAppIcon(String packageName) {
        if (packageName == null) {
            return null;
        }
        Bitmap bitmap = cache.get(packageName);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            Drawable d = AppContext.getContext().getPackageManager().getApplicationIcon(packageName);
            // A BitmapDrawable's own bitmap is reused. Any other drawable is drawn onto a new ARGB
            // bitmap at its intrinsic size, clamped to at least 1x1 because a drawable without an
            // intrinsic size reports -1.
            if (d instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) d).getBitmap();
            } else {
                int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                d.setBounds(0, 0, w, h);
                d.draw(canvas);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package returns null without a cache entry, so the next call asks
            // PackageManager again.
            return null;
        }
        if (bitmap != null) {
            cache.put(packageName, bitmap);
        }
        return bitmap;
    }
}
