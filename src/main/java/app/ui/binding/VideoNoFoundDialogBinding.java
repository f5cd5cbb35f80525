/*
 * Binds the video_no_found_diloag layout, a LinearLayout holding one confirm text view, to typed
 * fields. Both inflate overloads build the tree detached and pass it to bind, which throws a
 * NullPointerException if confirm is absent and otherwise wraps the root and the child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * VideoNoFoundDialogBinding 是video_no_found_diloag.xml的View绑定类
 *
 */
public final class VideoNoFoundDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView confirm;

    private VideoNoFoundDialogBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                      @androidx.annotation.NonNull TextView confirm) {
        this.rootView = rootView;
        this.confirm = confirm;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static VideoNoFoundDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static VideoNoFoundDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the dialog's own root; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.video_no_found_diloag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static VideoNoFoundDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // With a single required child, no labeled block is needed, and the label is written
        // straight into the message.
        TextView confirm = rootView.findViewById(R.id.confirm);
        if (confirm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("confirm"));
        }

        // The cast requires a LinearLayout root and throws ClassCastException otherwise.
        return new VideoNoFoundDialogBinding((LinearLayout) rootView, confirm);
    }
}
