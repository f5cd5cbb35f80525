/*
 * Gives typed access to the views of fb_native_ad_layout, whose root is a RelativeLayout holding
 * an ad-choices container, title, body, sponsored label, icon, a MediaView from com.facebook.ads
 * and a call-to-action button. Callers create it through either inflate overload or call bind on a
 * view they already hold. bind resolves all seven children before the object exists, so every
 * public field is non-null for its whole life. The fields hold the very views found in the tree,
 * so changes made through them show on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.MediaView;
import com.talrobex.hidemaster.R;

public final class FbNativeAdLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adChoicesContainer;

    @NonNull
    public final TextView nativeAdBody;

    @NonNull
    public final Button nativeAdCallToAction;

    @NonNull
    public final ImageView nativeAdIcon;

    @NonNull
    public final MediaView nativeAdMedia;

    @NonNull
    public final TextView nativeAdSponsored;

    @NonNull
    public final TextView nativeAdTitle;

    private FbNativeAdLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout adChoicesContainer, @NonNull TextView nativeAdBody,
            @NonNull Button nativeAdCallToAction, @NonNull ImageView nativeAdIcon,
            @NonNull MediaView nativeAdMedia, @NonNull TextView nativeAdSponsored,
            @NonNull TextView nativeAdTitle) {
        this.rootView = rootView;
        this.adChoicesContainer = adChoicesContainer;
        this.nativeAdBody = nativeAdBody;
        this.nativeAdCallToAction = nativeAdCallToAction;
        this.nativeAdIcon = nativeAdIcon;
        this.nativeAdMedia = nativeAdMedia;
        this.nativeAdSponsored = nativeAdSponsored;
        this.nativeAdTitle = nativeAdTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FbNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent, so the root gets no layout params from a
        // container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FbNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fb_native_ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FbNativeAdLayoutBinding bind(@NonNull View rootView) {
        // Each missing view leaves the block with the name of its binding field.
        String missingId;
        // Lookups run in the declared order, so when several views are absent only the first is
        // reported: with both native_ad_body and native_ad_title missing, the message names
        // nativeAdBody.
        missingId: {
            LinearLayout adChoicesContainer = rootView.findViewById(R.id.ad_choices_container);
            if (adChoicesContainer == null) {
                missingId = "adChoicesContainer";
                break missingId;
            }

            TextView nativeAdBody = rootView.findViewById(R.id.native_ad_body);
            if (nativeAdBody == null) {
                missingId = "nativeAdBody";
                break missingId;
            }

            Button nativeAdCallToAction = rootView.findViewById(R.id.native_ad_call_to_action);
            if (nativeAdCallToAction == null) {
                missingId = "nativeAdCallToAction";
                break missingId;
            }

            ImageView nativeAdIcon = rootView.findViewById(R.id.native_ad_icon);
            if (nativeAdIcon == null) {
                missingId = "nativeAdIcon";
                break missingId;
            }

            // The declared type is enforced by a cast on assignment, so a view with this ID of
            // another class throws ClassCastException rather than reaching the null check.
            MediaView nativeAdMedia = rootView.findViewById(R.id.native_ad_media);
            if (nativeAdMedia == null) {
                missingId = "nativeAdMedia";
                break missingId;
            }

            TextView nativeAdSponsored = rootView.findViewById(R.id.native_ad_sponsored);
            if (nativeAdSponsored == null) {
                missingId = "nativeAdSponsored";
                break missingId;
            }

            TextView nativeAdTitle = rootView.findViewById(R.id.native_ad_title);
            if (nativeAdTitle == null) {
                missingId = "nativeAdTitle";
                break missingId;
            }

            // rootView is cast to RelativeLayout only here, after all seven lookups have passed.
            return new FbNativeAdLayoutBinding((RelativeLayout) rootView, adChoicesContainer,
                    nativeAdBody, nativeAdCallToAction, nativeAdIcon, nativeAdMedia,
                    nativeAdSponsored, nativeAdTitle);
        }
        // Reached only through a break, so missingId is always assigned here; the text reads, for
        // example, "Missing required view with ID: nativeAdMedia".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
