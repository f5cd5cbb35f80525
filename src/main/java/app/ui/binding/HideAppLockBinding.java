/*
 * Binds the hide-app lock screen layout: two HideAppLockItem rows, a DetailSwitchItem, a divider
 * view, a scroll view, a tips view and an included title bar. bind resolves the seven children in
 * order and throws with the name of the first one that is absent. The title bar is not kept as a
 * raw view; it is handed to TitleBarBinding.bind, so its own children are resolved too, and any
 * failure there comes from that call. The RelativeLayout root and all the results are stored in
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.DetailSwitchItem;
import com.talrobex.hidemaster.ui.HideAppIconTipsView;
import com.talrobex.hidemaster.ui.HideAppLockItem;

public final class HideAppLockBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout root;

    @androidx.annotation.NonNull
    public final HideAppLockItem browserItem;

    @androidx.annotation.NonNull
    public final HideAppLockItem keyboardItem;

    @androidx.annotation.NonNull
    public final DetailSwitchItem switchItem;

    /**
     * Held as a plain View, so only View methods apply without a cast.
     */
    @androidx.annotation.NonNull
    public final View line;

    @androidx.annotation.NonNull
    public final ScrollView scrollView;

    @androidx.annotation.NonNull
    public final HideAppIconTipsView tipsView;

    /**
     * A nested binding for the included title bar, not the bare view found under R.id.toolbar.
     */
    @androidx.annotation.NonNull
    public final TitleBarBinding toolbar;

    private HideAppLockBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull HideAppLockItem browserItem, @androidx.annotation.NonNull HideAppLockItem keyboardItem, @androidx.annotation.NonNull DetailSwitchItem switchItem, @androidx.annotation.NonNull View line, @androidx.annotation.NonNull ScrollView scrollView, @androidx.annotation.NonNull HideAppIconTipsView tipsView, @androidx.annotation.NonNull TitleBarBinding toolbar) {
        this.root = rootView;
        this.browserItem = browserItem;
        this.keyboardItem = keyboardItem;
        this.switchItem = switchItem;
        this.line = line;
        this.scrollView = scrollView;
        this.tipsView = tipsView;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public static HideAppLockBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HideAppLockBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view as the RelativeLayout root that bind casts.
        // With attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_hide_app_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static HideAppLockBinding bind(@androidx.annotation.NonNull View rootView) {
        // Checks run itemBrowser, itemKeyboard, itemSwitch, line, scrollView, tipsView, toolbar.
        // For example, a missing tips_view stops the block before toolbar is looked up and names
        // tipsView.
        String missingId;
        missingId:
        {
            missingId = "itemBrowser";
            HideAppLockItem browserItem = rootView.findViewById(R.id.item_browser);
            if (browserItem == null) {
                break missingId;
            }

            missingId = "itemKeyboard";
            HideAppLockItem keyboardItem = rootView.findViewById(R.id.item_keyboard);
            if (keyboardItem == null) {
                break missingId;
            }

            missingId = "itemSwitch";
            DetailSwitchItem switchItem = rootView.findViewById(R.id.item_switch);
            if (switchItem == null) {
                break missingId;
            }

            missingId = "line";
            View line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            missingId = "scrollView";
            // This id comes from a different package's R class, not the app's own. The lookup
            // succeeds only if that id is the one the layout gives its scroll view.
            ScrollView scrollView = rootView.findViewById(com.mopub.mobileads.R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            missingId = "tipsView";
            HideAppIconTipsView tipsView = rootView.findViewById(R.id.tips_view);
            if (tipsView == null) {
                break missingId;
            }

            missingId = "toolbar";
            // The view is found first as a plain View, so if it is absent the usual missing-id
            // message is thrown before any nested binding starts.
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // Any missing child inside the title bar is reported by TitleBarBinding.bind, not
            // through this block's missingId.
            TitleBarBinding binding = TitleBarBinding.bind(toolbar);

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new HideAppLockBinding((RelativeLayout) rootView, browserItem, keyboardItem, switchItem, line, scrollView, tipsView, binding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
