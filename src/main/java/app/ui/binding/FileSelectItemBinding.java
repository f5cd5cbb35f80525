/*
 * Binds the file selection list item, whose root is a FileDirSelectView holding a selection image,
 * a second image, a file image and a title text. bind looks the children up in order, stops at the
 * first absent one and throws with its name; otherwise it wraps them together with the root. The
 * inflate overloads only produce the root view and then rely on bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.view.FileDirSelectView;

public final class FileSelectItemBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final FileDirSelectView root;

    @androidx.annotation.NonNull
    public final ImageView selectImage;

    /**
     * This field keeps the lookup name imageView as it stands, while the other fields use renamed
     * forms.
     */
    @androidx.annotation.NonNull
    public final ImageView imageView;

    @androidx.annotation.NonNull
    public final ImageView fileImage;

    @androidx.annotation.NonNull
    public final TextView titleText;

    private FileSelectItemBinding(@androidx.annotation.NonNull FileDirSelectView rootView, @androidx.annotation.NonNull ImageView selectImage, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ImageView fileImage, @androidx.annotation.NonNull TextView titleText) {
        this.root = rootView;
        this.selectImage = selectImage;
        this.imageView = imageView;
        this.fileImage = fileImage;
        this.titleText = titleText;
    }

    @androidx.annotation.NonNull
    public static FileSelectItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FileSelectItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so bind is given the item root rather than the parent.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_file_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public FileDirSelectView getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FileSelectItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Example: if imageSelect and imageView resolve but imageViewFile does not, textViewTitle
        // is never looked up and the exception names imageViewFile.
        String missingId;
        missingId:
        {
            missingId = "imageSelect";
            ImageView selectImage = rootView.findViewById(R.id.imageSelect);
            if (selectImage == null) {
                break missingId;
            }

            missingId = "imageView";
            ImageView imageView = rootView.findViewById(R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            missingId = "imageViewFile";
            ImageView fileImage = rootView.findViewById(R.id.imageViewFile);
            if (fileImage == null) {
                break missingId;
            }

            missingId = "textViewTitle";
            TextView titleText = rootView.findViewById(R.id.textViewTitle);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a FileDirSelectView.
            return new FileSelectItemBinding((FileDirSelectView) rootView, selectImage, imageView, fileImage, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
