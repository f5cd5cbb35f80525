/*
 * Binds the activity_cloud_backup layout to typed final fields. Its ConstraintLayout root holds a
 * login button, two images, a navigation bar and three text views. inflate builds the view tree
 * and hands it to bind, which looks up each child by id in a fixed order and passes them all to
 * the private constructor. The first lookup that returns null stops the chain, and the resulting
 * NullPointerException names that view. As a result, the holder is created only when all seven
 * children exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

/**
 * Each field is final and set once by the private constructor, which only bind calls, so a
 * holder's references never change after binding.
 */
public final class CloudBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton googleLoginButton;

  @NonNull
  public final AppCompatImageView logoIcon;

  @NonNull
  public final AppCompatImageView navBackIcon;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final AppCompatTextView descText1;

  @NonNull
  public final AppCompatTextView descText2;

  @NonNull
  public final AppCompatTextView tipsText;

  private CloudBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton googleLoginButton, @NonNull AppCompatImageView logoIcon,
      @NonNull AppCompatImageView navBackIcon, @NonNull RelativeLayout navBar,
      @NonNull AppCompatTextView descText1, @NonNull AppCompatTextView descText2,
      @NonNull AppCompatTextView tipsText) {
    this.rootView = rootView;
    this.googleLoginButton = googleLoginButton;
    this.logoIcon = logoIcon;
    this.navBackIcon = navBackIcon;
    this.navBar = navBar;
    this.descText1 = descText1;
    this.descText2 = descText2;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays unattached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it, so the returned view is this layout's root and
    // the parent's layout params still apply. It is then added explicitly; passing true with a
    // null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_cloud_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudBackupBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by name.
    String missingId;
    // Each step sets missingId before its lookup, so a break carries the label of the view just
    // searched for. For example, if google_login_btn, iv_logo_icon, nav_back and nav_bar are found
    // but tv_desc_1 is not, the label is "tvDesc1" and the last two ids are never searched.
    missingView: {
      missingId = "googleLoginBtn";
      // findViewById searches rootView and its descendants. The cast expects the view with this id
      // to be an AppCompatButton and throws ClassCastException otherwise.
      AppCompatButton googleLoginButton = (AppCompatButton) rootView.findViewById(R.id.google_login_btn);
      if (googleLoginButton == null) {
        break missingView;
      }

      missingId = "ivLogoIcon";
      AppCompatImageView logoIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_logo_icon);
      if (logoIcon == null) {
        break missingView;
      }

      missingId = "navBack";
      AppCompatImageView navBackIcon = (AppCompatImageView) rootView.findViewById(R.id.nav_back);
      if (navBackIcon == null) {
        break missingView;
      }

      missingId = "navBar";
      RelativeLayout navBar = (RelativeLayout) rootView.findViewById(R.id.nav_bar);
      if (navBar == null) {
        break missingView;
      }

      missingId = "tvDesc1";
      AppCompatTextView descText1 = (AppCompatTextView) rootView.findViewById(R.id.tv_desc_1);
      if (descText1 == null) {
        break missingView;
      }

      missingId = "tvDesc2";
      AppCompatTextView descText2 = (AppCompatTextView) rootView.findViewById(R.id.tv_desc_2);
      if (descText2 == null) {
        break missingView;
      }

      missingId = "tvTips";
      AppCompatTextView tipsText = (AppCompatTextView) rootView.findViewById(R.id.tv_tips);
      if (tipsText == null) {
        break missingView;
      }

      // Reached only after all seven lookups succeed. The root cast requires the bound view to be
      // this layout's ConstraintLayout.
      return new CloudBackupBinding((ConstraintLayout) rootView, googleLoginButton, logoIcon,
          navBackIcon, navBar, descText1, descText2, tipsText);
    }
    // Every break lands here, and the message is the fixed prefix joined to the last label set.
    // For example, the message is "Missing required view with ID: tvTips" when only the tips text
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
