/*
 * Binds the activity_operation_image layout, whose ConstraintLayout root holds a FileImportView, a
 * RecyclerView, an included title bar and a ViewStub. inflate and inflateWithParent inflate the
 * layout and hand the result to bind, which can also be called on a view that already contains it.
 * bind checks the four children in a fixed order and throws NullPointerException naming the first
 * absent one, so a layout missing several children reports only the first. The toolbar child is
 * wrapped through TitleBarBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.rebuild.hidefile.widget.FileImportView;

import androidx.viewbinding.ViewBinding;

public final class ActivityGalviLinBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final FileImportView importView;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final TitleBarBinding toolbar;

    @androidx.annotation.NonNull
    public final ViewStub viewStub;

    private ActivityGalviLinBinding(@androidx.annotation.NonNull ConstraintLayout root,
                                          @androidx.annotation.NonNull FileImportView importView,
                                          @androidx.annotation.NonNull RecyclerView recyclerView,
                                          @androidx.annotation.NonNull TitleBarBinding toolbar,
                                          @androidx.annotation.NonNull ViewStub viewStub) {
        this.root = root;
        this.importView = importView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.viewStub = viewStub;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ActivityGalviLinBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityGalviLinBinding inflateWithParent(@androidx.annotation.NonNull LayoutInflater inflater,
                                                                  @androidx.annotation.Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // The inflated resource is activity_operation_image, not a layout named after this class.
        // Attaching is left to the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_operation_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityGalviLinBinding bind(@androidx.annotation.NonNull View rootView) {
        // 找到名为"importView"的视图
        FileImportView importView = rootView.findViewById(R.id.importView);
        if (importView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("importView"));
        }

        // 找到名为"recyclerViewOperation"的视图
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerViewOperation);
        // The message uses the id name recyclerViewOperation while the field is called
        // recyclerView, so search the layout by the former.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recyclerViewOperation"));
        }

        // 找到名为"toolbar"的视图并绑定到其对应的Binding对象
        View toolbarView = rootView.findViewById(R.id.toolbar);
        if (toolbarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("toolbar"));
        }
        // TitleBarBinding.bind checks the title bar's own children and can throw before viewStub
        // is even looked up.
        TitleBarBinding toolbar = TitleBarBinding.bind(toolbarView);

        // 找到名为"viewStub"的视图
        ViewStub viewStub = rootView.findViewById(R.id.viewStub);
        // A ViewStub removes itself from its parent once inflated, so bind must run before
        // viewStub.inflate() is called; binding the same view afterwards would fail at this check.
        if (viewStub == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("viewStub"));
        }

        // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
        // ClassCastException here, after all four children were found.
        return new ActivityGalviLinBinding((ConstraintLayout) rootView, importView,
                recyclerView, toolbar, viewStub);
    }
}
