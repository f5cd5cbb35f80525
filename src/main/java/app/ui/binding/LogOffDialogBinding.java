/*
 * Binds the log-off dialog layout: four text views, namely cancel, description, confirm and title,
 * under a ConstraintLayout. inflate creates the tree from the layout resource and passes the top
 * view to bind. bind finds each text view by id in a fixed order. It throws at the first one
 * missing, and otherwise returns a binding with final references. No state is shared between
 * instances, and nothing changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class LogOffDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final TextView cancel;

    @androidx.annotation.NonNull
    public final TextView desc;

    @androidx.annotation.NonNull
    public final TextView logOff;

    @androidx.annotation.NonNull
    public final TextView title;

    private LogOffDialogBinding(
        @androidx.annotation.NonNull ConstraintLayout root,
        @androidx.annotation.NonNull TextView cancel,
        @androidx.annotation.NonNull TextView desc,
        @androidx.annotation.NonNull TextView logOff,
        @androidx.annotation.NonNull TextView title
    ) {
        this.root = root;
        this.cancel = cancel;
        this.desc = desc;
        this.logOff = logOff;
        this.title = title;
    }

    @androidx.annotation.NonNull
    public static LogOffDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate; the caller places the returned root, for example as
        // dialog content.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LogOffDialogBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates with attachToParent false so the returned view is the dialog's own top view;
        // attaching afterwards needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.dialog_log_off_layout, parent, false);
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
    public static LogOffDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // Lookups stop at the first miss, so with both cancel and log_off absent, the message
            // names only "cancel".
            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                missingId = "cancel";
                break missingId;
            }

            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                missingId = "desc";
                break missingId;
            }

            id = R.id.log_off;
            TextView logOff = rootView.findViewById(id);
            if (logOff == null) {
                missingId = "logOff";
                break missingId;
            }

            // The title id comes from a library's R class, not the app's, so the layout's title
            // view must carry that same id to be found.
            id = com.mopub.mobileads.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                missingId = "title";
                break missingId;
            }

            // The cast throws ClassCastException if the dialog's top view is not a
            // ConstraintLayout, even when all four text views were found.
            return new LogOffDialogBinding((ConstraintLayout) rootView, cancel, desc, logOff,
                title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
