/*
 * Binds a layout whose root is a GridView, exposing that root and a GridView found by id. inflate
 * builds the layout and delegates to bind. bind throws a NullPointerException naming dragGridView
 * if the lookup fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class FeedbackGridViewBinding implements ViewBinding {
    @NonNull
    private final GridView root;

    /**
     * findViewById matches the view it is called on as well, so this is the root itself when the
     * root GridView carries the dragGridView id.
     */
    @NonNull
    public final GridView dragGridView;

    private FeedbackGridViewBinding(
        @NonNull GridView root,
        @NonNull GridView dragGridView
        ) {
        this.root = root;
        this.dragGridView = dragGridView;
    }

    @Override
    @NonNull
    public GridView getRoot() {
        return this.root;
    }

    @NonNull
    public static FeedbackGridViewBinding inflate(@NonNull LayoutInflater inflater) {
        return FeedbackGridViewBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackGridViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the returned view is the layout root; the parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.feedback_grid_view, parent, false);
        // attachToParent set to true needs a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return FeedbackGridViewBinding.bind(root);
    }

    @NonNull
    public static FeedbackGridViewBinding bind(@NonNull View view) {
        // Holds the name of the first required view that is not found.
        String missingId;
        missingId: {
            missingId = "dragGridView";
            GridView dragGridView = view.findViewById(R.id.dragGridView);
            if (dragGridView == null) {
                break missingId;
            }

            // The root itself must be a GridView for this cast to succeed.
            return new FeedbackGridViewBinding((GridView) view, dragGridView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
