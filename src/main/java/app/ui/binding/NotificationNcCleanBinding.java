/*
 * Binds a notification layout with an app icon, a root container, a clean text view and two
 * notification-count text views to typed fields. Both inflate overloads end in bind, which finds
 * each view by id in a fixed order. It then either builds the holder or throws, naming the first
 * view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * View binding for the {@code layout_notification_nc_clean} layout.
 */
public final class NotificationNcCleanBinding implements ViewBinding {
  /**
   * Separate from rootContainer: this is the view passed to bind, cast to RelativeLayout, while
   * rootContainer is found by id and may be the root itself if the root carries that id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvNotificationNum;

  @NonNull
  public final TextView tvNotificationNumDesc;

  private NotificationNcCleanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tvClean,
      @NonNull TextView tvNotificationNum, @NonNull TextView tvNotificationNumDesc) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.rootContainer = rootContainer;
    this.tvClean = tvClean;
    this.tvNotificationNum = tvNotificationNum;
    this.tvNotificationNumDesc = tvNotificationNumDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static NotificationNcCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for {@code parent}, adding it there when {@code attachToParent} is set.
   */
  @NonNull
  public static NotificationNcCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind. Attaching is
    // done separately through addView when it is requested.
    View root = inflater.inflate(R.layout.layout_notification_nc_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of an inflated {@code layout_notification_nc_clean} layout.
   *
   * @throws NullPointerException if any required view is not found.
   *     The exception's message will indicate what view.
   */
  @NonNull
  public static NotificationNcCleanBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its name for the error message.
    String missingId;
    int id;
    // The labeled block turns each failed lookup into a break that carries the view's name to the
    // throw after the block. Success returns from inside the block.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        missingId = "ivAppIcon";
        break missingId;
      }

      id = R.id.root_container;
      RelativeLayout rootContainer = rootView.findViewById(id);
      if (rootContainer == null) {
        missingId = "rootContainer";
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = rootView.findViewById(id);
      if (tvClean == null) {
        missingId = "tvClean";
        break missingId;
      }

      id = R.id.tv_notification_num;
      TextView tvNotificationNum = rootView.findViewById(id);
      if (tvNotificationNum == null) {
        missingId = "tvNotificationNum";
        break missingId;
      }

      id = R.id.tv_notification_num_desc;
      TextView tvNotificationNumDesc = rootView.findViewById(id);
      if (tvNotificationNumDesc == null) {
        missingId = "tvNotificationNumDesc";
        break missingId;
      }

      // Receives the cast root and the five found views. A root that is not a RelativeLayout
      // throws ClassCastException here even when every view exists.
      return new NotificationNcCleanBinding((RelativeLayout) rootView, ivAppIcon, rootContainer,
          tvClean, tvNotificationNum, tvNotificationNumDesc);
    }
    // If tv_clean is the first absent id, the message ends with tvClean and the two later lookups
    // never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
