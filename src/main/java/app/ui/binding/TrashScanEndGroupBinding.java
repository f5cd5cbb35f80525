/*
 * Binds the group row of the trash scan end list: a logo, a check image, an arrow image, a total
 * size text and a title text under a LinearLayout root. bind looks up the five children in order,
 * stops at the first absent one to throw with its name, and otherwise stores them in final fields.
 * The inflate forms only create the root and then call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

public final class TrashScanEndGroupBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final ImageView logoImage;

    /**
     * The check state is shown with an ImageView rather than a CheckBox, so the binding carries no
     * checked flag. Any such state lives outside this class.
     */
    @androidx.annotation.NonNull
    public final ImageView checkImage;

    @androidx.annotation.NonNull
    public final ImageView arrowImage;

    @androidx.annotation.NonNull
    public final TextView allSizeText;

    @androidx.annotation.NonNull
    public final TextView titleText;

    private TrashScanEndGroupBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView logoImage, @androidx.annotation.NonNull ImageView checkImage, @androidx.annotation.NonNull ImageView arrowImage, @androidx.annotation.NonNull TextView allSizeText, @androidx.annotation.NonNull TextView titleText) {
        this.root = rootView;
        this.logoImage = logoImage;
        this.checkImage = checkImage;
        this.arrowImage = arrowImage;
        this.allSizeText = allSizeText;
        this.titleText = titleText;
    }

    @androidx.annotation.NonNull
    public static TrashScanEndGroupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TrashScanEndGroupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards keeps the group root as the view passed to
        // bind. attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.item_trash_clear_scan_end_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static TrashScanEndGroupBinding bind(@androidx.annotation.NonNull View rootView) {
        // Order is icLogo, itemCb, ivArrow, tvAllSize, tvTitle. For example, if ic_logo and
        // item_cb exist but iv_arrow does not, the exception names ivArrow and the two text
        // lookups never run.
        String missingId;
        missingId:
        {
            missingId = "icLogo";
            ImageView logoImage = rootView.findViewById(R.id.ic_logo);
            if (logoImage == null) {
                break missingId;
            }

            missingId = "itemCb";
            ImageView checkImage = rootView.findViewById(R.id.item_cb);
            if (checkImage == null) {
                break missingId;
            }

            missingId = "ivArrow";
            ImageView arrowImage = rootView.findViewById(R.id.iv_arrow);
            if (arrowImage == null) {
                break missingId;
            }

            missingId = "tvAllSize";
            TextView allSizeText = rootView.findViewById(R.id.tv_all_size);
            if (allSizeText == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView titleText = rootView.findViewById(R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new TrashScanEndGroupBinding((LinearLayout) rootView, logoImage, checkImage, arrowImage, allSizeText, titleText);
        }
        // The message appends the name from missingId, never a null, because every break follows
        // an assignment.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
