/*
 * Wraps the activity_app_hide layout, whose LinearLayout root holds a RecyclerView and an included
 * toolbar, and exposes these views as typed fields. Callers can build the view tree with inflate
 * or inflateWithParent, and both end in bind, or they can call bind directly on a view that
 * already contains the layout. bind looks up each required child and throws NullPointerException
 * naming the first one that is missing. It wraps the toolbar child in its own
 * ToolbarWithRightIconBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, so every field refers to a view that was actually found, and the
 * fields are final and never reassigned.
 */
public final class ActivityAppHideBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final ToolbarWithRightIconBinding toolbar;

    private ActivityAppHideBinding(@androidx.annotation.NonNull LinearLayout root,
                                   @androidx.annotation.NonNull RecyclerView recyclerView,
                                   @androidx.annotation.NonNull ToolbarWithRightIconBinding toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ActivityAppHideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityAppHideBinding inflateWithParent(@androidx.annotation.NonNull LayoutInflater inflater,
                                                           @androidx.annotation.Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from it.
        // Attaching always happens in the addView below, so when attachToParent is true the parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_app_hide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityAppHideBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the name used in the exception message, which is the camel-case field name rather
        // than the resource id, e.g. "recyclerViewApp" for recycler_view_app.
        String missingId;
        // 查找子View recyclerViewApp
        RecyclerView recyclerViewApp = rootView.findViewById(R.id.recycler_view_app);
        if (recyclerViewApp == null) {
            missingId = "recyclerViewApp";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // 查找子View toolbar，使用其自己的bind方法绑定
        View toolbarView = rootView.findViewById(R.id.toolbar);
        if (toolbarView == null) {
            missingId = "toolbar";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The toolbar child is the root of another binding, and its bind checks that binding's own
        // children and can throw in the same way before this binding is created.
        ToolbarWithRightIconBinding toolbarBinding = ToolbarWithRightIconBinding.bind(toolbarView);

        // 创建Binding对象
        return new ActivityAppHideBinding(
                (LinearLayout) rootView,
                recyclerViewApp,
                toolbarBinding
        );
    }
}
