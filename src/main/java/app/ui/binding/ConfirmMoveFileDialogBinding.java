/*
 * Binds the move-confirmation dialog layout, resolving a MaxHeightRecyclerView, cancel and confirm
 * texts and a message text into final fields. inflate delegates to bind, which looks up the four
 * children in a fixed order and stops at the first one that is absent, throwing with its name.
 * Only when all four resolve does it build the binding around the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.MaxHeightRecyclerView;

public final class ConfirmMoveFileDialogBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * The binding only holds this list reference and sets no adapter or data on it.
     */
    @androidx.annotation.NonNull
    public final MaxHeightRecyclerView recycler;

    @androidx.annotation.NonNull
    public final TextView cancelText;

    @androidx.annotation.NonNull
    public final TextView confirmText;

    @androidx.annotation.NonNull
    public final TextView messageText;

    private ConfirmMoveFileDialogBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull MaxHeightRecyclerView recycler, @androidx.annotation.NonNull TextView cancelText, @androidx.annotation.NonNull TextView confirmText, @androidx.annotation.NonNull TextView messageText) {
        this.root = rootView;
        this.recycler = recycler;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.messageText = messageText;
    }

    @androidx.annotation.NonNull
    public static ConfirmMoveFileDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ConfirmMoveFileDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_confirm_move_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ConfirmMoveFileDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // Lookups run in declaration order. With recyclerView and textCancel present but
        // textConfirm absent, the block breaks at the third check and names textConfirm, and
        // textView is never looked up.
        String missingId;
        missingId:
        {
            missingId = "recyclerView";
            MaxHeightRecyclerView recycler = rootView.findViewById(R.id.recyclerView);
            if (recycler == null) {
                break missingId;
            }

            missingId = "textCancel";
            TextView cancelText = rootView.findViewById(R.id.textCancel);
            if (cancelText == null) {
                break missingId;
            }

            missingId = "textConfirm";
            TextView confirmText = rootView.findViewById(R.id.textConfirm);
            if (confirmText == null) {
                break missingId;
            }

            missingId = "textView";
            TextView messageText = rootView.findViewById(R.id.textView);
            if (messageText == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null.
            return new ConfirmMoveFileDialogBinding((ConstraintLayout) rootView, recycler, cancelText, confirmText, messageText);
        }
        // A missing view is reported as a NullPointerException, so callers that want to handle it
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
