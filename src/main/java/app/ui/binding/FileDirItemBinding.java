/*
 * Binds a file or folder item layout whose root is the custom FileDirView, holding two ImageViews
 * and a TextView. inflate creates the tree and hands its root to bind, which finds each child by
 * ID in turn and throws on the first one missing, so every holder it returns has all three
 * references set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.view.FileDirView;
import androidx.viewbinding.ViewBinding;

public final class FileDirItemBinding implements ViewBinding {
    /**
     * Typed as FileDirView, so getRoot lets callers use that class's own methods without a cast.
     */
    @androidx.annotation.NonNull
    private final FileDirView rootView;

    @androidx.annotation.NonNull
    public final ImageView imageView;

    @androidx.annotation.NonNull
    public final ImageView backgroundImage;

    @androidx.annotation.NonNull
    public final TextView label;

    private FileDirItemBinding(@androidx.annotation.NonNull FileDirView rootView,
            @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ImageView backgroundImage,
            @androidx.annotation.NonNull TextView label) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.backgroundImage = backgroundImage;
        this.label = label;
    }

    @androidx.annotation.NonNull
    public static FileDirItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Leaves the root detached, with no parent and no layout params from one.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FileDirItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the root itself; when a parent is given it still
        // sets the root's layout params.
        View root = inflater.inflate(R.layout.item_file_dir, parent, false);
        // True requires a non-null parent, since addView on null throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public FileDirView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FileDirItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records the name reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            // Lookups run imageView, imageViewBg, textView; the names reported are these strings,
            // not the field names backgroundImage and label.
            id = R.id.imageView;
            missingId = "imageView";
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageViewBg;
            missingId = "imageViewBg";
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.textView;
            missingId = "textView";
            TextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            // The cast needs the layout root to be a FileDirView or a subclass, otherwise a
            // ClassCastException is thrown.
            return new FileDirItemBinding((FileDirView) rootView, imageView, backgroundImage, label);
        }
        // With only the background image missing, the first lookup succeeds and the message ends
        // in "imageViewBg".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
