/*
 * Binds the hide-file result item layout, holding an image view, a confirm text view and a plain
 * text view under a ConstraintLayout root. inflate inflates the layout and delegates to bind. bind
 * finds the children by id in the order imageView, textConfirm, textView and throws a
 * NullPointerException naming the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ItemHideFileResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textConfirm;

    @NonNull
    public final TextView textView;

    private ItemHideFileResultBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView imageView,
        @NonNull TextView textConfirm,
        @NonNull TextView textView
        ) {
        this.root = root;
        this.imageView = imageView;
        this.textConfirm = textConfirm;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemHideFileResultBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemHideFileResultBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHideFileResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so the value returned is the layout root. The parent only
        // contributes layout params.
        View root = inflater.inflate(R.layout.item_hide_file_result, parent, false);
        // A null parent here with attachToParent set to true throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemHideFileResultBinding.bind(root);
    }

    @NonNull
    public static ItemHideFileResultBinding bind(@NonNull View view) {
        // Holds the name of the first required view that is not found.
        String missingId;
        // Each failed lookup breaks to the throw with missingId still set to the name assigned
        // just before it.
        missingId: {
            missingId = "imageView";
            ImageView imageView = view.findViewById(R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            missingId = "textConfirm";
            TextView textConfirm = view.findViewById(R.id.textConfirm);
            if (textConfirm == null) {
                break missingId;
            }

            missingId = "textView";
            TextView textView = view.findViewById(R.id.textView);
            if (textView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout.
            return new ItemHideFileResultBinding((ConstraintLayout) view, imageView, textConfirm,
                textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
