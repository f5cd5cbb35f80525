/*
 * Holds the four views of a settings-guide screen that has a RelativeLayout root, resolving them
 * once so callers use fields instead of lookups. inflate builds the tree from its layout resource
 * and hands the root to bind. bind checks the views in the order logo, switch row, description,
 * title, and throws NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

/**
 * View binding for the {@code activity_samsung_sm_setting_guide} layout.
 */
public final class ActivitySamsungSmSettingGuideBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView icLogo;

  @androidx.annotation.NonNull
  public final LinearLayout llGuideSwitch;

  @androidx.annotation.NonNull
  public final TextView tvDesc;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every field for null.
   */
  private ActivitySamsungSmSettingGuideBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView icLogo, @androidx.annotation.NonNull LinearLayout llGuideSwitch,
      @androidx.annotation.NonNull TextView tvDesc, @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.llGuideSwitch = llGuideSwitch;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @androidx.annotation.NonNull
  public static ActivitySamsungSmSettingGuideBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivitySamsungSmSettingGuideBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to generate layout params; the view returned is the layout root, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.activity_samsung_sm_setting_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivitySamsungSmSettingGuideBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId holds the name of the view being looked up; the first missing one is reported.
    String missingId;
    // missingId is reassigned before each lookup, so at the throw it names exactly the lookup that
    // returned null.
    missing: {
      missingId = "icLogo";
      ImageView icLogo = rootView.findViewById(R.id.ic_logo);
      if (icLogo == null) {
        break missing;
      }

      missingId = "llGuideSwitch";
      LinearLayout llGuideSwitch = rootView.findViewById(R.id.ll_guide_switch);
      if (llGuideSwitch == null) {
        break missing;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missing;
      }

      // Reached only when all four lookups succeed; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new ActivitySamsungSmSettingGuideBinding((RelativeLayout) rootView, icLogo,
          llGuideSwitch, tvDesc, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
