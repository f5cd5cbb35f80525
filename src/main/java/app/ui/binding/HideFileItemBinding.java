/*
 * Binds the item_hide_file row layout: a FrameLayout root with a background view, a checkbox
 * image, a folder image and a title, all exposed as final fields. inflate delegates to bind, which
 * finds each child under the root and either returns a fully populated binding or throws, naming
 * the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class HideFileItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Held as a plain View, so any view type under item_folder_bg is accepted without a cast
     * failure.
     */
    @NonNull
    public final View folderBackground;

    @NonNull
    public final AppCompatImageView folderCheckbox;

    @NonNull
    public final AppCompatImageView folderImage;

    @NonNull
    public final AppCompatTextView folderTitle;

    private HideFileItemBinding(@NonNull FrameLayout rootView, @NonNull View folderBackground,
            @NonNull AppCompatImageView folderCheckbox, @NonNull AppCompatImageView folderImage,
            @NonNull AppCompatTextView folderTitle) {
        this.rootView = rootView;
        this.folderBackground = folderBackground;
        this.folderCheckbox = folderCheckbox;
        this.folderImage = folderImage;
        this.folderTitle = folderTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HideFileItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HideFileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hide_file, parent, false);
        // addView attaches the root with the layout params the inflater built from parent, so
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HideFileItemBinding bind(@NonNull View rootView) {
        // Each missing view leaves the block with the name of its binding field.
        String missingId;
        missingId: {
            // Names reported on failure are camel-cased XML IDs and differ from the field names
            // here: a missing item_folder_imageView reports itemFolderImageView, not folderImage.
            View folderBackground = rootView.findViewById(R.id.item_folder_bg);
            if (folderBackground == null) {
                missingId = "itemFolderBg";
                break missingId;
            }

            AppCompatImageView folderCheckbox = rootView.findViewById(R.id.item_folder_checkbox);
            if (folderCheckbox == null) {
                missingId = "itemFolderCheckbox";
                break missingId;
            }

            AppCompatImageView folderImage = rootView.findViewById(R.id.item_folder_imageView);
            if (folderImage == null) {
                missingId = "itemFolderImageView";
                break missingId;
            }

            AppCompatTextView folderTitle = rootView.findViewById(R.id.item_folder_title);
            if (folderTitle == null) {
                missingId = "itemFolderTitle";
                break missingId;
            }

            // The FrameLayout cast runs last, so a root of another type throws ClassCastException
            // only after every child has been found.
            return new HideFileItemBinding((FrameLayout) rootView, folderBackground, folderCheckbox,
                    folderImage, folderTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
