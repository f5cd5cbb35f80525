/*
 * Holds the fragment_filedir_select layout's root ConstraintLayout and its single RecyclerView,
 * found by ID in bind, which both inflate overloads call after inflating.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * View Binding class for the fragment_filedir_select.xml layout
 */
public final class FiledirSelectFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * A RecyclerView despite its name; it lays out nothing until the caller sets both a
     * LayoutManager and an adapter.
     */
    @NonNull
    public final RecyclerView listView;

    private FiledirSelectFragmentBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FiledirSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiledirSelectFragmentBinding inflate(@NonNull LayoutInflater inflater, 
                                                      @Nullable ViewGroup parent, 
                                                      boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the fragment root itself;
        // when attaching is requested it is added to parent afterward, which needs parent
        // non-null.
        View root = inflater.inflate(R.layout.fragment_filedir_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiledirSelectFragmentBinding bind(@NonNull View rootView) {
        RecyclerView listView = rootView.findViewById(R.id.listView);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: listView");
        }
        
        // Throws ClassCastException unless rootView is a ConstraintLayout.
        return new FiledirSelectFragmentBinding((ConstraintLayout) rootView,
                                               listView);
    }
}
