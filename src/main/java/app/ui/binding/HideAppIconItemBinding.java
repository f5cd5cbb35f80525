/*
 * Binds the hide_app_icon_item layout, rooted at a RelativeLayout, to seven typed children: a
 * button, a logo image, an inner RelativeLayout, a LinearLayout and three text views. inflate
 * builds the tree and calls bind. bind resolves the ids one after another and either returns a
 * fully populated holder or throws a NullPointerException naming the first missing view, so
 * callers never receive a holder with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class HideAppIconItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView logoIcon;

  /**
   * itemRoot is found by id and kept apart from the private root field. If the root view itself
   * carried item_root, findViewById would return the root, and both references would be the same
   * object.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private HideAppIconItemBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ImageView logoIcon, @NonNull RelativeLayout itemRoot,
      @NonNull LinearLayout rightLayout, @NonNull TextView detailText,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.logoIcon = logoIcon;
    this.itemRoot = itemRoot;
    this.rightLayout = rightLayout;
    this.detailText = detailText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HideAppIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HideAppIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater stays false so that this method returns the item root, not
    // the parent. Attaching happens below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.hide_app_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HideAppIconItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by name.
    String missingId;
    // Lookups run in the constructor's argument order, and the label changes before each one. For
    // example, if btn and ic_logo are found but item_root is not, the error names "itemRoot" and
    // the remaining four ids are not searched.
    missingView: {
      missingId = "btn";
      Button button = (Button) rootView.findViewById(R.id.btn);
      if (button == null) {
        break missingView;
      }

      missingId = "icLogo";
      ImageView logoIcon = (ImageView) rootView.findViewById(R.id.ic_logo);
      if (logoIcon == null) {
        break missingView;
      }

      missingId = "itemRoot";
      // The cast expects the item_root view to be a RelativeLayout; any other type throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout itemRoot = (RelativeLayout) rootView.findViewById(R.id.item_root);
      if (itemRoot == null) {
        break missingView;
      }

      missingId = "llRight";
      LinearLayout rightLayout = (LinearLayout) rootView.findViewById(R.id.ll_right);
      if (rightLayout == null) {
        break missingView;
      }

      missingId = "tvDetail";
      TextView detailText = (TextView) rootView.findViewById(R.id.tv_detail);
      if (detailText == null) {
        break missingView;
      }

      missingId = "tvSubTitle";
      TextView subTitleText = (TextView) rootView.findViewById(R.id.tv_sub_title);
      if (subTitleText == null) {
        break missingView;
      }

      missingId = "tvTitle";
      TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingView;
      }

      // Reached only with all seven views found; rootView must be the RelativeLayout at the top of
      // the layout.
      return new HideAppIconItemBinding((RelativeLayout) rootView, button, logoIcon, itemRoot,
          rightLayout, detailText, subTitleText, titleText);
    }
    // Only a break leads here. The message joins the fixed prefix with the label of the first view
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
