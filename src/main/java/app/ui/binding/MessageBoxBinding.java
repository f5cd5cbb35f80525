/*
 * Inflates or wraps the message box screen layout and collects its banner container, clear-all
 * button, native ad views, message list, empty-state layout and toolbar. bind looks up all seven
 * children in order. The toolbar is found as a plain View and wrapped in a
 * PrivateMessageToolbarBinding, so this binding holds a nested binding for that subtree rather
 * than the toolbar view. Nothing is constructed unless every lookup before it succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.NativeAdLayout;
import com.talrobex.hidemaster.R;

public final class MessageBoxBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final LinearLayout bannerContainer;

    @androidx.annotation.NonNull
    public final AppCompatButton clearAllButton;

    /**
     * Typed as the Facebook Audience Network NativeAdLayout; nativeRoot is a separate FrameLayout
     * field found by its own ID.
     */
    @androidx.annotation.NonNull
    public final NativeAdLayout nativeAdContainer;

    @androidx.annotation.NonNull
    public final FrameLayout nativeRoot;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * Looked up by rl_no_msg and reported as "rlNoMsg" when missing.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout noMessageLayout;

    /**
     * Holds a binding, not a view: the toolbar's children are reached through this object, and its
     * root view through toolbar.getRoot().
     */
    @androidx.annotation.NonNull
    public final PrivateMessageToolbarBinding toolbar;

    private MessageBoxBinding(
            @androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull LinearLayout bannerContainer,
            @androidx.annotation.NonNull AppCompatButton clearAllButton,
            @androidx.annotation.NonNull NativeAdLayout nativeAdContainer,
            @androidx.annotation.NonNull FrameLayout nativeRoot,
            @androidx.annotation.NonNull RecyclerView recyclerView,
            @androidx.annotation.NonNull RelativeLayout noMessageLayout,
            @androidx.annotation.NonNull PrivateMessageToolbarBinding toolbar) {
        this.root = root;
        this.bannerContainer = bannerContainer;
        this.clearAllButton = clearAllButton;
        this.nativeAdContainer = nativeAdContainer;
        this.nativeRoot = nativeRoot;
        this.recyclerView = recyclerView;
        this.noMessageLayout = noMessageLayout;
        this.toolbar = toolbar;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static MessageBoxBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached for the caller to place.
        return MessageBoxBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MessageBoxBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; a true attachToParent adds the root through
        // addView and so needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_message_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MessageBoxBinding.bind(root);
    }

    /**
     * Children are checked in field order: banner, clear button, native ad container, native root,
     * list, empty layout, toolbar; the first null one decides the message.
     */
    @androidx.annotation.NonNull
    public static MessageBoxBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup first records the name of its view; a missing view breaks out to the throw below.
        String missingId;
        missingId: {
            missingId = "bannerContainer";
            LinearLayout bannerContainer = rootView.findViewById(R.id.bannerContainer);
            if (bannerContainer == null) {
                break missingId;
            }

            missingId = "btnClearAll";
            AppCompatButton clearAllButton = rootView.findViewById(R.id.btn_clear_all);
            if (clearAllButton == null) {
                break missingId;
            }

            missingId = "nativeAdContainer";
            NativeAdLayout nativeAdContainer = rootView.findViewById(R.id.native_ad_container);
            if (nativeAdContainer == null) {
                break missingId;
            }

            missingId = "nativeRoot";
            FrameLayout nativeRoot = rootView.findViewById(R.id.native_root);
            if (nativeRoot == null) {
                break missingId;
            }

            missingId = "recyclerView";
            // ImportFileFoldersBinding uses the same R.id.recyclerView constant; each binding
            // searches only the tree passed to it, so the shared ID does not clash.
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "rlNoMsg";
            RelativeLayout noMessageLayout = rootView.findViewById(R.id.rl_no_msg);
            if (noMessageLayout == null) {
                break missingId;
            }

            missingId = "toolbar";
            // Kept as a plain View because only the nested binding needs it; a null result is
            // reported as "toolbar" before the nested bind runs.
            View toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only after the null check; nothing here catches exceptions, so any exception
            // thrown by PrivateMessageToolbarBinding.bind propagates unchanged instead of
            // producing this method's missing-ID message.
            PrivateMessageToolbarBinding binding_toolbar = PrivateMessageToolbarBinding.bind(toolbar);

            // Throws ClassCastException if the root is not a LinearLayout; by this point every
            // child, including the nested toolbar binding, already exists.
            return new MessageBoxBinding((LinearLayout) rootView, bannerContainer, clearAllButton,
                    nativeAdContainer, nativeRoot, recyclerView, noMessageLayout, binding_toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
