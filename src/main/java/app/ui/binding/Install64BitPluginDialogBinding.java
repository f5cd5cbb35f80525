/*
 * Binds the dialog_install_64_bit_plugin layout, a FrameLayout root with four required children.
 * Inflation and binding are split: either inflate overload builds the tree and passes it to bind.
 * bind locates the children and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * View Binding class for the dialog_install_64_bit_plugin.xml layout
 */
public final class Install64BitPluginDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    
    /**
     * Plain android.widget types, not AppCompat ones, so code using these fields sees only the
     * framework API.
     */
    @NonNull
    public final Button btnInstall;
    
    @NonNull
    public final ImageView icLogo;
    
    @NonNull
    public final ImageView ivClose;
    
    @NonNull
    public final TextView tvDesc;

    private Install64BitPluginDialogBinding(@NonNull FrameLayout rootView,
                                           @NonNull Button btnInstall,
                                           @NonNull ImageView icLogo,
                                           @NonNull ImageView ivClose,
                                           @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.btnInstall = btnInstall;
        this.icLogo = icLogo;
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Install64BitPluginDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater creates no LayoutParams for the root, so its
        // layout_width and layout_height attributes are not applied until a container gives it
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Install64BitPluginDialogBinding inflate(@NonNull LayoutInflater inflater, 
                                                         @Nullable ViewGroup parent, 
                                                         boolean attachToParent) {
        // Returns the inflated root rather than parent because attaching is always left to the
        // explicit addView below.
        View root = inflater.inflate(R.layout.dialog_install_64_bit_plugin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Install64BitPluginDialogBinding bind(@NonNull View rootView) {
        // First of four required lookups; a missing btn_install is reported before any other
        // absent view.
        Button btnInstall = rootView.findViewById(R.id.btn_install);
        if (btnInstall == null) {
            throw new NullPointerException("Missing required view with ID: btnInstall");
        }
        
        ImageView icLogo = rootView.findViewById(R.id.ic_logo);
        if (icLogo == null) {
            throw new NullPointerException("Missing required view with ID: icLogo");
        }
        
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: ivClose");
        }
        
        TextView tvDesc = rootView.findViewById(R.id.tv_desc);
        if (tvDesc == null) {
            throw new NullPointerException("Missing required view with ID: tvDesc");
        }
        
        // A root that is not a FrameLayout throws ClassCastException here.
        return new Install64BitPluginDialogBinding((FrameLayout) rootView,
                                                  btnInstall,
                                                  icLogo,
                                                  ivClose,
                                                  tvDesc);
    }
}
