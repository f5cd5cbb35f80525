/*
 * Binds a dialog layout that holds a cancel image, previous and next images, four point images and
 * a ViewPager of guide images, giving callers typed references instead of repeated lookups. Either
 * inflate overload inflates the layout and passes its root to bind. bind looks up each required
 * view by id and builds the immutable holder, or throws if a view is absent. Callers that already
 * hold an inflated root can call bind directly, and the holder keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talrobex.hidemaster.R;

/**
 * View binding for the {@code dialog_browser_banner_guide} layout.
 */
public final class BrowserBannerGuideBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the given view to ConstraintLayout, so a root of
     * another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView browserBannerGuideCancel;

    @NonNull
    public final AppCompatImageView browserGuideNext;

    @NonNull
    public final AppCompatImageView browserGuidePrev;

    @NonNull
    public final AppCompatImageView point1;

    @NonNull
    public final AppCompatImageView point2;

    @NonNull
    public final AppCompatImageView point3;

    @NonNull
    public final AppCompatImageView point4;

    @NonNull
    public final ViewPager browserGuideImages;

    private BrowserBannerGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView browserBannerGuideCancel,
            @NonNull AppCompatImageView browserGuideNext,
            @NonNull AppCompatImageView browserGuidePrev, @NonNull AppCompatImageView point1,
            @NonNull AppCompatImageView point2, @NonNull AppCompatImageView point3,
            @NonNull AppCompatImageView point4, @NonNull ViewPager browserGuideImages) {
        this.rootView = rootView;
        this.browserBannerGuideCancel = browserBannerGuideCancel;
        this.browserGuideNext = browserGuideNext;
        this.browserGuidePrev = browserGuidePrev;
        this.point1 = point1;
        this.point2 = point2;
        this.point3 = point3;
        this.point4 = point4;
        this.browserGuideImages = browserGuideImages;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent.
     */
    @NonNull
    public static BrowserBannerGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout parameters from a parent and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for {@code parent}, adding it there when {@code attachToParent} is set.
     */
    @NonNull
    public static BrowserBannerGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflated root itself is returned, not
        // the parent, and can be handed to bind. A non-null parent still supplies layout
        // parameters for the root.
        View root = inflater.inflate(R.layout.dialog_browser_banner_guide, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated {@code dialog_browser_banner_guide} layout.
     *
     * @throws NullPointerException if any required view is not found.
     *                              The exception's message will indicate what view.
     */
    @NonNull
    public static BrowserBannerGuideBinding bind(@NonNull View rootView) {
        // Each missing view leaves the block with its name for the error message.
        String missingId;
        int id;
        // Each lookup assigns missingId and breaks out of this labeled block at the first absent
        // view, which skips the constructor and reaches the throw below. If every view is found,
        // the return exits before the throw.
        missingId:
        {
            id = R.id.iv_browser_banner_guide_cancel;
            AppCompatImageView browserBannerGuideCancel = rootView.findViewById(id);
            if (browserBannerGuideCancel == null) {
                // Message names follow the id resource in camel case, so this one reads
                // ivBrowserBannerGuideCancel, not the field name browserBannerGuideCancel.
                missingId = "ivBrowserBannerGuideCancel";
                break missingId;
            }

            id = R.id.iv_browser_guide_next;
            AppCompatImageView browserGuideNext = rootView.findViewById(id);
            if (browserGuideNext == null) {
                missingId = "ivBrowserGuideNext";
                break missingId;
            }

            id = R.id.iv_browser_guide_prev;
            AppCompatImageView browserGuidePrev = rootView.findViewById(id);
            if (browserGuidePrev == null) {
                missingId = "ivBrowserGuidePrev";
                break missingId;
            }

            id = R.id.point1;
            AppCompatImageView point1 = rootView.findViewById(id);
            if (point1 == null) {
                missingId = "point1";
                break missingId;
            }

            id = R.id.point2;
            AppCompatImageView point2 = rootView.findViewById(id);
            if (point2 == null) {
                missingId = "point2";
                break missingId;
            }

            id = R.id.point3;
            AppCompatImageView point3 = rootView.findViewById(id);
            if (point3 == null) {
                missingId = "point3";
                break missingId;
            }

            id = R.id.point4;
            AppCompatImageView point4 = rootView.findViewById(id);
            if (point4 == null) {
                missingId = "point4";
                break missingId;
            }

            id = R.id.vp_browser_guide_images;
            ViewPager browserGuideImages = rootView.findViewById(id);
            if (browserGuideImages == null) {
                missingId = "vpBrowserGuideImages";
                break missingId;
            }

            // Reached only when all eight lookups returned non-null views, which is what backs the
            // NonNull fields.
            return new BrowserBannerGuideBinding((ConstraintLayout) rootView,
                    browserBannerGuideCancel, browserGuideNext, browserGuidePrev, point1, point2,
                    point3, point4, browserGuideImages);
        }
        // Only the first missing view in lookup order is reported. With point2 and point4 both
        // absent, the message is "Missing required view with ID: point2".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
