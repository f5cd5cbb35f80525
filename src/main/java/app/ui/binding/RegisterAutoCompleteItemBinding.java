/*
 * Wraps a one-TextView row layout used by an auto-complete list, exposing that label as tv.
 * inflate builds register_auto_complete_item and passes it to bind, which requires a view with id
 * tv.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class RegisterAutoCompleteItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView tv;

    private RegisterAutoCompleteItemBinding(@NonNull TextView rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @NonNull
    public static RegisterAutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterAutoCompleteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.register_auto_complete_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterAutoCompleteItemBinding bind(@NonNull View rootView) {
        // findViewById also matches the view it is called on, so if the root TextView itself has
        // id tv, then tv and rootView are the same object.
        int id = R.id.tv;
        TextView tv = (TextView) rootView.findViewById(id);
        if (tv != null) {
            // The cast requires the root itself to be a TextView, or it throws a
            // ClassCastException.
            return new RegisterAutoCompleteItemBinding((TextView) rootView, tv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat("tv"));
    }
}
