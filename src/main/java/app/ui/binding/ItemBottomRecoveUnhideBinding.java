/*
 * Binds a bottom panel made of four labels inside a ConstraintLayout: cancel, confirm, a move
 * description and a general description. inflate builds item_bottom_recove_unhide and hands it to
 * bind. bind looks up the four ids in order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ItemBottomRecoveUnhideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * textCancel and textConfirm are plain TextViews, and this class attaches no listeners to
     * them, so any click behaviour must be set by the code holding the binding.
     */
    @NonNull
    public final TextView textCancel;
    @NonNull
    public final TextView textConfirm;
    @NonNull
    public final TextView textMoveDesc;
    @NonNull
    public final TextView textViewDes;

    private ItemBottomRecoveUnhideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textCancel, @NonNull TextView textConfirm, @NonNull TextView textMoveDesc, @NonNull TextView textViewDes) {
        this.rootView = rootView;
        this.textCancel = textCancel;
        this.textConfirm = textConfirm;
        this.textMoveDesc = textMoveDesc;
        this.textViewDes = textViewDes;
    }

    @NonNull
    public static ItemBottomRecoveUnhideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params until it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomRecoveUnhideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is done below and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_bottom_recove_unhide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomRecoveUnhideBinding bind(@NonNull View rootView) {
        String missingId;
        // The lookup order is textCancel, textConfirm, textMoveDesc, textViewDes. If textConfirm
        // and textViewDes are both missing, the error names textConfirm.
        TextView textCancel = (TextView) rootView.findViewById(R.id.textCancel);
        if (textCancel != null) {
            TextView textConfirm = (TextView) rootView.findViewById(R.id.textConfirm);
            if (textConfirm != null) {
                TextView textMoveDesc = (TextView) rootView.findViewById(R.id.textMoveDesc);
                if (textMoveDesc != null) {
                    TextView textViewDes = (TextView) rootView.findViewById(R.id.textViewDes);
                    if (textViewDes != null) {
                        // The root must be a ConstraintLayout, or this cast throws a
                        // ClassCastException.
                        return new ItemBottomRecoveUnhideBinding((ConstraintLayout) rootView, textCancel, textConfirm, textMoveDesc, textViewDes);
                    }
                    missingId = "textViewDes";
                } else {
                    missingId = "textMoveDesc";
                }
            } else {
                missingId = "textConfirm";
            }
        } else {
            missingId = "textCancel";
        }
        // Produces, for example, "Missing required view with ID: textMoveDesc".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
