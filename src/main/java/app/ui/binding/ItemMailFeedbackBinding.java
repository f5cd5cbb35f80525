/*
 * Binds a list item layout that shows an app icon and an app name inside a LinearLayout. inflate
 * builds the view and passes it to bind, which looks up the icon first and then the name. If
 * either is absent, bind throws a NullPointerException with the name of the first missing id. On
 * success the private constructor fixes all three fields, so later access needs no further
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * A view binding class for the layout resource {@code R.layout.item_mail_feedback}.
 */
public final class ItemMailFeedbackBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView appIcon;

  @androidx.annotation.NonNull
  public final TextView appName;

  private ItemMailFeedbackBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView appIcon, @androidx.annotation.NonNull TextView appName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @androidx.annotation.NonNull
  public static ItemMailFeedbackBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return ItemMailFeedbackBinding.inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemMailFeedbackBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only then added, so getRoot returns the item itself;
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mail_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemMailFeedbackBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemMailFeedbackBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // The icon is checked first, so a layout missing both children reports appIcon.
      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        missingId = "appIcon";
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        missingId = "appName";
        break missingId;
      }

      // Requires the bound view to be a LinearLayout; any other class throws ClassCastException.
      return new ItemMailFeedbackBinding((LinearLayout) rootView, appIcon, appName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
