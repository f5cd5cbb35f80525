/*
 * Binds layout_custom_toast: a RelativeLayout root wrapping an inner RelativeLayout and a text
 * view. bind looks up both children and constructs the binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ToastLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Resolved by findViewById, which also checks the root itself, so this is the same object as
     * rootView only if the root carries the toast_layout ID.
     */
    @NonNull
    public final RelativeLayout toastLayout;

    @NonNull
    public final TextView toastText;

    private ToastLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout toastLayout, @NonNull TextView toastText) {
        this.rootView = rootView;
        this.toastLayout = toastLayout;
        this.toastText = toastText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout params only; attaching is done by addView, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastLayoutBinding bind(@NonNull View rootView) {
        // Each missing view leaves the block with the name of its binding field.
        String missingId;
        missingId: {
            RelativeLayout toastLayout = rootView.findViewById(R.id.toast_layout);
            if (toastLayout == null) {
                missingId = "toastLayout";
                break missingId;
            }

            // This ID is camel-case in the layout, unlike the snake_case IDs elsewhere, and the
            // reported name matches it as written.
            TextView toastText = rootView.findViewById(R.id.toastText);
            if (toastText == null) {
                missingId = "toastText";
                break missingId;
            }

            return new ToastLayoutBinding((RelativeLayout) rootView, toastLayout, toastText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
