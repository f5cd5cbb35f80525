package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * A view binding for the tab_hide_file.xml layout file.
 * This class implements ViewBinding to provide a safe way to interact
 * with views in the layout.
 */
public final class TabHideFileBinding implements ViewBinding {
    /**
     * The layout is this single text view, so the root is the only view this binding holds.
     */
    @NonNull
    private final AppCompatTextView rootView;

    private TabHideFileBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds the views.
     * 
     * @param inflater The layout inflater
     * @return A new instance of TabHideFileBinding
     */
    @NonNull
    public static TabHideFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it to the parent, and binds the views.
     * 
     * @param inflater The layout inflater
     * @param parent The parent view group
     * @param attachToParent Whether to attach the inflated layout to the parent
     * @return A new instance of TabHideFileBinding
     */
    @NonNull
    public static TabHideFileBinding inflate(@NonNull LayoutInflater inflater,   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it; attaching is done
        // separately below, so the returned view is always the inflated root.
        View root = inflater.inflate(R.layout.tab_hide_file, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views to a binding object.
     * 
     * @param rootView The root view of the layout
     * @return A new instance of TabHideFileBinding
     */
    @NonNull
    public static TabHideFileBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null view is rejected here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not an AppCompatTextView.
        return new TabHideFileBinding((AppCompatTextView) rootView);
    }
}
