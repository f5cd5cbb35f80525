/*
 * Binds the privacy title item layout, a ConstraintLayout holding a guideline, three images and a
 * name label, to typed fields. The inflate overloads feed the inflated tree into bind, which
 * checks five IDs in a fixed order and stops at the first gap. Only when all five resolve does the
 * private constructor store them. getRoot returns the same ConstraintLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ItemPrivacyTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatImageView imgItemTagBadge;

  @NonNull
  public final AppCompatImageView imgItemTitle;

  @NonNull
  public final AppCompatTextView itemName;

  @NonNull
  public final AppCompatImageView redDot;

  private ItemPrivacyTitleBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull AppCompatImageView imgItemTagBadge, @NonNull AppCompatImageView imgItemTitle,
      @NonNull AppCompatTextView itemName, @NonNull AppCompatImageView redDot) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.imgItemTagBadge = imgItemTagBadge;
    this.imgItemTitle = imgItemTitle;
    this.itemName = itemName;
    this.redDot = redDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivacyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivacyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name, item_privacy_title_item, does not match the class name, so
    // searches for the XML this binding expects must use that name.
    View root = inflater.inflate(R.layout.item_privacy_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivacyTitleBinding bind(@NonNull View rootView) {
    // Each lookup records the view name that is reported if the view is missing.
    int id;
    String missingId;
    // Checks run guideLine, imgItemTagBadge, imgItemTitle, itemName, then redDot. If both
    // imgItemTitle and redDot were absent, the message would name only imgItemTitle, because the
    // block exits at the first failure.
    missingId: {
      id = R.id.guide_line;
      missingId = "guideLine";
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.img_item_tag_badge;
      missingId = "imgItemTagBadge";
      AppCompatImageView imgItemTagBadge = rootView.findViewById(id);
      if (imgItemTagBadge == null) {
        break missingId;
      }

      id = R.id.img_item_title;
      missingId = "imgItemTitle";
      AppCompatImageView imgItemTitle = rootView.findViewById(id);
      if (imgItemTitle == null) {
        break missingId;
      }

      id = R.id.item_name;
      missingId = "itemName";
      AppCompatTextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.red_dot;
      missingId = "redDot";
      AppCompatImageView redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      // The fields receive exactly the views found above, so each field is non-null once
      // construction succeeds.
      return new ItemPrivacyTitleBinding((ConstraintLayout) rootView, guideLine, imgItemTagBadge,
          imgItemTitle, itemName, redDot);
    }
    // Reached only through a break. missingId then holds the name set just before the failed
    // lookup, for example "Missing required view with ID: redDot".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
