/*
 * Binds activity_note_edit: a LinearLayout root containing a navigation bar with back and done
 * images, title and content text fields, and a placeholder view. The constructor is private, so
 * the static factories are the only way to get an instance. bind checks all six children before
 * constructing one, so code holding a NoteEditBinding can read titleEdit and contentEdit without
 * null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class NoteEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final ImageView navBack;

    @NonNull
    public final RelativeLayout navBar;

    @NonNull
    public final ImageView noteDone;

    /**
     * Typed as a plain View, so its lookup never fails on class, only on absence.
     */
    @NonNull
    public final View placeholder;

    @NonNull
    public final EditText titleEdit;

    private NoteEditBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEdit,
            @NonNull ImageView navBack, @NonNull RelativeLayout navBar, @NonNull ImageView noteDone,
            @NonNull View placeholder, @NonNull EditText titleEdit) {
        this.rootView = rootView;
        this.contentEdit = contentEdit;
        this.navBack = navBack;
        this.navBar = navBar;
        this.noteDone = noteDone;
        this.placeholder = placeholder;
        this.titleEdit = titleEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false even when a parent is given, so the view is added at
        // most once, by the addView below.
        View root = inflater.inflate(R.layout.activity_note_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteEditBinding bind(@NonNull View rootView) {
        // Each missing view leaves the block with the name of its binding field.
        String missingId;
        missingId: {
            // The content field is looked up before the title field, so a layout missing both
            // reports contentEdit.
            EditText contentEdit = rootView.findViewById(R.id.content_edit);
            if (contentEdit == null) {
                missingId = "contentEdit";
                break missingId;
            }

            ImageView navBack = rootView.findViewById(R.id.nav_back);
            if (navBack == null) {
                missingId = "navBack";
                break missingId;
            }

            RelativeLayout navBar = rootView.findViewById(R.id.nav_bar);
            if (navBar == null) {
                missingId = "navBar";
                break missingId;
            }

            ImageView noteDone = rootView.findViewById(R.id.note_done);
            if (noteDone == null) {
                missingId = "noteDone";
                break missingId;
            }

            // Every ID here is required; a layout variant without placeholder makes bind throw
            // even if the other five views exist.
            View placeholder = rootView.findViewById(R.id.placeholder);
            if (placeholder == null) {
                missingId = "placeholder";
                break missingId;
            }

            EditText titleEdit = rootView.findViewById(R.id.title_edit);
            if (titleEdit == null) {
                missingId = "titleEdit";
                break missingId;
            }

            return new NoteEditBinding((LinearLayout) rootView, contentEdit, navBack, navBar,
                    noteDone, placeholder, titleEdit);
        }
        // When every view is present this line is never reached; otherwise the message reads, for
        // example, "Missing required view with ID: noteDone".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
