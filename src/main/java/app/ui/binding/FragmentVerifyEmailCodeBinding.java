/*
 * Binds the fragment_verify_email_code layout, a LinearLayout root with one VerifyCodeEditText, to
 * typed fields. Because there is only one child, bind checks it directly and throws a
 * NullPointerException if it is absent, without using the labeled-block pattern.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.VerifyCodeEditText;

/**
 * FragmentVerifyEmailCodeBinding 是fragment_verify_email_code.xml的View绑定类
 *
 */
public final class FragmentVerifyEmailCodeBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final VerifyCodeEditText editCode;

    private FragmentVerifyEmailCodeBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                           @androidx.annotation.NonNull VerifyCodeEditText editCode) {
        this.rootView = rootView;
        this.editCode = editCode;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentVerifyEmailCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentVerifyEmailCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives this layout's root; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_verify_email_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentVerifyEmailCodeBinding bind(@androidx.annotation.NonNull View rootView) {
        // findViewById's generic return is inferred as VerifyCodeEditText, so a view of another
        // type with this id fails with ClassCastException here instead of the missing-view
        // exception.
        VerifyCodeEditText editCode = rootView.findViewById(R.id.edit_code);
        if (editCode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("editCode"));
        }

        // The cast requires the root to be a LinearLayout.
        return new FragmentVerifyEmailCodeBinding((LinearLayout) rootView, editCode);
    }
}
