/*
 * Binds the item_operation_image layout to typed fields. The root is a GalviLinView with nine
 * children: five images, a ConstraintLayout group, a plain mask view, a progress bar and a
 * duration text. Both inflate overloads build the tree detached, optionally attach it, and then
 * call bind, which looks up each child by id in a fixed order. The first child not found ends
 * binding with a NullPointerException naming that lookup. Only when all children are present is
 * the root cast and the instance built; the private constructor just stores the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.view.GalviLinView;

/**
 * ItemGalviLinBinding 是item_operation_image.xml的View绑定类
 *
 */
public final class ItemGalviLinBinding implements ViewBinding {
    /**
     * The root is an GalviLinView, so getRoot returns that type, and the layout's top
     * element must be one for bind to succeed.
     */
    @androidx.annotation.NonNull
    private final GalviLinView rootView;

    @androidx.annotation.NonNull
    public final ImageView backupState;

    @androidx.annotation.NonNull
    public final ImageView imageView;

    @androidx.annotation.NonNull
    public final ImageView imageViewBg;

    @androidx.annotation.NonNull
    public final ImageView imageViewDur;

    @androidx.annotation.NonNull
    public final ImageView imageViewSelect;

    @androidx.annotation.NonNull
    public final ConstraintLayout layoutGroup;

    /**
     * Typed as plain View, so any view class may carry this id, and callers get only View methods
     * unless they cast.
     */
    @androidx.annotation.NonNull
    public final View mask;

    @androidx.annotation.NonNull
    public final ProgressBar pbLoading;

    @androidx.annotation.NonNull
    public final TextView textDuration;

    private ItemGalviLinBinding(@androidx.annotation.NonNull GalviLinView rootView,
                                      @androidx.annotation.NonNull ImageView backupState,
                                      @androidx.annotation.NonNull ImageView imageView,
                                      @androidx.annotation.NonNull ImageView imageViewBg,
                                      @androidx.annotation.NonNull ImageView imageViewDur,
                                      @androidx.annotation.NonNull ImageView imageViewSelect,
                                      @androidx.annotation.NonNull ConstraintLayout layoutGroup,
                                      @androidx.annotation.NonNull View mask,
                                      @androidx.annotation.NonNull ProgressBar pbLoading,
                                      @androidx.annotation.NonNull TextView textDuration) {
        this.rootView = rootView;
        this.backupState = backupState;
        this.imageView = imageView;
        this.imageViewBg = imageViewBg;
        this.imageViewDur = imageViewDur;
        this.imageViewSelect = imageViewSelect;
        this.layoutGroup = layoutGroup;
        this.mask = mask;
        this.pbLoading = pbLoading;
        this.textDuration = textDuration;
    }

    @Override
    @androidx.annotation.NonNull
    public GalviLinView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemGalviLinBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one, and the caller attaches it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemGalviLinBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately so that bind receives the inflated GalviLinView, not
        // the parent. A null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.item_operation_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemGalviLinBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its view name so that a missing view can be reported.
        String missingId;
        // Lookups follow the field order from backupState to textDuration, and missingId keeps the
        // label of the last one tried.
        missingId:
        {
            missingId = "backupState";
            ImageView backupState = rootView.findViewById(R.id.backup_state);
            if (backupState == null) {
                break missingId;
            }

            missingId = "imageView";
            // If a view with this id exists but is of another type, the assignment fails with
            // ClassCastException rather than the missing-view exception.
            ImageView imageView = rootView.findViewById(R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            missingId = "imageViewBg";
            ImageView imageViewBg = rootView.findViewById(R.id.imageViewBg);
            if (imageViewBg == null) {
                break missingId;
            }

            missingId = "imageViewDur";
            ImageView imageViewDur = rootView.findViewById(R.id.imageViewDur);
            if (imageViewDur == null) {
                break missingId;
            }

            missingId = "imageViewSelect";
            ImageView imageViewSelect = rootView.findViewById(R.id.imageViewSelect);
            if (imageViewSelect == null) {
                break missingId;
            }

            missingId = "layoutGroup";
            ConstraintLayout layoutGroup = rootView.findViewById(R.id.layoutGroup);
            if (layoutGroup == null) {
                break missingId;
            }

            missingId = "mask";
            // The mask is accepted as any View subclass, so this lookup fails only when the id is
            // absent.
            View mask = rootView.findViewById(R.id.mask);
            if (mask == null) {
                break missingId;
            }

            missingId = "pbLoading";
            ProgressBar pbLoading = rootView.findViewById(R.id.pbLoading);
            if (pbLoading == null) {
                break missingId;
            }

            missingId = "textDuration";
            TextView textDuration = rootView.findViewById(R.id.textDuration);
            if (textDuration == null) {
                break missingId;
            }

            // The cast to GalviLinView runs last, so a wrong root type is found only after
            // all nine children were found.
            return new ItemGalviLinBinding((GalviLinView) rootView, backupState,
                    imageView, imageViewBg, imageViewDur, imageViewSelect, layoutGroup, mask,
                    pbLoading, textDuration);
        }
        // Reached only through a break; for example, if pbLoading is absent the message is
        // "Missing required view with ID: pbLoading".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
