/*
 * Binds the folder screen layout, whose top view is a MotionLayout holding a bottom action view, a
 * second MotionLayout reference and a RecyclerView. inflate builds the tree and hands its top view
 * to bind. bind resolves the three children by id in a fixed order. It either returns a binding
 * holding all of them or throws, naming the first one missing. Instances hold only final
 * references and keep no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.rebuild.hidefile.widget.FolderActionView;

import androidx.viewbinding.ViewBinding;

public final class FolderFragmentBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final MotionLayout root;

    @androidx.annotation.NonNull
    public final FolderActionView bottomActionView;

    /**
     * findViewById also checks the view it is called on, so if the top view itself carries
     * motion_layout, this field and getRoot return the same object.
     */
    @androidx.annotation.NonNull
    public final MotionLayout motionLayout;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    private FolderFragmentBinding(
        @androidx.annotation.NonNull MotionLayout root,
        @androidx.annotation.NonNull FolderActionView bottomActionView,
        @androidx.annotation.NonNull MotionLayout motionLayout,
        @androidx.annotation.NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.bottomActionView = bottomActionView;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
    }

    @androidx.annotation.NonNull
    public static FolderFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching; the caller decides where the returned
        // MotionLayout goes.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FolderFragmentBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The false flag keeps the returned view as the layout's own top view for bind. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    @Override
    public MotionLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FolderFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // bottomActionView is checked first, so if it and recyclerView are both absent, the
            // error names only "bottomActionView".
            id = R.id.bottomActionView;
            FolderActionView bottomActionView = rootView.findViewById(id);
            if (bottomActionView == null) {
                missingId = "bottomActionView";
                break missingId;
            }

            id = R.id.motion_layout;
            MotionLayout motionLayout = rootView.findViewById(id);
            if (motionLayout == null) {
                missingId = "motionLayout";
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                missingId = "recyclerView";
                break missingId;
            }

            // The cast throws ClassCastException if the top view is not a MotionLayout, even when
            // every child lookup succeeded.
            return new FolderFragmentBinding((MotionLayout) rootView, bottomActionView,
                motionLayout, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
