/*
 * Binds the layout_notification_nc_clean_push layout, a RelativeLayout root holding an icon, an
 * inner RelativeLayout and two text views. inflate creates the tree, and bind resolves the four
 * children by ID in order, throwing on the first absent one. The returned object keeps final
 * references to them and to the root.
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

public final class NotificationPushBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView ivAppIcon;

  /**
   * Found by ID root_container. findViewById also tests rootView itself, so this is the same
   * object as getRoot() only if the root carries that ID.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout rootContainer;

  @androidx.annotation.NonNull
  public final TextView tvClean;

  @androidx.annotation.NonNull
  public final TextView tvNotificationDesc;

  private NotificationPushBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView ivAppIcon,
      @androidx.annotation.NonNull RelativeLayout rootContainer, @androidx.annotation.NonNull TextView tvClean,
      @androidx.annotation.NonNull TextView tvNotificationDesc) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.rootContainer = rootContainer;
    this.tvClean = tvClean;
    this.tvNotificationDesc = tvNotificationDesc;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static NotificationPushBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NotificationPushBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below so the returned view stays the layout root; passing true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_nc_clean_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NotificationPushBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId names the view looked up last; it is reported if that view is absent.
    String missingId;
    // Order is ivAppIcon, rootContainer, tvClean, tvNotificationDesc. A layout without tv_clean
    // throws "Missing required view with ID: tvClean" and never checks tv_notification_desc.
    missingId: {
      missingId = "ivAppIcon";
      ImageView ivAppIcon = (ImageView) rootView.findViewById(R.id.iv_app_icon);
      if (ivAppIcon == null) {
        break missingId;
      }

      missingId = "rootContainer";
      RelativeLayout rootContainer = (RelativeLayout) rootView.findViewById(R.id.root_container);
      if (rootContainer == null) {
        break missingId;
      }

      missingId = "tvClean";
      TextView tvClean = (TextView) rootView.findViewById(R.id.tv_clean);
      if (tvClean == null) {
        break missingId;
      }

      missingId = "tvNotificationDesc";
      TextView tvNotificationDesc = (TextView) rootView.findViewById(R.id.tv_notification_desc);
      if (tvNotificationDesc == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a RelativeLayout.
      return new NotificationPushBinding((RelativeLayout) rootView, ivAppIcon, rootContainer,
          tvClean, tvNotificationDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
