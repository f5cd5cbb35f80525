/*
 * Wraps the views of the notification setting guide layout so callers get typed references without
 * repeated lookups. Callers either inflate the layout, which calls bind on the new root, or call
 * bind on a view that is already inflated. Both paths end in the private constructor, so every
 * public field is set once and never changes. bind checks four child ids in a fixed order and
 * throws a NullPointerException naming the first absent one, so an instance never holds a null
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * A view binding class for the layout resource {@code R.layout.activity_notification_setting_guide}.
 */
public final class ActivityNotificationSettingGuideBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the passed view to RelativeLayout, so
   * a root of another class throws ClassCastException.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView arrow;

  @androidx.annotation.NonNull
  public final LinearLayout checkDNotifyLayout;

  @androidx.annotation.NonNull
  public final TextView description;

  @androidx.annotation.NonNull
  public final ImageView lockerCheckIcon;

  private ActivityNotificationSettingGuideBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView arrow,
      @androidx.annotation.NonNull LinearLayout checkDNotifyLayout,
      @androidx.annotation.NonNull TextView description,
      @androidx.annotation.NonNull ImageView lockerCheckIcon) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.checkDNotifyLayout = checkDNotifyLayout;
    this.description = description;
    this.lockerCheckIcon = lockerCheckIcon;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityNotificationSettingGuideBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and without layout params from a
    // parent.
    return ActivityNotificationSettingGuideBinding.inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityNotificationSettingGuideBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached and added afterwards, so the binding wraps the
    // inflated layout rather than the parent, and parent only supplies layout params. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_notification_setting_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityNotificationSettingGuideBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityNotificationSettingGuideBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups run in this order, not field order: if both iv_arrow and tv_desc are absent, the
      // message ends with ivArrow.
      id = R.id.img_locker_service_check_notify;
      ImageView lockerCheckIcon = rootView.findViewById(id);
      if (lockerCheckIcon == null) {
        missingId = "imgLockerServiceCheckNotify";
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        missingId = "ivArrow";
        break missingId;
      }

      id = R.id.layout_check_d_notify;
      LinearLayout checkDNotifyLayout = rootView.findViewById(id);
      if (checkDNotifyLayout == null) {
        missingId = "layoutCheckDNotify";
        break missingId;
      }

      id = R.id.tv_desc;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        missingId = "tvDesc";
        break missingId;
      }

      return new ActivityNotificationSettingGuideBinding((RelativeLayout) rootView, arrow,
          checkDNotifyLayout, description, lockerCheckIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
