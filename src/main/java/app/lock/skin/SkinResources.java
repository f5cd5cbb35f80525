/*
 * Looks up a skin package's resources by name and type. With no skin context, or no resource of
 * that name, each getter returns null or 0.
 */
package app.lock.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Named resources of the skin package (null or 0 when it has none of that name).
 */
public class SkinResources {
    /**
     * Null when no skin is applied.
     */
    private final Context skin;

    SkinResources(Context skin) {
        this.skin = skin;
    }

    private int id(String name, String type) {
        // getIdentifier returns 0 when the package has no such resource, and id returns 0 with no
        // skin, so both cases follow the same branch.
        return skin == null ? 0 : skin.getResources().getIdentifier(name, type, skin.getPackageName());
    }

    public Drawable getDrawable(String name) {
        int id = id(name, "drawable");
        return id == 0 ? null : skin.getResources().getDrawable(id, null);
    }

    public int getColor(String name) {
        int id = id(name, "color");
        // A missing color gives 0, which is the same int as fully transparent black.
        return id == 0 ? 0 : skin.getResources().getColor(id, null);
    }

    public int getDimension(String name) {
        int id = id(name, "dimen");
        // The size is returned as whole pixels, converted and rounded by getDimensionPixelSize.
        return id == 0 ? 0 : skin.getResources().getDimensionPixelSize(id);
    }

    public Typeface getTypeface(String name) {
        int id = id(name, "font");
        try {
            return id == 0 ? null : skin.getResources().getFont(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
