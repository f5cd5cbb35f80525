/*
 * Binds one import-file list row whose root is the custom ImportFileView, exposing its icon and
 * its title and description labels. inflate builds item_import_file and passes it to bind. bind
 * finds three views by id and will not build a holder if any of them is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.adaptermvp.importfile.ImportFileView;

public final class ImportFileItemBinding implements ViewBinding {
    /**
     * Typed as ImportFileView, so getRoot hands callers the custom row view without a cast.
     */
    @NonNull
    private final ImportFileView rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textViewDes;
    @NonNull
    public final TextView textViewTitle;

    private ImportFileItemBinding(@NonNull ImportFileView rootView, @NonNull ImageView imageView, @NonNull TextView textViewDes, @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textViewDes = textViewDes;
        this.textViewTitle = textViewTitle;
    }

    @NonNull
    public static ImportFileItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row carries no container layout params until it is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImportFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; when attachToParent is true it must be non-null
        // for the addView call.
        View root = inflater.inflate(R.layout.item_import_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ImportFileView getRoot() {
        return rootView;
    }

    @NonNull
    public static ImportFileItemBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in order: imageView, textViewDes, textViewTitle. A row missing the last two
        // reports textViewDes.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView);
        if (imageView != null) {
            TextView textViewDes = (TextView) rootView.findViewById(R.id.textViewDes);
            if (textViewDes != null) {
                TextView textViewTitle = (TextView) rootView.findViewById(R.id.textViewTitle);
                if (textViewTitle != null) {
                    // The inflated root must be an ImportFileView or a subclass of it, otherwise
                    // this cast throws a ClassCastException.
                    return new ImportFileItemBinding((ImportFileView) rootView, imageView, textViewDes, textViewTitle);
                }
                missingId = "textViewTitle";
            } else {
                missingId = "textViewDes";
            }
        } else {
            missingId = "imageView";
        }
        // The message names the field, such as "Missing required view with ID: imageView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
