/*
 * Binds a LinearLayout layout holding two TextViews, a Button, an ImageView and a MediaView from
 * an external SDK adapter package, each found under a native_ad or native_main ID. inflate builds
 * the tree and passes its root to bind, which looks the five views up in a fixed order and throws
 * on the first missing one. Because the constructor is private and called only after every lookup
 * succeeds, a holder is never returned with an unset field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.adapter.MediaView;
import com.talrobex.hidemaster.R;
import androidx.viewbinding.ViewBinding;

public final class MopubPangleNativeBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView bodyText;

    @androidx.annotation.NonNull
    public final Button callToActionButton;

    @androidx.annotation.NonNull
    public final ImageView iconImage;

    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * Found under the native_main_image ID even though its type is MediaView, not ImageView.
     */
    @androidx.annotation.NonNull
    public final MediaView mainMediaView;

    /**
     * Private so that instances come only from bind, after all five lookups have succeeded.
     */
    private MopubPangleNativeBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView bodyText, @androidx.annotation.NonNull Button callToActionButton,
            @androidx.annotation.NonNull ImageView iconImage, @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull MediaView mainMediaView) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.callToActionButton = callToActionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.mainMediaView = mainMediaView;
    }

    @androidx.annotation.NonNull
    public static MopubPangleNativeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MopubPangleNativeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the layout root rather than the parent; a given
        // parent still sets the root's layout params.
        View root = inflater.inflate(R.layout.mopub_pangle_native, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MopubPangleNativeBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records the name reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            // Order is body, call to action, icon, title, main image; it decides which name
            // appears when several views are missing.
            id = R.id.native_ad_body;
            missingId = "nativeAdBody";
            TextView bodyText = rootView.findViewById(id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.native_ad_call_to_action;
            missingId = "nativeAdCallToAction";
            Button callToActionButton = rootView.findViewById(id);
            if (callToActionButton == null) {
                break missingId;
            }

            id = R.id.native_ad_icon;
            missingId = "nativeAdIcon";
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.native_ad_title;
            missingId = "nativeAdTitle";
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.native_main_image;
            missingId = "nativeMainImage";
            // If the view under this ID is not a MediaView, the result's cast throws a
            // ClassCastException instead of returning null.
            MediaView mainMediaView = rootView.findViewById(id);
            if (mainMediaView == null) {
                break missingId;
            }

            // The root cast needs the layout root to be a LinearLayout.
            return new MopubPangleNativeBinding((LinearLayout) rootView, bodyText, callToActionButton, iconImage,
                    titleText, mainMediaView);
        }
        // Example: a layout without the title and the main image stops at the title lookup, so the
        // message ends in "nativeAdTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
