/*
 * Inflates or wraps the shared network-error layout, a ConstraintLayout holding an error icon, a
 * refresh icon, a retry container and an error message text. inflate creates the tree and passes
 * it to bind, which looks up the four children in a fixed order. The binding is constructed only
 * when all four are present, and its fields then stay fixed to that tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class NetworkErrorBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final AppCompatImageView netErrorIcon;

    @androidx.annotation.NonNull
    public final AppCompatImageView refreshIcon;

    /**
     * A LinearLayout found by its own ID, separate from refreshIcon, so callers can reach the
     * container and the icon independently.
     */
    @androidx.annotation.NonNull
    public final LinearLayout retryLayout;

    @androidx.annotation.NonNull
    public final AppCompatTextView netErrorText;

    private NetworkErrorBinding(
            @androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull AppCompatImageView netErrorIcon,
            @androidx.annotation.NonNull AppCompatImageView refreshIcon,
            @androidx.annotation.NonNull LinearLayout retryLayout,
            @androidx.annotation.NonNull AppCompatTextView netErrorText) {
        this.root = root;
        this.netErrorIcon = netErrorIcon;
        this.refreshIcon = refreshIcon;
        this.retryLayout = retryLayout;
        this.netErrorText = netErrorText;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static NetworkErrorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no container layout params.
        return NetworkErrorBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NetworkErrorBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching is done only by the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_common_network_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return NetworkErrorBinding.bind(root);
    }

    /**
     * If both ll_retry and tv_net_error are absent, the message names only "llRetry", because the
     * lookups stop at the first failure.
     */
    @androidx.annotation.NonNull
    public static NetworkErrorBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup first records the name of its view; a missing view breaks out to the throw below.
        String missingId;
        missingId: {
            missingId = "ivNetError";
            // findViewById is generic, so a view with this ID that is not an AppCompatImageView
            // throws ClassCastException here instead of being reported as missing.
            AppCompatImageView netErrorIcon = rootView.findViewById(R.id.iv_net_error);
            if (netErrorIcon == null) {
                break missingId;
            }

            missingId = "ivRefresh";
            AppCompatImageView refreshIcon = rootView.findViewById(R.id.iv_refresh);
            if (refreshIcon == null) {
                break missingId;
            }

            missingId = "llRetry";
            LinearLayout retryLayout = rootView.findViewById(R.id.ll_retry);
            if (retryLayout == null) {
                break missingId;
            }

            missingId = "tvNetError";
            AppCompatTextView netErrorText = rootView.findViewById(R.id.tv_net_error);
            if (netErrorText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, after all four
            // children have been found.
            return new NetworkErrorBinding((ConstraintLayout) rootView, netErrorIcon, refreshIcon,
                    retryLayout, netErrorText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
