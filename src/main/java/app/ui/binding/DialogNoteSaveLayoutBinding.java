/*
 * Binds the dialog_note_save_layout layout, a LinearLayout root with a discard text view and a
 * save text view, to typed fields. Both inflate overloads build the tree detached and pass it to
 * bind, which requires both children and throws a NullPointerException naming the first missing
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * DialogNoteSaveLayoutBinding 是dialog_note_save_layout.xml的View绑定类
 *
 */
public final class DialogNoteSaveLayoutBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Both actions are plain TextViews, and this class sets no listeners on them, so any click
     * handling is added by the caller.
     */
    @androidx.annotation.NonNull
    public final TextView discard;

    @androidx.annotation.NonNull
    public final TextView save;

    private DialogNoteSaveLayoutBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                        @androidx.annotation.NonNull TextView discard,
                                        @androidx.annotation.NonNull TextView save) {
        this.rootView = rootView;
        this.discard = discard;
        this.save = save;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogNoteSaveLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogNoteSaveLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets this layout's root; the parent, if any, only shapes
        // the layout params until it is added below.
        View root = inflater.inflate(R.layout.dialog_note_save_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogNoteSaveLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // Discard is looked up before save, so when neither is present the message names
        // "discard".
        missingId:
        {
            missingId = "discard";
            TextView discard = rootView.findViewById(R.id.discard);
            if (discard == null) {
                break missingId;
            }

            missingId = "save";
            TextView save = rootView.findViewById(R.id.save);
            if (save == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new DialogNoteSaveLayoutBinding((LinearLayout) rootView, discard, save);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
