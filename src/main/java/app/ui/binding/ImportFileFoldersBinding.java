/*
 * Inflates or wraps the import-folders popup layout, a LinearLayout that holds a single
 * MaxHeightRecyclerView. inflate creates the tree and hands it to bind, which confirms the
 * recycler view exists before building the binding. Callers set up the list through recyclerView
 * and place the whole layout through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.MaxHeightRecyclerView;

public final class ImportFileFoldersBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * The only child field; it is typed as MaxHeightRecyclerView, so a plain RecyclerView under
     * this ID fails at lookup.
     */
    @androidx.annotation.NonNull
    public final MaxHeightRecyclerView recyclerView;

    private ImportFileFoldersBinding(
            @androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull MaxHeightRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ImportFileFoldersBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the popup root gets no container layout params.
        return ImportFileFoldersBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ImportFileFoldersBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by the addView below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.popwindow_import_file_folders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ImportFileFoldersBinding.bind(root);
    }

    /**
     * A rootView that lacks R.id.recyclerView produces "Missing required view with ID:
     * recyclerView".
     */
    @androidx.annotation.NonNull
    public static ImportFileFoldersBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup first records the name of its view; a missing view breaks out to the throw below.
        String missingId;
        missingId: {
            missingId = "recyclerView";
            MaxHeightRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even though the
            // recycler view was found.
            return new ImportFileFoldersBinding((LinearLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
