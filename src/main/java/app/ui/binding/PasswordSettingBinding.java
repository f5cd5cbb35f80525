/*
 * Binds the password settings screen layout: two text buttons and a toolbar under a LinearLayout.
 * inflate builds the tree from the layout and passes the top view to bind. bind resolves the three
 * children by id in a fixed order, throws naming the first one missing, and otherwise returns a
 * binding with final references. The binding keeps no state beyond these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class PasswordSettingBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final AppCompatTextView btnChangePassword;

    @androidx.annotation.NonNull
    public final AppCompatTextView btnSecurityEmail;

    /**
     * This is the AppCompat Toolbar, so the layout must declare that class; a platform Toolbar
     * under this id would fail the cast in bind.
     */
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    private PasswordSettingBinding(
        @androidx.annotation.NonNull LinearLayout root,
        @androidx.annotation.NonNull AppCompatTextView btnChangePassword,
        @androidx.annotation.NonNull AppCompatTextView btnSecurityEmail,
        @androidx.annotation.NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.btnChangePassword = btnChangePassword;
        this.btnSecurityEmail = btnSecurityEmail;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public static PasswordSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Detached inflate; the caller, typically an activity setting its content, places the
        // returned root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PasswordSettingBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates with attachToParent false so the returned view is the layout's own top view;
        // attaching here needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.activity_password_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static PasswordSettingBinding bind(@androidx.annotation.NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // Lookups stop at the first miss, so with both buttons absent the message names only
            // "btnChangePassword".
            id = R.id.btn_change_password;
            AppCompatTextView btnChangePassword = rootView.findViewById(id);
            if (btnChangePassword == null) {
                missingId = "btnChangePassword";
                break missingId;
            }

            id = R.id.btn_security_email;
            AppCompatTextView btnSecurityEmail = rootView.findViewById(id);
            if (btnSecurityEmail == null) {
                missingId = "btnSecurityEmail";
                break missingId;
            }

            id = R.id.toolbar;
            // The result is cast to Toolbar on assignment, so a view of another class under this
            // id throws ClassCastException instead of the missing-view error.
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                missingId = "toolbar";
                break missingId;
            }

            // The cast throws ClassCastException if the screen's top view is not a LinearLayout,
            // even when all three children exist.
            return new PasswordSettingBinding((LinearLayout) rootView, btnChangePassword,
                btnSecurityEmail, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
