/*
 * Binds the bottom delete item layout, exposing cancel and confirm text views and a description
 * text view under a ConstraintLayout root. inflate creates the layout and hands its root to bind.
 * bind looks up the three children in order and throws a NullPointerException naming the first one
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ItemBottomDeleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView textCancel;

    @NonNull
    public final TextView textConfirm;

    /**
     * Filled from R.id.textViewDes, so a missing view is reported as textViewDes and not as
     * textDes.
     */
    @NonNull
    public final AppCompatTextView textDes;

    private ItemBottomDeleteBinding(
        @NonNull ConstraintLayout root,
        @NonNull TextView textCancel,
        @NonNull TextView textConfirm,
        @NonNull AppCompatTextView textDes
        ) {
        this.root = root;
        this.textCancel = textCancel;
        this.textConfirm = textConfirm;
        this.textDes = textDes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemBottomDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemBottomDeleteBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. Attaching is done below so that bind
        // gets the inflated root.
        View root = inflater.inflate(R.layout.item_bottom_delete, parent, false);
        // attachToParent set to true with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemBottomDeleteBinding.bind(root);
    }

    @NonNull
    public static ItemBottomDeleteBinding bind(@NonNull View view) {
        // Holds the name of the first required view that is not found.
        String missingId;
        missingId: {
            missingId = "textCancel";
            TextView textCancel = view.findViewById(R.id.textCancel);
            if (textCancel == null) {
                break missingId;
            }

            missingId = "textConfirm";
            TextView textConfirm = view.findViewById(R.id.textConfirm);
            if (textConfirm == null) {
                break missingId;
            }

            missingId = "textViewDes";
            AppCompatTextView textViewDes = view.findViewById(R.id.textViewDes);
            if (textViewDes == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new ItemBottomDeleteBinding((ConstraintLayout) view, textCancel, textConfirm,
                textViewDes);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
