/*
 * Holds typed references to the views of one search-history row: a delete button, an icon and a
 * label under a LinearLayout. inflate creates the row from its layout and passes the top view to
 * bind. bind finds each child by id, stops at the first missing one, and otherwise builds a
 * binding whose fields never change. Because bind takes any view, it also serves rows that were
 * inflated elsewhere, for example rows being reused.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class BrowserSearchHistoryItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final AppCompatImageView btnDelete;

    @androidx.annotation.NonNull
    public final AppCompatImageView icon;

    @androidx.annotation.NonNull
    public final AppCompatTextView label;

    private BrowserSearchHistoryItemBinding(
        @androidx.annotation.NonNull LinearLayout root,
        @androidx.annotation.NonNull AppCompatImageView btnDelete,
        @androidx.annotation.NonNull AppCompatImageView icon,
        @androidx.annotation.NonNull AppCompatTextView label
    ) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.icon = icon;
        this.label = label;
    }

    @androidx.annotation.NonNull
    public static BrowserSearchHistoryItemBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, leaving the caller to add the row to a
        // container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BrowserSearchHistoryItemBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates detached so the result is the row's own top view; when attachToParent is true
        // the row is added here, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_browser_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static BrowserSearchHistoryItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            id = R.id.btn_delete;
            // Each result is cast to the local's declared type on assignment, so a view of another
            // class under this id throws ClassCastException instead of being reported as missing.
            AppCompatImageView btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                missingId = "btnDelete";
                break missingId;
            }

            // This id comes from a library's R class, not the app's, so the row layout must use
            // that same id for the icon to be found.
            id = com.mopub.mobileads.R.id.icon;
            AppCompatImageView icon = rootView.findViewById(id);
            if (icon == null) {
                missingId = "icon";
                break missingId;
            }

            id = R.id.label;
            AppCompatTextView label = rootView.findViewById(id);
            if (label == null) {
                missingId = "label";
                break missingId;
            }

            // The cast fails with ClassCastException if the row's top view is not a LinearLayout,
            // even though all three children were found.
            return new BrowserSearchHistoryItemBinding((LinearLayout) rootView, btnDelete, icon,
                label);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
