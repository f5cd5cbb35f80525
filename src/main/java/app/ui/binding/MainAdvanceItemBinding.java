/*
 * Binds the advance item layout by finding eight child views under a RelativeLayout root and
 * keeping them in final fields. Both inflate overloads go through bind, which either returns a
 * complete binding or throws, naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * ViewBinding implementation for {@code R.layout.main_advance_item}.
 */
public final class MainAdvanceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvRightDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field here is null.
   */
  private MainAdvanceItemBinding(
      @NonNull RelativeLayout root,
      @NonNull CheckBox checkbox,
      @NonNull ImageView icLogo,
      @NonNull RelativeLayout itemRoot,
      @NonNull ImageView ivArrow,
      @NonNull LinearLayout llCenter,
      @NonNull TextView tvDetail,
      @NonNull TextView tvRightDetail,
      @NonNull TextView tvTitle
  ) {
    this.root = root;
    this.checkbox = checkbox;
    this.icLogo = icLogo;
    this.itemRoot = itemRoot;
    this.ivArrow = ivArrow;
    this.llCenter = llCenter;
    this.tvDetail = tvDetail;
    this.tvRightDetail = tvRightDetail;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MainAdvanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAdvanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the layout parameters come from it, but attach stays false. addView
    // then attaches the view once when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_advance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainAdvanceItemBinding bind(@NonNull View rootView) {
    // missingId is set to each view's name just before its lookup, so when a lookup returns null
    // the break leaves it holding that name. For example, if tvDetail is absent, the message ends
    // in tvDetail and tvRightDetail and tvTitle are never searched.
    String missingId;
    missingView: {
      missingId = "checkbox";
      // findViewById searches rootView and its descendants, so these views may sit at any depth in
      // the layout.
      CheckBox checkbox = rootView.findViewById(com.mopub.mobileads.R.id.checkbox);
      if (checkbox == null) {
        break missingView;
      }

      missingId = "icLogo";
      ImageView icLogo = rootView.findViewById(R.id.ic_logo);
      if (icLogo == null) {
        break missingView;
      }

      missingId = "itemRoot";
      RelativeLayout itemRoot = rootView.findViewById(R.id.item_root);
      if (itemRoot == null) {
        break missingView;
      }

      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingView;
      }

      missingId = "llCenter";
      LinearLayout llCenter = rootView.findViewById(R.id.ll_center);
      if (llCenter == null) {
        break missingView;
      }

      missingId = "tvDetail";
      TextView tvDetail = rootView.findViewById(R.id.tv_detail);
      if (tvDetail == null) {
        break missingView;
      }

      missingId = "tvRightDetail";
      TextView tvRightDetail = rootView.findViewById(R.id.tv_right_detail);
      if (tvRightDetail == null) {
        break missingView;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingView;
      }

      // Reached only when all eight lookups succeed. The root must itself be a RelativeLayout, or
      // the cast throws.
      return new MainAdvanceItemBinding((RelativeLayout) rootView, checkbox, icLogo, itemRoot,
          ivArrow, llCenter, tvDetail, tvRightDetail, tvTitle);
    }
    // Reached only through one of the breaks above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
