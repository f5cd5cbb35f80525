/*
 * Inflates item_ad_purchase and exposes its inner container, price description and title as typed
 * fields. inflate creates the tree and bind resolves three ids in order. bind returns the holder
 * or throws a NullPointerException naming the first view not found. The top view must be a
 * RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ItemAdPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate lookup from rootView by R.id.layout_root. Because findViewById also checks the root
   * itself, both fields can refer to one view if the top view has that id.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvPriceDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemAdPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView tvPriceDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.tvPriceDesc = tvPriceDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent contributes layout parameters only. When attachToParent is true, addView is
    // called on it directly, so it must not be null.
    View root = inflater.inflate(R.layout.item_ad_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so that a missing view can be reported.
    int id;
    String missingId;
    // If tv_price_desc is missing, layoutRoot has already been found, the break occurs at the
    // second check, and the message ends in "tvPriceDesc".
    missingId: {
      id = R.id.layout_root;
      missingId = "layoutRoot";
      RelativeLayout layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      missingId = "tvPriceDesc";
      TextView tvPriceDesc = rootView.findViewById(id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root of any other type.
      return new ItemAdPurchaseBinding((RelativeLayout) rootView, layoutRoot, tvPriceDesc, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
