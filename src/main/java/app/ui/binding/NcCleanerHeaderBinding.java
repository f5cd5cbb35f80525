/*
 * Binds the layout_nc_cleaner_header layout, a LinearLayout root with one image and two text
 * views, into a holder that only bind creates. bind resolves the children by ID in a fixed order
 * and throws a NullPointerException naming the first missing one; both inflate overloads end by
 * calling it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * View Binding class for the layout_nc_cleaner_header.xml layout
 */
public final class NcCleanerHeaderBinding implements ViewBinding {
    /**
     * Private root; callers reach it through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageView ivNcCleanOk;
    
    @NonNull
    public final TextView tvDesc;
    
    @NonNull
    public final TextView tvNcTotalNum;

    private NcCleanerHeaderBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView ivNcCleanOk,
                                  @NonNull TextView tvDesc,
                                  @NonNull TextView tvNcTotalNum) {
        this.rootView = rootView;
        this.ivNcCleanOk = ivNcCleanOk;
        this.tvDesc = tvDesc;
        this.tvNcTotalNum = tvNcTotalNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NcCleanerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the header comes back detached
        // and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NcCleanerHeaderBinding inflate(@NonNull LayoutInflater inflater, 
                                                @Nullable ViewGroup parent, 
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_nc_cleaner_header, parent, false);
        if (attachToParent) {
            // Requires a parent when attachToParent is true; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NcCleanerHeaderBinding bind(@NonNull View rootView) {
        // Lookups run in the order of the fields; a missing iv_nc_clean_ok is reported before the
        // two text views.
        ImageView ivNcCleanOk = rootView.findViewById(R.id.iv_nc_clean_ok);
        if (ivNcCleanOk == null) {
            throw new NullPointerException("Missing required view with ID: ivNcCleanOk");
        }
        
        TextView tvDesc = rootView.findViewById(R.id.tv_desc);
        if (tvDesc == null) {
            throw new NullPointerException("Missing required view with ID: tvDesc");
        }
        
        TextView tvNcTotalNum = rootView.findViewById(R.id.tv_nc_total_num);
        if (tvNcTotalNum == null) {
            throw new NullPointerException("Missing required view with ID: tvNcTotalNum");
        }
        
        // The cast fails with ClassCastException if the inflated or passed root is not a
        // LinearLayout.
        return new NcCleanerHeaderBinding((LinearLayout) rootView,
                                         ivNcCleanOk,
                                         tvDesc,
                                         tvNcTotalNum);
    }
}
