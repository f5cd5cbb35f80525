package shared.model.common.app.entity;

import android.graphics.drawable.Drawable;

/**
 * An app of the hidden-app space (also named core.data.base.hide.model.AppInfo and d.e.b.h.b.b):
 * either cloned into the virtual space (virtualInstalled) or installed on the device and selectable.
 */
public class AppInfo {
    public String packageName;
    public String label;
    public boolean virtualInstalled;
    public Drawable icon;
    /** APK of the installed app, the source of the clone. */
    public String filePath;
    public String iconPath;
    private boolean launchPending;

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public String getFilePath() {
        return filePath != null ? filePath : packageName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public boolean isLaunchPending() {
        return launchPending;
    }

    public void setLaunchPending(boolean pending) {
        launchPending = pending;
    }
}
