/*
 * Wraps the views of the bookmark dialog layout in typed final fields, so callers do not repeat id
 * lookups. Either inflate overload builds the view tree from the layout resource and passes its
 * root to bind. bind finds each child by id and hands them all to the private constructor. bind
 * also works on a view tree that was inflated elsewhere. A layout that lacks any required child,
 * or whose top view is not a ConstraintLayout, makes bind throw instead of returning a partial
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class AddBookMarkDialogBinding implements ViewBinding {
    /**
     * The layout's top view, stored by bind and reachable only through getRoot.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final EditText editTextView;

    @androidx.annotation.NonNull
    public final EditText editTitle;

    @androidx.annotation.NonNull
    public final TextView textCancel;

    @androidx.annotation.NonNull
    public final TextView textConfirm;

    @androidx.annotation.NonNull
    public final TextView textView;

    /**
     * Private so that every instance comes from bind, which has already checked each view for null
     * before calling here.
     */
    private AddBookMarkDialogBinding(
        @androidx.annotation.NonNull ConstraintLayout root,
        @androidx.annotation.NonNull EditText editTextView,
        @androidx.annotation.NonNull EditText editTitle,
        @androidx.annotation.NonNull TextView textCancel,
        @androidx.annotation.NonNull TextView textConfirm,
        @androidx.annotation.NonNull TextView textView
    ) {
        this.root = root;
        this.editTextView = editTextView;
        this.editTitle = editTitle;
        this.textCancel = textCancel;
        this.textConfirm = textConfirm;
        this.textView = textView;
    }

    @androidx.annotation.NonNull
    public static AddBookMarkDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AddBookMarkDialogBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Always passes false so the inflater returns the layout's own top view rather than the
        // parent, which is what bind expects; attaching is then done by hand. A non-null parent
        // still lets the inflater build layout params for that container. attachToParent true with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_add_book_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static AddBookMarkDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // Lookups run in field order and stop at the first miss, so only one view is ever
            // named; with editTitle absent the message reads "Missing required view with ID:
            // editTitle".
            id = R.id.editTextView;
            EditText editTextView = rootView.findViewById(id);
            if (editTextView == null) {
                missingId = "editTextView";
                break missingId;
            }

            id = R.id.editTitle;
            EditText editTitle = rootView.findViewById(id);
            if (editTitle == null) {
                missingId = "editTitle";
                break missingId;
            }

            id = R.id.textCancel;
            TextView textCancel = rootView.findViewById(id);
            if (textCancel == null) {
                missingId = "textCancel";
                break missingId;
            }

            id = R.id.textConfirm;
            TextView textConfirm = rootView.findViewById(id);
            if (textConfirm == null) {
                missingId = "textConfirm";
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                missingId = "textView";
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast still throws
            // ClassCastException if the top view is not a ConstraintLayout.
            return new AddBookMarkDialogBinding((ConstraintLayout) rootView, editTextView,
                editTitle, textCancel, textConfirm, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
