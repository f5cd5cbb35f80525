/*
 * Wraps the detail_switch_item layout in an object holding typed references to its five child
 * views, all resolved once by ID. Both inflate overloads build the view tree and hand it to bind.
 * bind rejects a tree missing any of those views with a NullPointerException naming the view, then
 * casts the root to ConstraintLayout.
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

/**
 * View Binding class for the detail_switch_item.xml layout
 */
public final class DetailSwitchItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final AppCompatCheckBox checkbox;
    
    /**
     * A second ConstraintLayout found by ID under the root; it is a separate view from rootView
     * unless the root itself carries header_item_root, since findViewById also matches the view it
     * is called on.
     */
    @NonNull
    public final ConstraintLayout headerItemRoot;
    
    @NonNull
    public final AppCompatImageView ivLogoIcon;
    
    @NonNull
    public final AppCompatTextView tvDetail;
    
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private: only bind creates instances, after all five lookups succeeded.
     */
    private DetailSwitchItemBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatCheckBox checkbox,
                                   @NonNull ConstraintLayout headerItemRoot,
                                   @NonNull AppCompatImageView ivLogoIcon,
                                   @NonNull AppCompatTextView tvDetail,
                                   @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.headerItemRoot = headerItemRoot;
        this.ivLogoIcon = ivLogoIcon;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the result has no parent layout params and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailSwitchItemBinding inflate(@NonNull LayoutInflater inflater, 
                                                @Nullable ViewGroup parent, 
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_switch_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; otherwise this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailSwitchItemBinding bind(@NonNull View rootView) {
        // Lookups run in field order starting here; the first missing ID aborts bind with its own
        // name in the message.
        AppCompatCheckBox checkbox = rootView.findViewById(com.mopub.mobileads.R.id.checkbox);
        if (checkbox == null) {
            throw new NullPointerException("Missing required view with ID: checkbox");
        }
        
        ConstraintLayout headerItemRoot = rootView.findViewById(R.id.header_item_root);
        if (headerItemRoot == null) {
            throw new NullPointerException("Missing required view with ID: headerItemRoot");
        }
        
        AppCompatImageView ivLogoIcon = rootView.findViewById(R.id.iv_logo_icon);
        if (ivLogoIcon == null) {
            throw new NullPointerException("Missing required view with ID: ivLogoIcon");
        }
        
        AppCompatTextView tvDetail = rootView.findViewById(R.id.tv_detail);
        if (tvDetail == null) {
            throw new NullPointerException("Missing required view with ID: tvDetail");
        }
        
        AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvTitle");
        }
        
        // The cast requires the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new DetailSwitchItemBinding((ConstraintLayout) rootView,
                                          checkbox,
                                          headerItemRoot,
                                          ivLogoIcon,
                                          tvDetail,
                                          tvTitle);
    }
}
