/*
 * Binds the private-message guide dialog layout: a confirm button, a logo image, an inner
 * RelativeLayout and a message label, all under a RelativeLayout root. inflate creates the layout
 * and passes it to bind. bind fetches the four views by id in order and throws if any of them is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * 隐藏消息引导
 */
public final class HiderPrivateMsgGuideDialogBinding implements ViewBinding {
    /**
     * Top-level RelativeLayout of the dialog content, exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final ImageView icLogo;
    /**
     * Found under the id root, not rootLayout. findViewById also matches the view it is called on,
     * so if the top-level layout itself carries that id, this is the same object as rootView.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvMsg;

    private HiderPrivateMsgGuideDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm, @NonNull ImageView icLogo, @NonNull RelativeLayout rootLayout, @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.icLogo = icLogo;
        this.rootLayout = rootLayout;
        this.tvMsg = tvMsg;
    }

    @NonNull
    public static HiderPrivateMsgGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HiderPrivateMsgGuideDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The resource is dialog_hider_private_msg_guide, whose word order differs from the class
        // name; search for this name when editing the layout.
        View root = inflater.inflate(R.layout.dialog_hider_private_msg_guide, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws.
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
    public static HiderPrivateMsgGuideDialogBinding bind(@NonNull View rootView) {
        String missingId;
        // The first lookup that returns null stops the chain. If btn_confirm and tv_msg are both
        // missing, only btnConfirm is reported.
        Button btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        if (btnConfirm != null) {
            ImageView icLogo = (ImageView) rootView.findViewById(R.id.ic_logo);
            if (icLogo != null) {
                RelativeLayout rootLayout = (RelativeLayout) rootView.findViewById(R.id.root);
                if (rootLayout != null) {
                    TextView tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
                    if (tvMsg != null) {
                        // The root must be a RelativeLayout, or the cast throws a
                        // ClassCastException.
                        return new HiderPrivateMsgGuideDialogBinding((RelativeLayout) rootView, btnConfirm, icLogo, rootLayout, tvMsg);
                    }
                    missingId = "tvMsg";
                } else {
                    // Unlike the other branches, this reports the id name root rather than the
                    // field name rootLayout.
                    missingId = "root";
                }
            } else {
                missingId = "icLogo";
            }
        } else {
            missingId = "btnConfirm";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
