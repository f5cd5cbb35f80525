/*
 * Gives typed references to the ConstraintLayout root of item_trash_clear_scan_end_anima_group and
 * to its ImageView and two TextViews. inflate builds the tree, bind finds the three children by
 * id, and the private constructor stores them with the root. A missing child aborts with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ItemTrashClearScanEndAnimaGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final TextView tvAllSize;

  @NonNull
  public final TextView tvTitle;

  private ItemTrashClearScanEndAnimaGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icLogo, @NonNull TextView tvAllSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.tvAllSize = tvAllSize;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrashClearScanEndAnimaGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrashClearScanEndAnimaGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params; attachment is done below and throws NullPointerException
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_trash_clear_scan_end_anima_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrashClearScanEndAnimaGroupBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Checks run icLogo, tvAllSize, tvTitle; a layout lacking both tv_all_size and tv_title
    // reports only tvAllSize.
    missingId: {
      id = R.id.ic_logo;
      missingId = "icLogo";
      ImageView icLogo = rootView.findViewById(id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.tv_all_size;
      missingId = "tvAllSize";
      TextView tvAllSize = rootView.findViewById(id);
      if (tvAllSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children were found; the cast still throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ItemTrashClearScanEndAnimaGroupBinding((ConstraintLayout) rootView, icLogo,
          tvAllSize, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
