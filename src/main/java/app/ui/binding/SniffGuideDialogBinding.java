/*
 * Binds dialog_fragment_sniff_guide: a FrameLayout root with a guide image, a tap image and a text
 * view, all AppCompat widgets. inflate delegates to bind, which resolves the three children in
 * order and returns a binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class SniffGuideDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * All three fields are final and set only in the private constructor, so a binding always
     * points at the views found by bind.
     */
    @NonNull
    public final AppCompatImageView sniffGuideImage;

    @NonNull
    public final AppCompatImageView sniffGuideTap;

    @NonNull
    public final AppCompatTextView sniffGuideText;

    private SniffGuideDialogBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView sniffGuideImage, @NonNull AppCompatImageView sniffGuideTap,
            @NonNull AppCompatTextView sniffGuideText) {
        this.rootView = rootView;
        this.sniffGuideImage = sniffGuideImage;
        this.sniffGuideTap = sniffGuideTap;
        this.sniffGuideText = sniffGuideText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SniffGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and receives no container layout params
        // from inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SniffGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_sniff_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SniffGuideDialogBinding bind(@NonNull View rootView) {
        // Each missing view leaves the block with the name of its binding field.
        String missingId;
        missingId: {
            // A view with this ID whose object is a plain ImageView, rather than an
            // AppCompatImageView, throws ClassCastException on this assignment instead of reaching
            // the null check.
            AppCompatImageView sniffGuideImage = rootView.findViewById(R.id.sniff_guide_image);
            if (sniffGuideImage == null) {
                missingId = "sniffGuideImage";
                break missingId;
            }

            // Checked after sniffGuideImage, so when both are absent the message names
            // sniffGuideImage.
            AppCompatImageView sniffGuideTap = rootView.findViewById(R.id.sniff_guide_tap);
            if (sniffGuideTap == null) {
                missingId = "sniffGuideTap";
                break missingId;
            }

            AppCompatTextView sniffGuideText = rootView.findViewById(R.id.sniff_guide_text);
            if (sniffGuideText == null) {
                missingId = "sniffGuideText";
                break missingId;
            }

            return new SniffGuideDialogBinding((FrameLayout) rootView, sniffGuideImage,
                    sniffGuideTap, sniffGuideText);
        }
        // Example message: "Missing required view with ID: sniffGuideText".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
