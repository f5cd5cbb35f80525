/*
 * Binds the empty-state layout, giving typed access to a LinearLayout container, an image view and
 * a description text view. inflate creates the layout and passes its root to bind. bind finds the
 * three children by id in order and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class EmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * findViewById also matches the view it is called on, so this is the same object as root when
     * the root element carries the emptyRoot id.
     */
    @NonNull
    public final LinearLayout emptyRoot;

    @NonNull
    public final AppCompatImageView imageViewEmpty;

    @NonNull
    public final AppCompatTextView textViewEmptyDes;

    private EmptyBinding(
        @NonNull LinearLayout root,
        @NonNull LinearLayout emptyRoot,
        @NonNull AppCompatImageView imageViewEmpty,
        @NonNull AppCompatTextView textViewEmptyDes
        ) {
        this.root = root;
        this.emptyRoot = emptyRoot;
        this.imageViewEmpty = imageViewEmpty;
        this.textViewEmptyDes = textViewEmptyDes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return EmptyBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so the returned root is
        // the inflated view and not the parent.
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        // A null parent combined with attachToParent set to true throws a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return EmptyBinding.bind(root);
    }

    @NonNull
    public static EmptyBinding bind(@NonNull View view) {
        // Holds the name of the first required view that is not found.
        String missingId;
        // Checks run in the order emptyRoot, imageViewEmpty, textViewEmptyDes, and only the first
        // missing name is reported.
        missingId: {
            missingId = "emptyRoot";
            LinearLayout emptyRoot = view.findViewById(R.id.emptyRoot);
            if (emptyRoot == null) {
                break missingId;
            }

            missingId = "imageViewEmpty";
            AppCompatImageView imageViewEmpty = view.findViewById(R.id.imageViewEmpty);
            if (imageViewEmpty == null) {
                break missingId;
            }

            missingId = "textViewEmptyDes";
            AppCompatTextView textViewEmptyDes = view.findViewById(R.id.textViewEmptyDes);
            if (textViewEmptyDes == null) {
                break missingId;
            }

            // The outer view must be a LinearLayout; any other type makes this cast throw
            // ClassCastException.
            return new EmptyBinding((LinearLayout) view, emptyRoot, imageViewEmpty, textViewEmptyDes
                );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
