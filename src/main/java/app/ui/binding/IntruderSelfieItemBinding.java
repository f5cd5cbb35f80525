/*
 * Gives typed access to one intruder selfie list item: an inner layout, a photo view and a time
 * label. The inflate methods build the item from its layout and pass the root to bind. bind finds
 * all three children and throws on the first one missing, so every field is non-null once built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class IntruderSelfieItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.item_root inside the root; findViewById checks the root itself first, so this is
   * the root only if the root carries that ID.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvTime;

  private IntruderSelfieItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemRoot, @NonNull AppCompatImageView ivPhoto,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivPhoto = ivPhoto;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntruderSelfieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntruderSelfieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets bind receive the item's own RelativeLayout root; addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.intruder_selfie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntruderSelfieItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    missingId: {
      RelativeLayout itemRoot = rootView.findViewById(R.id.item_root);
      if (itemRoot == null) {
        missingId = "itemRoot";
        break missingId;
      }
      AppCompatImageView ivPhoto = rootView.findViewById(R.id.iv_photo);
      if (ivPhoto == null) {
        missingId = "ivPhoto";
        break missingId;
      }
      AppCompatTextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new IntruderSelfieItemBinding((RelativeLayout) rootView, itemRoot, ivPhoto, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
