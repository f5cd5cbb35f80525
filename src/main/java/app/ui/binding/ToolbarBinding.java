/*
 * Inflates or wraps the common toolbar layout, whose root is an AppCompat Toolbar, and exposes
 * that toolbar and its title text view. bind looks up both by ID and fails with the name of the
 * first one missing; inflate routes through it, so both entry points apply the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ToolbarBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final Toolbar root;

    /**
     * Looked up with findViewById, which also tests the view it is called on, so when the root
     * carries R.id.toolbar this field and getRoot refer to the same Toolbar.
     */
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    @androidx.annotation.NonNull
    public final TextView title;

    private ToolbarBinding(
            @androidx.annotation.NonNull Toolbar root,
            @androidx.annotation.NonNull Toolbar toolbar,
            @androidx.annotation.NonNull TextView title) {
        this.root = root;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    @androidx.annotation.NonNull
    public Toolbar getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ToolbarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the toolbar detached and without container layout
        // params.
        return ToolbarBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ToolbarBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching happens in the addView below and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ToolbarBinding.bind(root);
    }

    @androidx.annotation.NonNull
    public static ToolbarBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup first records the name of its view; a missing view breaks out to the throw below.
        String missingId;
        missingId: {
            missingId = "toolbar";
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            missingId = "tvTitle";
            // A missing tv_title is reported as "tvTitle", and only after the toolbar lookup has
            // succeeded.
            TextView title = rootView.findViewById(R.id.tv_title);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not an AppCompat Toolbar, even when both
            // children were found.
            return new ToolbarBinding((Toolbar) rootView, toolbar, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
