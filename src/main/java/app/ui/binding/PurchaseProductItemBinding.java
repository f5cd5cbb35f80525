/*
 * Binds purchase_product_item_view, whose RelativeLayout root holds a hot label, product name and
 * price text views, and an inner LinearLayout. inflate hands the new tree to bind, which resolves
 * the four children in order and returns a binding, or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class PurchaseProductItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView hotLabel;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productPrice;

    /**
     * Distinct from rootView: this is the child with ID root, a LinearLayout, while getRoot
     * returns the outer RelativeLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    private PurchaseProductItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView hotLabel,
            @NonNull TextView productName, @NonNull TextView productPrice,
            @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.hotLabel = hotLabel;
        this.productName = productName;
        this.productPrice = productPrice;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseProductItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false and a parent given, the caller must add getRoot to a container
        // itself.
        View root = inflater.inflate(R.layout.purchase_product_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseProductItemBinding bind(@NonNull View rootView) {
        // Each missing view leaves the block with the name of its binding field.
        String missingId;
        missingId: {
            // hotLabel is required like the others, so a layout that drops it fails binding rather
            // than leaving the field null.
            TextView hotLabel = rootView.findViewById(R.id.hot_label);
            if (hotLabel == null) {
                missingId = "hotLabel";
                break missingId;
            }

            TextView productName = rootView.findViewById(R.id.product_name);
            if (productName == null) {
                missingId = "productName";
                break missingId;
            }

            TextView productPrice = rootView.findViewById(R.id.product_price);
            if (productPrice == null) {
                missingId = "productPrice";
                break missingId;
            }

            // findViewById checks the root view as well as its descendants; whatever carries this
            // ID must be a LinearLayout, or the assignment cast throws.
            LinearLayout rootLayout = rootView.findViewById(R.id.root);
            if (rootLayout == null) {
                // Reported as root, the XML ID, not as rootLayout, the field name.
                missingId = "root";
                break missingId;
            }

            return new PurchaseProductItemBinding((RelativeLayout) rootView, hotLabel, productName,
                    productPrice, rootLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
