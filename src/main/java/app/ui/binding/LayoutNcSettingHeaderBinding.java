/*
 * Binds the layout_nc_setting_header layout: a LinearLayout root holding a checkbox, a divider
 * view, two RelativeLayout containers and a status text. inflate produces the root and passes it
 * to bind, which resolves the five children by ID and stores them in final fields. Two field names
 * differ from their IDs: checkBox is found by checkbox2 and divider by line. The error text for
 * those two uses the ID form.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class LayoutNcSettingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as plain View, so any view class may sit at the line ID in the layout without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout rlContainer2;

  @NonNull
  public final RelativeLayout rlContainerCheckbox;

  @NonNull
  public final TextView tvSwitchStatus;

  private LayoutNcSettingHeaderBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull View divider, @NonNull RelativeLayout rlContainer2,
      @NonNull RelativeLayout rlContainerCheckbox, @NonNull TextView tvSwitchStatus) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.rlContainer2 = rlContainer2;
    this.rlContainerCheckbox = rlContainerCheckbox;
    this.tvSwitchStatus = tvSwitchStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNcSettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNcSettingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done separately so that bind
    // always gets the inflated LinearLayout.
    View root = inflater.inflate(R.layout.layout_nc_setting_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNcSettingHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and names it in the error.
    String missingId;
    // For example, with checkbox2 present and line absent, missingId was last set to line, so the
    // message ends with line rather than divider.
    missingId: {
      missingId = "checkbox2";
      // findViewById returns the first match found under rootView, so if another view in the tree
      // also used checkbox2, the search order would decide which one is bound.
      CheckBox checkBox = rootView.findViewById(R.id.checkbox2);
      if (checkBox == null) {
        break missingId;
      }

      missingId = "line";
      View divider = rootView.findViewById(R.id.line);
      if (divider == null) {
        break missingId;
      }

      missingId = "rlContainer2";
      RelativeLayout rlContainer2 = rootView.findViewById(R.id.rl_container2);
      if (rlContainer2 == null) {
        break missingId;
      }

      missingId = "rlContainerCheckbox";
      RelativeLayout rlContainerCheckbox = rootView.findViewById(R.id.rl_container_checkbox);
      if (rlContainerCheckbox == null) {
        break missingId;
      }

      missingId = "tvSwitchStatus";
      TextView tvSwitchStatus = rootView.findViewById(R.id.tv_switch_status);
      if (tvSwitchStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes rootView is this layout's
      // LinearLayout root.
      return new LayoutNcSettingHeaderBinding((LinearLayout) rootView, checkBox, divider,
          rlContainer2, rlContainerCheckbox, tvSwitchStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
