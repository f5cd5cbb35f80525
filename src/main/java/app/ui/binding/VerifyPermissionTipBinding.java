/*
 * Binds the permission tip layout: a RelativeLayout root holding an arrow image, an inner tip
 * container and a description label. inflate builds layout_verify_permission_tip and passes it to
 * bind. bind looks up the three ids in order and throws if any of them is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * 权限提示
 */
public final class VerifyPermissionTipBinding implements ViewBinding {
    /**
     * Top-level RelativeLayout, exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivArrow;
    /**
     * Found under layout_permission_tip. findViewById also matches the view it is called on, so
     * this is the same object as rootView if the top-level layout has that id.
     */
    @NonNull
    public final RelativeLayout layoutPermissionTip;
    @NonNull
    public final TextView tvPermissionDesc;

    private VerifyPermissionTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow, @NonNull RelativeLayout layoutPermissionTip, @NonNull TextView tvPermissionDesc) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.layoutPermissionTip = layoutPermissionTip;
        this.tvPermissionDesc = tvPermissionDesc;
    }

    @NonNull
    public static VerifyPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no container layout params until it is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyPermissionTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; when attachToParent is true it must be non-null, or
        // addView throws.
        View root = inflater.inflate(R.layout.layout_verify_permission_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyPermissionTipBinding bind(@NonNull View rootView) {
        String missingId;
        // The order is ivArrow, layoutPermissionTip, tvPermissionDesc, and the first null stops
        // the chain. A layout lacking iv_arrow and tv_permission_desc reports ivArrow.
        ImageView ivArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        if (ivArrow != null) {
            RelativeLayout layoutPermissionTip = (RelativeLayout) rootView.findViewById(R.id.layout_permission_tip);
            if (layoutPermissionTip != null) {
                TextView tvPermissionDesc = (TextView) rootView.findViewById(R.id.tv_permission_desc);
                if (tvPermissionDesc != null) {
                    // The root must be a RelativeLayout, or this cast throws a ClassCastException.
                    return new VerifyPermissionTipBinding((RelativeLayout) rootView, ivArrow, layoutPermissionTip, tvPermissionDesc);
                }
                missingId = "tvPermissionDesc";
            } else {
                missingId = "layoutPermissionTip";
            }
        } else {
            missingId = "ivArrow";
        }
        // The message uses the field name, for example "Missing required view with ID:
        // tvPermissionDesc".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
