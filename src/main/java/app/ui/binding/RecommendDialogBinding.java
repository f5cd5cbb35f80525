/*
 * Binds the recommend dialog layout, exposing cancel and confirm text views, a description, an
 * image and a counter text view under a LinearLayout root. inflate builds the layout and hands the
 * root to bind. bind looks up each child in order and throws a NullPointerException naming the
 * first one missing. The image id is resolved from a different generated R class than the other
 * ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class RecommendDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView image;

    /**
     * Filled from R.id.tv_private_message_app_counter, so a missing view is reported as
     * tvPrivateMessageAppCounter.
     */
    @NonNull
    public final TextView appCounter;

    private RecommendDialogBinding(
        @NonNull LinearLayout root,
        @NonNull TextView cancel,
        @NonNull TextView confirm,
        @NonNull TextView desc,
        @NonNull ImageView image,
        @NonNull TextView appCounter
        ) {
        this.root = root;
        this.cancel = cancel;
        this.confirm = confirm;
        this.desc = desc;
        this.image = image;
        this.appCounter = appCounter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return RecommendDialogBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout root; the parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.recommend_dialog_layout, parent, false);
        // A null parent with attachToParent set to true throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return RecommendDialogBinding.bind(root);
    }

    @NonNull
    public static RecommendDialogBinding bind(@NonNull View view) {
        // Holds the name of the first required view that is not found.
        String missingId;
        missingId: {
            missingId = "cancel";
            TextView cancel = view.findViewById(R.id.cancel);
            if (cancel == null) {
                break missingId;
            }

            missingId = "confirm";
            TextView confirm = view.findViewById(R.id.confirm);
            if (confirm == null) {
                break missingId;
            }

            missingId = "desc";
            TextView desc = view.findViewById(R.id.desc);
            if (desc == null) {
                break missingId;
            }

            missingId = "image";
            // This id is taken from another package's R class, so the lookup succeeds only when
            // the view in this layout carries that same id value.
            ImageView image = view.findViewById(com.mopub.mobileads.R.id.image);
            if (image == null) {
                break missingId;
            }

            missingId = "tvPrivateMessageAppCounter";
            TextView appCounter = view.findViewById(R.id.tv_private_message_app_counter);
            if (appCounter == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; otherwise it throws
            // ClassCastException.
            return new RecommendDialogBinding((LinearLayout) view, cancel, confirm, desc, image,
                appCounter);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
