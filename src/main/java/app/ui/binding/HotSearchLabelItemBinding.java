/*
 * Wraps the hot-search label layout, whose root is itself a TextView, so the binding has no child
 * fields and getRoot is its only accessor. inflate builds the view, and bind checks it for null
 * before casting it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class HotSearchLabelItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final TextView root;

    private HotSearchLabelItemBinding(
            @androidx.annotation.NonNull TextView root) {
        this.root = root;
    }

    @Override
    @androidx.annotation.NonNull
    public TextView getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static HotSearchLabelItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return HotSearchLabelItemBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HotSearchLabelItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; a true attachToParent then adds the label
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.browser_hot_search_label_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return HotSearchLabelItemBinding.bind(root);
    }

    @androidx.annotation.NonNull
    public static HotSearchLabelItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // With no child lookups, this null test and the cast below are the only checks; the
        // message is "rootView", not the missing-ID text used by the other bindings.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any view other than a TextView.
        return new HotSearchLabelItemBinding((TextView) rootView);
    }
}
