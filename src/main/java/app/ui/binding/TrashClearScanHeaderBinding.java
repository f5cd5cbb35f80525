/*
 * Binds the trash-clear scan header layout, holding a ClearTrashView and a description text view
 * under a LinearLayout root. inflate inflates the layout and delegates to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.clean.ClearTrashView;

public final class TrashClearScanHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ClearTrashView trashClearView;

    /**
     * Filled from R.id.tv_header_scan_desc, so a missing view is reported as tvHeaderScanDesc.
     */
    @NonNull
    public final TextView headerScanDesc;

    private TrashClearScanHeaderBinding(
        @NonNull LinearLayout root,
        @NonNull ClearTrashView trashClearView,
        @NonNull TextView headerScanDesc
        ) {
        this.root = root;
        this.trashClearView = trashClearView;
        this.headerScanDesc = headerScanDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TrashClearScanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return TrashClearScanHeaderBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static TrashClearScanHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params. Attaching is done below so that the inflated
        // root, not the parent, goes to bind.
        View root = inflater.inflate(R.layout.layout_trash_clear_scan_header, parent, false);
        // attachToParent set to true with a null parent throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return TrashClearScanHeaderBinding.bind(root);
    }

    @NonNull
    public static TrashClearScanHeaderBinding bind(@NonNull View view) {
        // Holds the name of the first required view that is not found.
        String missingId;
        // trashClearView is checked before the description, so if both are missing, only
        // trashClearView is reported.
        missingId: {
            missingId = "trashClearView";
            ClearTrashView trashClearView = view.findViewById(R.id.trash_clear_view);
            if (trashClearView == null) {
                break missingId;
            }

            missingId = "tvHeaderScanDesc";
            TextView headerScanDesc = view.findViewById(R.id.tv_header_scan_desc);
            if (headerScanDesc == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayout.
            return new TrashClearScanHeaderBinding((LinearLayout) view, trashClearView,
                headerScanDesc);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
