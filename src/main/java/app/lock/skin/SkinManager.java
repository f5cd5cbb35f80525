package app.lock.skin;

import android.content.Context;

/**
 * Current lock skin. Skins are theme packages; with none applied the name is empty and the
 * app's own resources are used.
 */
public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();
    private String skinName = "";
    private SkinResources resources = new SkinResources(null);

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    /** A theme package's context, or null for no skin. */
    public void apply(String name, Context skinContext) {
        skinName = skinContext == null || name == null ? "" : name;
        resources = new SkinResources(skinContext);
    }

    public String getSkinName() {
        return skinName;
    }

    public String getCurrentSkin() {
        return skinName;
    }

    public SkinResources getSkinResources() {
        return resources;
    }
}
