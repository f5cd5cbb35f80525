/*
 * Binds a list row layout with a RelativeLayout root holding a CheckBox, an ImageView and a
 * TextView. inflate creates the row and passes its root to bind, which resolves the three children
 * in a fixed order and throws on the first absent one. Only after every lookup succeeds does the
 * private constructor run, so every returned holder has all three references set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import androidx.viewbinding.ViewBinding;

public final class InitViewListItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final CheckBox checkbox;

    @androidx.annotation.NonNull
    public final ImageView logoImage;

    @androidx.annotation.NonNull
    public final TextView nameText;

    private InitViewListItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull CheckBox checkbox, @androidx.annotation.NonNull ImageView logoImage,
            @androidx.annotation.NonNull TextView nameText) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.logoImage = logoImage;
        this.nameText = nameText;
    }

    @androidx.annotation.NonNull
    public static InitViewListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Returns a row with no parent, so layout params from a parent are not applied at
        // inflation.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InitViewListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return the row root; the parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.init_view_list_item, parent, false);
        // When true the parent must be non-null, otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InitViewListItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records the name reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            // This ID comes from a different R class than the other two lookups; the checkbox is
            // found only if the layout uses that same resource ID.
            id = com.mopub.mobileads.R.id.checkbox;
            missingId = "checkbox";
            CheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.ic_logo;
            // A missing logo view is reported as "icLogo", the string set here, not as the field
            // name.
            missingId = "icLogo";
            ImageView logoImage = rootView.findViewById(id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            missingId = "tvName";
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // The cast requires the row root to be a RelativeLayout, or a ClassCastException is
            // thrown.
            return new InitViewListItemBinding((RelativeLayout) rootView, checkbox, logoImage, nameText);
        }
        // Only the first missing view is named: without both the checkbox and the name text, the
        // message ends in "checkbox".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
