/*
 * Gives typed access to the item_trash_clear_scan_end_item RelativeLayout: a logo image, a check
 * image, a size text and a title text. The inflate overloads inflate the row and pass its root to
 * bind. bind looks up the four children in field order and either returns a new instance or throws
 * naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class TrashClearScanEndItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView icLogo;

  /**
   * A plain ImageView, not a check box widget, so it keeps no checked state itself.
   */
  @androidx.annotation.NonNull
  public final ImageView itemCb;

  @androidx.annotation.NonNull
  public final TextView tvAllSize;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  private TrashClearScanEndItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView icLogo, @androidx.annotation.NonNull ImageView itemCb,
      @androidx.annotation.NonNull TextView tvAllSize, @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.itemCb = itemCb;
    this.tvAllSize = tvAllSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TrashClearScanEndItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is supplied, so the row is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TrashClearScanEndItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params during inflation; the row is added to it only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_trash_clear_scan_end_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TrashClearScanEndItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    String missingId;
    // missingId is set before each lookup. If tv_all_size is missing, the logo and check image are
    // found first and the message ends in tvAllSize.
    missingId: {
      id = R.id.ic_logo;
      missingId = "icLogo";
      ImageView icLogo = rootView.findViewById(id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.item_cb;
      missingId = "itemCb";
      ImageView itemCb = rootView.findViewById(id);
      if (itemCb == null) {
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

      // Reached only once all four views exist; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new TrashClearScanEndItemBinding((RelativeLayout) rootView, icLogo, itemCb, tvAllSize,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
