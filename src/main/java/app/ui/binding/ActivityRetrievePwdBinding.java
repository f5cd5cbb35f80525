/*
 * Binds the activity_retrieve_pwd layout, a LinearLayout root that holds a FrameLayout container
 * and a Toolbar, to typed fields. Both inflate overloads create the tree and end in bind, which
 * finds both children by id and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * ActivityRetrievePwdBinding 是activity_retrieve_pwd.xml的View绑定类
 *
 */
public final class ActivityRetrievePwdBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Found by id; this class adds nothing to it, so whatever it holds is placed there by the
     * caller.
     */
    @androidx.annotation.NonNull
    public final FrameLayout container;

    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    private ActivityRetrievePwdBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                       @androidx.annotation.NonNull FrameLayout container,
                                       @androidx.annotation.NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityRetrievePwdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityRetrievePwdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back; the parent only supplies
        // layout parameters until addView below.
        View root = inflater.inflate(R.layout.activity_retrieve_pwd, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityRetrievePwdBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // The container is looked up before the toolbar, so when both are absent the message names
        // "container".
        missingId:
        {
            missingId = "container";
            FrameLayout container = rootView.findViewById(R.id.container);
            if (container == null) {
                break missingId;
            }

            missingId = "toolbar";
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only with both children non-null; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ActivityRetrievePwdBinding((LinearLayout) rootView, container, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
