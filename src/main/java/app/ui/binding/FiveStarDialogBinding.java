/*
 * Inflates or wraps the five-star rating dialog layout and gathers eleven child views into final
 * fields, among them two text buttons, a ConstraintLayout Group, a Lottie animation view, a
 * FlexboxLayout and a LucidRatingBar. inflate builds the view tree and passes it to bind. bind
 * performs every lookup before the constructor runs, so a binding exists only when all eleven were
 * found. Callers then work through the fields and through getRoot, whose root is typed as
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.ratingbar.LucidRatingBar;

/**
 * The public final fields all point into one inflated tree; contentLayout is looked up separately
 * from the root, so the two are kept in distinct fields even though both are ConstraintLayouts.
 */
public final class FiveStarDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final AppCompatTextView cancelButton;

    @androidx.annotation.NonNull
    public final AppCompatTextView submitButton;

    /**
     * Found by the ID cl_five_star_root; findViewById also matches the view it is called on, so if
     * the root carries that ID, this field and getRoot return the same object.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;

    @androidx.annotation.NonNull
    public final FlexboxLayout messageLayout;

    /**
     * A Group is a ConstraintLayout helper that refers to other views by ID, and its visibility is
     * applied to those views, so this one field lets callers show or hide that set together.
     */
    @androidx.annotation.NonNull
    public final Group starsGroup;

    @androidx.annotation.NonNull
    public final AppCompatImageView closeIcon;

    @androidx.annotation.NonNull
    public final AppCompatImageView guideFingerIcon;

    @androidx.annotation.NonNull
    public final LottieAnimationView smileyAnimation;

    @androidx.annotation.NonNull
    public final LucidRatingBar ratingBar;

    @androidx.annotation.NonNull
    public final AppCompatTextView descText;

    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;

    private FiveStarDialogBinding(
            @androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull AppCompatTextView cancelButton,
            @androidx.annotation.NonNull AppCompatTextView submitButton,
            @androidx.annotation.NonNull ConstraintLayout contentLayout,
            @androidx.annotation.NonNull FlexboxLayout messageLayout,
            @androidx.annotation.NonNull Group starsGroup,
            @androidx.annotation.NonNull AppCompatImageView closeIcon,
            @androidx.annotation.NonNull AppCompatImageView guideFingerIcon,
            @androidx.annotation.NonNull LottieAnimationView smileyAnimation,
            @androidx.annotation.NonNull LucidRatingBar ratingBar,
            @androidx.annotation.NonNull AppCompatTextView descText,
            @androidx.annotation.NonNull AppCompatTextView titleText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.messageLayout = messageLayout;
        this.starsGroup = starsGroup;
        this.closeIcon = closeIcon;
        this.guideFingerIcon = guideFingerIcon;
        this.smileyAnimation = smileyAnimation;
        this.ratingBar = ratingBar;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FiveStarDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent and returns a detached root; the caller must add it to a
        // container or hand it to a dialog itself.
        return FiveStarDialogBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FiveStarDialogBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens solely through the
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_five_star, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FiveStarDialogBinding.bind(root);
    }

    /**
     * Lookups run in the order the fields are declared, so if both the close icon and the title
     * are missing, the exception names only "ivFiveStarClose"; a failure at any step leaves no
     * partly built binding.
     */
    @androidx.annotation.NonNull
    public static FiveStarDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup first records the name of its view; a missing view breaks out to the throw below.
        String missingId;
        missingId: {
            missingId = "btnFiveStarCancel";
            AppCompatTextView cancelButton = rootView.findViewById(R.id.btn_five_star_cancel);
            if (cancelButton == null) {
                break missingId;
            }

            missingId = "btnFiveStarSubmit";
            AppCompatTextView submitButton = rootView.findViewById(R.id.btn_five_star_submit);
            if (submitButton == null) {
                break missingId;
            }

            missingId = "clFiveStarRoot";
            ConstraintLayout contentLayout = rootView.findViewById(R.id.cl_five_star_root);
            if (contentLayout == null) {
                break missingId;
            }

            missingId = "fiveStarMessageLayout";
            FlexboxLayout messageLayout = rootView.findViewById(R.id.five_star_message_layout);
            if (messageLayout == null) {
                break missingId;
            }

            missingId = "groupFiveStar";
            Group starsGroup = rootView.findViewById(R.id.group_five_star);
            if (starsGroup == null) {
                break missingId;
            }

            missingId = "ivFiveStarClose";
            AppCompatImageView closeIcon = rootView.findViewById(R.id.iv_five_star_close);
            if (closeIcon == null) {
                break missingId;
            }

            missingId = "ivFiveStarGuideFinger";
            AppCompatImageView guideFingerIcon = rootView.findViewById(R.id.iv_five_star_guide_finger);
            if (guideFingerIcon == null) {
                break missingId;
            }

            missingId = "lottieFiveStarSmiley";
            // findViewById is generic, so if this ID belongs to a view that is not a
            // LottieAnimationView, the assignment throws ClassCastException instead of reporting a
            // missing ID.
            LottieAnimationView smileyAnimation = rootView.findViewById(R.id.lottie_five_star_smiley);
            if (smileyAnimation == null) {
                break missingId;
            }

            missingId = "rbFiveStar";
            LucidRatingBar ratingBar = rootView.findViewById(R.id.rb_five_star);
            if (ratingBar == null) {
                break missingId;
            }

            missingId = "tvFiveStarDesc";
            AppCompatTextView descText = rootView.findViewById(R.id.tv_five_star_desc);
            if (descText == null) {
                break missingId;
            }

            missingId = "tvFiveStarTitle";
            AppCompatTextView titleText = rootView.findViewById(R.id.tv_five_star_title);
            if (titleText == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; AppCompatTextView appears
            // four times and AppCompatImageView twice, so swapping two of the same type would
            // still compile but bind the wrong views.
            return new FiveStarDialogBinding((ConstraintLayout) rootView, cancelButton, submitButton,
                    contentLayout, messageLayout, starsGroup, closeIcon, guideFingerIcon,
                    smileyAnimation, ratingBar, descText, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
