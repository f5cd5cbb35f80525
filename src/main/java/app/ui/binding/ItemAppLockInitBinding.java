/*
 * Binds one item_app_lock_init row: a ConstraintLayout root with a CheckBox, an AppCompatImageView
 * icon and an AppCompatTextView name. inflate creates the row and passes its root to bind, which
 * finds the three children by ID and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ItemAppLockInitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatImageView icLogo;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemAppLockInitBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull AppCompatImageView icLogo, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icLogo = icLogo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppLockInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; the row is attached with addView only
   * when requested. attachToParent true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static ItemAppLockInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_lock_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppLockInitBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID name.
    String missingId;
    // Lookup order is checkbox, icLogo, tvName. A row missing both the icon and the name is
    // reported as missing icLogo.
    missingId: {
      CheckBox checkbox = rootView.findViewById(com.mopub.mobileads.R.id.checkbox);
      if (checkbox == null) {
        missingId = "checkbox";
        break missingId;
      }
      AppCompatImageView icLogo = rootView.findViewById(R.id.ic_logo);
      if (icLogo == null) {
        missingId = "icLogo";
        break missingId;
      }
      AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }
      // The root must be a ConstraintLayout; another type throws ClassCastException here.
      return new ItemAppLockInitBinding((ConstraintLayout) rootView, checkbox, icLogo, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
