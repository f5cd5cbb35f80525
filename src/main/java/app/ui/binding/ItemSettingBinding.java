/*
 * Gives typed access to the item_setting_ layout: a check box, a nested ConstraintLayout, two
 * images and three text views. Both inflate overloads end in bind, which resolves seven IDs in
 * order. bind throws a NullPointerException naming the first missing view, and otherwise builds
 * the binding around the root cast to ConstraintLayout. The class keeps no other state, and each
 * inflate call yields a new, independent view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * This is resolved by ID lookup, which matches the view it is called on as well as its
   * descendants. So it is the same object as rootView if the top-level layout itself has the
   * item_root ID.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatImageView redDotImage;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only bind calls this, after every argument has been checked against null.
   */
  private ItemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ConstraintLayout itemRoot,
      @NonNull AppCompatImageView arrowImage, @NonNull AppCompatImageView redDotImage,
      @NonNull AppCompatTextView detailText, @NonNull TextView text,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.itemRoot = itemRoot;
    this.arrowImage = arrowImage;
    this.redDotImage = redDotImage;
    this.detailText = detailText;
    this.text = text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of the binding field it would fill.
    String missingId;
    missingId: {
      // Only this lookup takes its ID constant from a different R class than the rest. The view is
      // found only if the layout uses that same ID value.
      AppCompatCheckBox checkbox = rootView.findViewById(com.mopub.mobileads.R.id.checkbox);
      if (checkbox == null) {
        missingId = "checkbox";
        break missingId;
      }

      ConstraintLayout itemRoot = rootView.findViewById(R.id.item_root);
      if (itemRoot == null) {
        missingId = "itemRoot";
        break missingId;
      }

      AppCompatImageView arrowImage = rootView.findViewById(R.id.iv_arrow);
      if (arrowImage == null) {
        missingId = "ivArrow";
        break missingId;
      }

      AppCompatImageView redDotImage = rootView.findViewById(R.id.iv_setting_red_dot);
      if (redDotImage == null) {
        missingId = "ivSettingRedDot";
        break missingId;
      }

      AppCompatTextView detailText = rootView.findViewById(R.id.tv_detail);
      if (detailText == null) {
        missingId = "tvDetail";
        break missingId;
      }

      TextView text = rootView.findViewById(R.id.tv_text);
      if (text == null) {
        missingId = "tvText";
        break missingId;
      }

      // This lookup runs last. A layout lacking both tv_detail and tv_title reports "tvDetail",
      // since the first failure breaks out of the block.
      AppCompatTextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new ItemSettingBinding((ConstraintLayout) rootView, checkbox, itemRoot, arrowImage,
          redDotImage, detailText, text, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
