/*
 * Binds the dialog_gms_not_find_layout layout, holding its LinearLayout root and one confirm text
 * view. inflate builds the layout and passes the root to bind. bind throws a NullPointerException
 * naming confirm if that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class GmsNotFindDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView confirm;

    private GmsNotFindDialogBinding(
        @NonNull LinearLayout root,
        @NonNull TextView confirm
        ) {
        this.root = root;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static GmsNotFindDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return GmsNotFindDialogBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static GmsNotFindDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root rather than the
        // parent; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_gms_not_find_layout, parent, false);
        // If attachToParent is true and parent is null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return GmsNotFindDialogBinding.bind(root);
    }

    @NonNull
    public static GmsNotFindDialogBinding bind(@NonNull View view) {
        // Holds the name of the first required view that is not found.
        String missingId;
        missingId: {
            missingId = "confirm";
            TextView confirm = view.findViewById(R.id.confirm);
            if (confirm == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayout.
            return new GmsNotFindDialogBinding((LinearLayout) view, confirm);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
