/*
 * Wraps the ad banner layout, whose root is itself a MoPubView, so callers get typed access to it
 * without repeated lookups. Callers either inflate, which builds the view tree and then binds it,
 * or call bind on a tree they already have, and both paths end in the same single lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.mopub.mobileads.MoPubView;

public final class AdBannerBinding implements ViewBinding {
  @NonNull
  private final MoPubView root;

  @NonNull
  public final MoPubView adView;

  /**
   * Private, so every instance comes from bind, which has already checked that the ad view exists
   * and cast the root.
   */
  private AdBannerBinding(@NonNull MoPubView root, @NonNull MoPubView adView) {
    this.root = root;
    this.adView = adView;
  }

  @Override
  @NonNull
  public MoPubView getRoot() {
    return root;
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mopub_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerBinding bind(@NonNull View rootView) {
    MoPubView adView = rootView.findViewById(R.id.ad_view);
    if (adView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("adView"));
    }

    return new AdBannerBinding((MoPubView) rootView, adView);
  }
}
