/*
 * Binds the email setup screen layout, a ConstraintLayout holding a confirm button, a custom
 * EmailAutoCompleteTextView, a logo image, a toolbar and two AppCompatTextViews. inflate creates
 * the tree and passes its root to bind, which finds all six children by ID in a fixed order before
 * calling the private constructor. The first lookup that returns null stops the process with a
 * NullPointerException naming that view, so a returned holder always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.EmailAutoCompleteTextView;

public final class SetupEmailBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final AppCompatButton confirmButton;

    /**
     * Typed as the custom EmailAutoCompleteTextView, so the layout must use that class under the
     * edit_email ID.
     */
    @androidx.annotation.NonNull
    public final EmailAutoCompleteTextView editEmail;

    /**
     * Found under ic_logo, the same ID name that InitViewListItemBinding uses; each lookup only
     * searches within the root passed to bind.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView logoImage;

    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    @androidx.annotation.NonNull
    public final AppCompatTextView helpDesc;

    @androidx.annotation.NonNull
    public final AppCompatTextView helpTip;

    /**
     * Private so that only bind builds instances, after all six lookups succeed.
     */
    private SetupEmailBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull AppCompatButton confirmButton,
            @androidx.annotation.NonNull EmailAutoCompleteTextView editEmail,
            @androidx.annotation.NonNull AppCompatImageView logoImage, @androidx.annotation.NonNull Toolbar toolbar,
            @androidx.annotation.NonNull AppCompatTextView helpDesc,
            @androidx.annotation.NonNull AppCompatTextView helpTip) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.editEmail = editEmail;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
        this.helpDesc = helpDesc;
        this.helpTip = helpTip;
    }

    @androidx.annotation.NonNull
    public static SetupEmailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, leaving the caller to place the returned root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SetupEmailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the layout root itself; a non-null parent still
        // sets its layout params.
        View root = inflater.inflate(R.layout.activity_setup_email, parent, false);
        // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SetupEmailBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records the name reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            // Lookups run button, email field, logo, toolbar, description, tip; the reported names
            // are these strings, such as "btnConfirm", not the field names.
            id = R.id.btn_confirm;
            missingId = "btnConfirm";
            AppCompatButton confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.edit_email;
            missingId = "editEmail";
            // A view with this ID that is not an EmailAutoCompleteTextView makes the result's cast
            // throw a ClassCastException.
            EmailAutoCompleteTextView editEmail = rootView.findViewById(id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.ic_logo;
            missingId = "icLogo";
            AppCompatImageView logoImage = rootView.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }

            // This Toolbar is the AndroidX class, so the layout's view under this ID must be that
            // class or a subclass.
            id = R.id.toolbar;
            missingId = "toolbar";
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_help_desc;
            missingId = "tvHelpDesc";
            AppCompatTextView helpDesc = rootView.findViewById(id);
            if (helpDesc == null) {
                break missingId;
            }

            id = R.id.tv_help_tip;
            missingId = "tvHelpTip";
            AppCompatTextView helpTip = rootView.findViewById(id);
            if (helpTip == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view; the root must be a ConstraintLayout
            // or this cast throws.
            return new SetupEmailBinding((ConstraintLayout) rootView, confirmButton, editEmail, logoImage, toolbar,
                    helpDesc, helpTip);
        }
        // With the logo and both help texts missing, the lookups stop at the logo and the message
        // ends in "icLogo".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
