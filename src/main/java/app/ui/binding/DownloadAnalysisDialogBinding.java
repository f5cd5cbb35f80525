/*
 * Gives typed access to a LinearLayout dialog layout whose one required child is a TextView found
 * under the cancel ID. Callers either inflate, which builds the tree and passes its root to bind,
 * or call bind on a root they already have; both paths return a holder only once the child is
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import androidx.viewbinding.ViewBinding;

public final class DownloadAnalysisDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView cancelText;

    private DownloadAnalysisDialogBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView cancelText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
    }

    @androidx.annotation.NonNull
    public static DownloadAnalysisDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the returned root has no parent and no
        // parent-derived layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DownloadAnalysisDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step so that the inflater returns the layout root and not
        // the parent.
        View root = inflater.inflate(R.layout.download_analysis_dialog_layout, parent, false);
        // When true, parent must not be null or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DownloadAnalysisDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records the name reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.cancel;
            missingId = "cancel";
            TextView cancelText = rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            // Fails with ClassCastException if the given view is not a LinearLayout.
            return new DownloadAnalysisDialogBinding((LinearLayout) rootView, cancelText);
        }
        // Only reached via the break; for a layout lacking the cancel view the message ends in
        // "cancel".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
