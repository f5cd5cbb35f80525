/*
 * Holds typed references to the views of the cloud back-up album group row, so callers reach the
 * check box, icon, three labels and expand arrow without repeated lookups. Both inflate overloads
 * end in bind, and bind can also be called on a row that was inflated elsewhere. bind looks up
 * each required view by id in a fixed order. It builds the holder only when all six views are
 * present; otherwise it throws and names the first one missing. All references are final and set
 * once at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class CloudBackUpAlbumsGroupItemBinding implements ViewBinding {
    /**
     * Top-level ConstraintLayout of the row; it is private, so callers reach it only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * This is an AppCompatCheckBox, so its on/off state is read and set through the CompoundButton
     * checked API.
     */
    @NonNull
    public final AppCompatCheckBox autoSyncSwitch;
    @NonNull
    public final AppCompatImageView category;
    @NonNull
    public final AppCompatTextView categoryCount;
    @NonNull
    public final AppCompatTextView categoryName;
    @NonNull
    public final AppCompatTextView categorySize;
    @NonNull
    public final AppCompatImageView ivExpand;

    /**
     * Private, so instances come only from bind, which passes only non-null views from one tree.
     */
    private CloudBackUpAlbumsGroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox autoSyncSwitch, @NonNull AppCompatImageView category, @NonNull AppCompatTextView categoryCount, @NonNull AppCompatTextView categoryName, @NonNull AppCompatTextView categorySize, @NonNull AppCompatImageView ivExpand) {
        this.rootView = rootView;
        this.autoSyncSwitch = autoSyncSwitch;
        this.category = category;
        this.categoryCount = categoryCount;
        this.categoryName = categoryName;
        this.categorySize = categorySize;
        this.ivExpand = ivExpand;
    }

    @NonNull
    public static CloudBackUpAlbumsGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudBackUpAlbumsGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching; attaching happens separately below. When attachToParent is true, parent must
        // not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.cloud_back_up_albums_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudBackUpAlbumsGroupItemBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in a fixed order, and the first id that returns null ends the chain. When
        // several views are missing, only the first in this order is reported: a row lacking both
        // category_count and iv_expand reports categoryCount.
        AppCompatCheckBox autoSyncSwitch = (AppCompatCheckBox) rootView.findViewById(R.id.auto_sync_switch);
        if (autoSyncSwitch != null) {
            AppCompatImageView category = (AppCompatImageView) rootView.findViewById(R.id.category);
            if (category != null) {
                AppCompatTextView categoryCount = (AppCompatTextView) rootView.findViewById(R.id.category_count);
                if (categoryCount != null) {
                    AppCompatTextView categoryName = (AppCompatTextView) rootView.findViewById(R.id.category_name);
                    if (categoryName != null) {
                        AppCompatTextView categorySize = (AppCompatTextView) rootView.findViewById(R.id.category_size);
                        if (categorySize != null) {
                            AppCompatImageView ivExpand = (AppCompatImageView) rootView.findViewById(R.id.iv_expand);
                            if (ivExpand != null) {
                                // The cast requires the root to be a ConstraintLayout; any other
                                // root type fails here with a ClassCastException, even after every
                                // lookup succeeded.
                                return new CloudBackUpAlbumsGroupItemBinding((ConstraintLayout) rootView, autoSyncSwitch, category, categoryCount, categoryName, categorySize, ivExpand);
                            }
                            missingId = "ivExpand";
                        } else {
                            missingId = "categorySize";
                        }
                    } else {
                        missingId = "categoryName";
                    }
                } else {
                    missingId = "categoryCount";
                }
            } else {
                missingId = "category";
            }
        } else {
            missingId = "autoSyncSwitch";
        }
        // The missing view is named by its field name, for example "Missing required view with ID:
        // ivExpand".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
