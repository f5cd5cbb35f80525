/*
 * Wraps the notification_footer_margin layout, whose RelativeLayout root has no children exposed.
 * inflate creates the view and bind only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class NotificationFooterMarginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private NotificationFooterMarginBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFooterMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As elsewhere, inflation happens unattached; addView attaches when asked, and a null parent
   * with attachToParent true throws a NullPointerException.
   */
  @NonNull
  public static NotificationFooterMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_footer_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFooterMarginBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard. A null root fails here
    // with the message rootView instead of a missing-ID message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout makes this cast throw ClassCastException.
    return new NotificationFooterMarginBinding((RelativeLayout) rootView);
  }
}
