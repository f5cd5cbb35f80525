/*
 * Binds the activity_setting layout, a LinearLayout root, to eight typed children: a clickable
 * ConstraintLayout row, two images, a RecyclerView, a Toolbar and three text views. inflate builds
 * the view tree and passes it to bind. bind looks up each id in a fixed order and calls the
 * private constructor only when all are present. Otherwise it throws a NullPointerException naming
 * the first view that could not be found, so a constructed holder always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although its name suggests a button, this field is a ConstraintLayout, and callers reach it
   * through that type.
   */
  @NonNull
  public final ConstraintLayout btnPasswordSetting;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView passwordSettingIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView detailText;

  /**
   * This is the only text field typed as a plain TextView; the others are AppCompatTextView, so
   * the view with this id only needs to be a TextView.
   */
  @NonNull
  public final TextView appCounterText;

  @NonNull
  public final AppCompatTextView titleText;

  private SettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnPasswordSetting, @NonNull AppCompatImageView arrowIcon,
      @NonNull AppCompatImageView passwordSettingIcon, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView detailText,
      @NonNull TextView appCounterText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.btnPasswordSetting = btnPasswordSetting;
    this.arrowIcon = arrowIcon;
    this.passwordSettingIcon = passwordSettingIcon;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.detailText = detailText;
    this.appCounterText = appCounterText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to produce layout params, and the call returns the LinearLayout
    // root. It is then attached by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by name.
    String missingId;
    // Lookups follow the constructor's argument order, and each label is set first. For example,
    // with btn_password_setting, iv_arrow and iv_setting_password found but recycler_view missing,
    // the error names "recyclerView" and toolbar is never searched.
    missingView: {
      missingId = "btnPasswordSetting";
      ConstraintLayout btnPasswordSetting = (ConstraintLayout) rootView.findViewById(R.id.btn_password_setting);
      if (btnPasswordSetting == null) {
        break missingView;
      }

      missingId = "ivArrow";
      AppCompatImageView arrowIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_arrow);
      if (arrowIcon == null) {
        break missingView;
      }

      missingId = "ivSettingPassword";
      AppCompatImageView passwordSettingIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_setting_password);
      if (passwordSettingIcon == null) {
        break missingView;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingView;
      }

      missingId = "toolbar";
      // The cast targets the androidx appcompat Toolbar, so a view with this id must be that class
      // or a subclass, or ClassCastException is thrown.
      Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingView;
      }

      missingId = "tvDetail";
      AppCompatTextView detailText = (AppCompatTextView) rootView.findViewById(R.id.tv_detail);
      if (detailText == null) {
        break missingView;
      }

      missingId = "tvPrivateMessageAppCounter";
      TextView appCounterText = (TextView) rootView.findViewById(R.id.tv_private_message_app_counter);
      if (appCounterText == null) {
        break missingView;
      }

      missingId = "tvTitle";
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingView;
      }

      // Reached only after all eight lookups succeed; rootView must be the layout's LinearLayout
      // root for the cast to pass.
      return new SettingBinding((LinearLayout) rootView, btnPasswordSetting, arrowIcon,
          passwordSettingIcon, recyclerView, toolbar, detailText, appCounterText, titleText);
    }
    // Only a break leads here. The message ends in the last label set, such as "tvTitle" when only
    // the title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
