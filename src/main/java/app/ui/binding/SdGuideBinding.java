/*
 * Binds the activity_sd_guide layout, rooted in a RelativeLayout, to ten child views: a settings
 * Button, six star ImageViews, an ImageView under ll_items, a RelativeLayout under rl_tips and a
 * notification tips TextView. inflate builds the root, attaches it when asked and hands it to
 * bind. bind resolves the ten ids one after another, in the order of the constructor's parameters,
 * and throws at the first missing one, so later ids are never looked at.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class SdGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final ImageView star6;

  @NonNull
  public final ImageView itemsLayout;

  @NonNull
  public final RelativeLayout tipsLayout;

  @NonNull
  public final TextView notificationTips;

  /**
   * Arguments arrive in the same order bind looks them up; star1 to star6 come from iv_star1 to
   * iv_star6.
   */
  private SdGuideBinding(@NonNull RelativeLayout rootView, @NonNull Button settingsButton,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull ImageView star4, @NonNull ImageView star5, @NonNull ImageView star6,
      @NonNull ImageView itemsLayout, @NonNull RelativeLayout tipsLayout,
      @NonNull TextView notificationTips) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.star6 = star6;
    this.itemsLayout = itemsLayout;
    this.tipsLayout = tipsLayout;
    this.notificationTips = notificationTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_sd_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdGuideBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view.
    int id;
    String missingId;
    // Ten lookups share this block; each failure sets missingId and breaks, so exactly one name is
    // recorded per failed bind.
    missingId: {
      id = R.id.btn_settings_set;
      Button settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        missingId = "btnSettingsSet";
        break missingId;
      }

      // The six star lookups differ only in the digit; for example a missing iv_star4 throws with
      // ivStar4 after star1 to star3 were found, and star5 onward are skipped.
      id = R.id.iv_star1;
      ImageView star1 = rootView.findViewById(id);
      if (star1 == null) {
        missingId = "ivStar1";
        break missingId;
      }

      id = R.id.iv_star2;
      ImageView star2 = rootView.findViewById(id);
      if (star2 == null) {
        missingId = "ivStar2";
        break missingId;
      }

      id = R.id.iv_star3;
      ImageView star3 = rootView.findViewById(id);
      if (star3 == null) {
        missingId = "ivStar3";
        break missingId;
      }

      id = R.id.iv_star4;
      ImageView star4 = rootView.findViewById(id);
      if (star4 == null) {
        missingId = "ivStar4";
        break missingId;
      }

      id = R.id.iv_star5;
      ImageView star5 = rootView.findViewById(id);
      if (star5 == null) {
        missingId = "ivStar5";
        break missingId;
      }

      id = R.id.iv_star6;
      ImageView star6 = rootView.findViewById(id);
      if (star6 == null) {
        missingId = "ivStar6";
        break missingId;
      }

      id = R.id.ll_items;
      // The result is assigned to an ImageView, so the view under ll_items must be an ImageView or
      // a subclass; any other type throws ClassCastException here instead of reaching the
      // missing-view check.
      ImageView itemsLayout = rootView.findViewById(id);
      if (itemsLayout == null) {
        missingId = "llItems";
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        missingId = "rlTips";
        break missingId;
      }

      id = R.id.tv_notification_tips;
      TextView notificationTips = rootView.findViewById(id);
      if (notificationTips == null) {
        missingId = "tvNotificationTips";
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new SdGuideBinding((RelativeLayout) rootView, settingsButton, star1, star2, star3,
          star4, star5, star6, itemsLayout, tipsLayout, notificationTips);
    }
    // The message carries the camel-case binding name, such as tvNotificationTips, not the
    // resource id tv_notification_tips.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
