/*
 * Binds the item_center_delete layout, a ConstraintLayout with four text views, to typed fields.
 * Both inflate overloads create the tree without attaching it and then call bind, which finds
 * textCancel, textConfirm, textMoveDesc and textViewDes in that order. The first absent view stops
 * binding with a NullPointerException naming it, so each instance that is built holds four
 * non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * ItemCenterDeleteBinding 是item_center_delete.xml的View绑定类
 *
 */
public final class ItemCenterDeleteBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Cancel and confirm are plain TextViews, so any click handling is set by the caller.
     */
    @androidx.annotation.NonNull
    public final TextView textCancel;

    @androidx.annotation.NonNull
    public final TextView textConfirm;

    @androidx.annotation.NonNull
    public final TextView textMoveDesc;

    @androidx.annotation.NonNull
    public final TextView textViewDes;

    private ItemCenterDeleteBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                    @androidx.annotation.NonNull TextView textCancel,
                                    @androidx.annotation.NonNull TextView textConfirm,
                                    @androidx.annotation.NonNull TextView textMoveDesc,
                                    @androidx.annotation.NonNull TextView textViewDes) {
        this.rootView = rootView;
        this.textCancel = textCancel;
        this.textConfirm = textConfirm;
        this.textMoveDesc = textMoveDesc;
        this.textViewDes = textViewDes;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemCenterDeleteBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemCenterDeleteBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout's root, not the parent, reaches bind; attaching
        // follows only if the caller asks for it.
        View root = inflater.inflate(R.layout.item_center_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemCenterDeleteBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // Each id matches its field name exactly, so the name in the message equals the id in the
        // layout.
        missingId:
        {
            missingId = "textCancel";
            TextView textCancel = rootView.findViewById(R.id.textCancel);
            if (textCancel == null) {
                break missingId;
            }

            missingId = "textConfirm";
            TextView textConfirm = rootView.findViewById(R.id.textConfirm);
            if (textConfirm == null) {
                break missingId;
            }

            missingId = "textMoveDesc";
            TextView textMoveDesc = rootView.findViewById(R.id.textMoveDesc);
            if (textMoveDesc == null) {
                break missingId;
            }

            missingId = "textViewDes";
            TextView textViewDes = rootView.findViewById(R.id.textViewDes);
            if (textViewDes == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException after the
            // lookups have passed.
            return new ItemCenterDeleteBinding((ConstraintLayout) rootView, textCancel, textConfirm,
                    textMoveDesc, textViewDes);
        }
        // For example, a layout lacking textMoveDesc reports "Missing required view with ID:
        // textMoveDesc", because cancel and confirm were found first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
