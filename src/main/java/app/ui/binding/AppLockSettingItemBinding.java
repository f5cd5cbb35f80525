/*
 * Gives typed access to the views of the item_app_lock_setting layout: a ConstraintLayout row
 * holding a check box, an arrow image, three text views and a guideline. Both inflate overloads
 * end in bind. bind looks up every child by id, then either builds an instance or throws, naming
 * the first child it could not find. All fields are final, so an instance never changes after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class AppLockSettingItemBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it as the ConstraintLayout it
   * was cast to in bind.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatCheckBox checkbox;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivArrow;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvDetail;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvText;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvTitle;

  @androidx.annotation.NonNull
  public final Guideline verticalLine;

  private AppLockSettingItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatCheckBox checkbox,
      @androidx.annotation.NonNull AppCompatImageView ivArrow,
      @androidx.annotation.NonNull AppCompatTextView tvDetail,
      @androidx.annotation.NonNull AppCompatTextView tvText,
      @androidx.annotation.NonNull AppCompatTextView tvTitle,
      @androidx.annotation.NonNull Guideline verticalLine) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivArrow = ivArrow;
    this.tvDetail = tvDetail;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.verticalLine = verticalLine;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AppLockSettingItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, with no layout params taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AppLockSettingItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params during inflation,
    // while the add below happens only when asked. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_app_lock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AppLockSettingItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets missingId before its lookup, so a break out of this block leaves missingId
    // naming the first child not found. For example, if tv_text is absent, the three earlier
    // lookups succeed, the last two are skipped, and the message ends in tvText.
    missingId: {
      id = com.mopub.mobileads.R.id.checkbox;
      missingId = "checkbox";
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      missingId = "ivArrow";
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      missingId = "tvDetail";
      AppCompatTextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_text;
      missingId = "tvText";
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      missingId = "verticalLine";
      Guideline verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new AppLockSettingItemBinding((ConstraintLayout) rootView, checkbox, ivArrow,
          tvDetail, tvText, tvTitle, verticalLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
