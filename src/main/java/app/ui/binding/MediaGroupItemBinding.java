/*
 * Binds the media_group_item_layout layout to typed fields: a LinearLayout row with a check box,
 * an expand arrow, a MediaFolderView icon and a name text. Both inflate overloads create the tree
 * detached and end in bind, which finds the four children in order and throws a
 * NullPointerException naming the first absent one. Only when all four are found is the root cast
 * and the instance built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.MediaFolderView;

/**
 * MediaGroupItemBinding 是media_group_item_layout.xml的View绑定类
 *
 */
public final class MediaGroupItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final CheckBox checkBox;

    @androidx.annotation.NonNull
    public final ImageView expandArrow;

    @androidx.annotation.NonNull
    public final MediaFolderView folderIcon;

    @androidx.annotation.NonNull
    public final TextView name;

    private MediaGroupItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                  @androidx.annotation.NonNull CheckBox checkBox,
                                  @androidx.annotation.NonNull ImageView expandArrow,
                                  @androidx.annotation.NonNull MediaFolderView folderIcon,
                                  @androidx.annotation.NonNull TextView name) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.expandArrow = expandArrow;
        this.folderIcon = folderIcon;
        this.name = name;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MediaGroupItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MediaGroupItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that bind sees the row's own root; attaching to the
        // parent happens only if requested.
        View root = inflater.inflate(R.layout.media_group_item_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MediaGroupItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // The check box is looked up first, so if it is missing the message names it, whatever
        // else is absent.
        missingId:
        {
            missingId = "checked";
            // The id here comes from another package's R class, unlike the other lookups, and a
            // failure reports the label "checked" rather than the field name checkBox.
            CheckBox checkBox = rootView.findViewById(com.mopub.mobileads.R.id.checked);
            if (checkBox == null) {
                break missingId;
            }

            missingId = "expandArrow";
            ImageView expandArrow = rootView.findViewById(R.id.expand_arrow);
            if (expandArrow == null) {
                break missingId;
            }

            missingId = "folderIcon";
            // Typed as MediaFolderView, so a view of another class with this id throws
            // ClassCastException at this assignment.
            MediaFolderView folderIcon = rootView.findViewById(R.id.folder_icon);
            if (folderIcon == null) {
                break missingId;
            }

            missingId = "name";
            TextView name = rootView.findViewById(R.id.name);
            if (name == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new MediaGroupItemBinding((LinearLayout) rootView, checkBox, expandArrow,
                    folderIcon, name);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
