package app.lock.skin;

/**
 * Current lock skin. Skins are theme APKs; with none installed the name is empty and the
 * app's own resources are used.
 */
public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();
    private String skinName = "";
    private final SkinResources resources = new SkinResources();

    public static SkinManager getInstance() {
        return INSTANCE;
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
