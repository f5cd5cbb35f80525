/*
 * Binds a checkbox and a title that are inflated straight into a caller's ViewGroup rather than
 * under a root of their own. inflate adds the layout to parent and then binds on parent, so the
 * binding's root is the parent itself. bind throws a NullPointerException naming the first of the
 * two ids it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * A view binding class for the layout resource {@code R.layout.layout_item_setting_checkbox}.
 */
public final class LayoutItemSettingCheckboxBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the views were inflated into;
   * bind does no cast.
   */
  @androidx.annotation.NonNull
  private final View rootView;

  @androidx.annotation.NonNull
  public final CheckBox checkbox;

  @androidx.annotation.NonNull
  public final TextView title;

  private LayoutItemSettingCheckboxBinding(@androidx.annotation.NonNull View rootView,
      @androidx.annotation.NonNull CheckBox checkbox, @androidx.annotation.NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return this.rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutItemSettingCheckboxBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument overload attaches the inflated layout to parent and returns parent, so the
    // return value is not needed and parent is bound instead.
    inflater.inflate(R.layout.layout_item_setting_checkbox, parent);
    return LayoutItemSettingCheckboxBinding.bind(parent);
  }

  @androidx.annotation.NonNull
  public static LayoutItemSettingCheckboxBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // The checkbox id comes from another package's R class, while the title id comes from the
      // app's own R.
      id = com.mopub.mobileads.R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        missingId = "checkbox";
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new LayoutItemSettingCheckboxBinding(rootView, checkbox, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
