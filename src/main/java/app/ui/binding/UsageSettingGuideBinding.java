/*
 * Gives typed references to the RelativeLayout root of activity_usage_setting_guide and to the
 * ImageView, LinearLayout and TextView inside it. Calls run from inflate to bind to the private
 * constructor. bind throws on the first id it cannot find, so a returned binding never has a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class UsageSettingGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llGuideSwitch;

  @NonNull
  public final TextView tvDesc;

  private UsageSettingGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llGuideSwitch, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llGuideSwitch = llGuideSwitch;
    this.tvDesc = tvDesc;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageSettingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageSettingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so one path serves both cases; a true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_usage_setting_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageSettingGuideBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Example: with ll_guide_switch absent, ivArrow is found, the second check breaks, and the
    // message reads "Missing required view with ID: llGuideSwitch".
    missingId: {
      id = R.id.iv_arrow;
      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_guide_switch;
      missingId = "llGuideSwitch";
      LinearLayout llGuideSwitch = rootView.findViewById(id);
      if (llGuideSwitch == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout makes this cast throw ClassCastException.
      return new UsageSettingGuideBinding((RelativeLayout) rootView, ivArrow, llGuideSwitch,
          tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
