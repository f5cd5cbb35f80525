/*
 * Gives typed access to the splash screen's two images, the logo and the splash text image. The
 * inflate methods build the screen from its layout and pass the RelativeLayout root to bind. bind
 * finds both images and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView splashText;

  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull ImageView splashText) {
    this.rootView = rootView;
    this.logo = logo;
    this.splashText = splashText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params while the
    // layout root is still what bind receives.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A null parent with attachToParent true fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    missingId: {
      ImageView logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        missingId = "logo";
        break missingId;
      }
      ImageView splashText = rootView.findViewById(R.id.splash_text);
      if (splashText == null) {
        missingId = "splashText";
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SplashBinding((RelativeLayout) rootView, logo, splashText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
