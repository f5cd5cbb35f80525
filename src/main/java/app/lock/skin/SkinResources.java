package app.lock.skin;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Named resources of the current skin: none without a skin package.
 */
public class SkinResources {
    public Drawable getDrawable(String name) {
        return null;
    }

    public int getColor(String name) {
        return 0;
    }

    public int getDimension(String name) {
        return 0;
    }

    public Typeface getTypeface(String name) {
        return null;
    }
}
