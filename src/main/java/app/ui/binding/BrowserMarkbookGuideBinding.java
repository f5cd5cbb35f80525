/*
 * Binds the browser_markbook_guide_layout tree to typed fields: a bookmark button frame, a guide
 * image and an inner relative layout, all under a LinearLayout root. inflate builds the tree and
 * delegates to bind, which looks up each child in a fixed order and stops at the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class BrowserMarkbookGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bookmarkButton;

    @NonNull
    public final ImageView guideImage;

    @NonNull
    public final RelativeLayout rootLayout;

    private BrowserMarkbookGuideBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bookmarkButton, @NonNull ImageView guideImage,
            @NonNull RelativeLayout rootLayout) {
        this.rootView = rootView;
        this.bookmarkButton = bookmarkButton;
        this.guideImage = guideImage;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrowserMarkbookGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrowserMarkbookGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Attaching is
        // left to the next step, so a non-null parent is required whenever attachToParent is true.
        View root = inflater.inflate(R.layout.browser_markbook_guide_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root passed in must be a LinearLayout, since the cast at the end would otherwise throw
     * ClassCastException after all three lookups succeed.
     */
    @NonNull
    public static BrowserMarkbookGuideBinding bind(@NonNull View rootView) {
        // Each missing view leaves the block with the name of its binding field.
        String missingId;
        missingId: {
            FrameLayout bookmarkButton = rootView.findViewById(R.id.btn_bookmark);
            if (bookmarkButton == null) {
                // The reported name follows the XML ID, not the field: a missing btn_bookmark
                // reports btnBookmark although the field is bookmarkButton.
                missingId = "btnBookmark";
                break missingId;
            }

            ImageView guideImage = rootView.findViewById(R.id.guide_image);
            if (guideImage == null) {
                missingId = "guideImage";
                break missingId;
            }

            RelativeLayout rootLayout = rootView.findViewById(R.id.root);
            if (rootLayout == null) {
                missingId = "root";
                break missingId;
            }

            return new BrowserMarkbookGuideBinding((LinearLayout) rootView, bookmarkButton,
                    guideImage, rootLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
