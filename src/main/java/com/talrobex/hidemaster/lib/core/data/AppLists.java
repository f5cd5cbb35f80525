package com.talrobex.hidemaster.lib.core.data;

import java.util.HashSet;
import java.util.Set;

/**
 * Class names the monitor treats specially.
 */
public class AppLists {
    /** Screens that never count as a foreground change (system overlays over the current app). */
    public static final Set<String> ignoredComponents = new HashSet<>();
    /** The lock screens: the tracked app changes, but no switch is reported. */
    public static final Set<String> lockedComponents = new HashSet<>();

    static {
        ignoredComponents.add("com.android.systemui.recents.RecentsActivity");
        ignoredComponents.add("com.android.internal.app.ResolverActivity");
        ignoredComponents.add("com.android.internal.app.ChooserActivity");
        lockedComponents.add("com.talrobex.hidemaster.ui.activity.lock.PrivacySpaceLockVerifyActivity");
        lockedComponents.add("com.talrobex.hidemaster.lib.core.ui.activity.FingerprintActivity");
    }
}
