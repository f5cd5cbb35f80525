/*
 * Binds item_app_lock_setting_group, a LinearLayout root with one required TextView. bind returns
 * the binding when a view with that ID exists at or below the root. Otherwise it throws
 * NullPointerException naming tvPrivateMessageAppCounter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ItemAppLockSettingGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivateMessageAppCounter;

  private ItemAppLockSettingGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrivateMessageAppCounter) {
    this.rootView = rootView;
    this.tvPrivateMessageAppCounter = tvPrivateMessageAppCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppLockSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppLockSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is a separate step so that bind sees
    // the LinearLayout root, not the parent.
    View root = inflater.inflate(R.layout.item_app_lock_setting_group, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppLockSettingGroupBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "tvPrivateMessageAppCounter";
      TextView tvPrivateMessageAppCounter =
          rootView.findViewById(R.id.tv_private_message_app_counter);
      if (tvPrivateMessageAppCounter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemAppLockSettingGroupBinding((LinearLayout) rootView, tvPrivateMessageAppCounter);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
