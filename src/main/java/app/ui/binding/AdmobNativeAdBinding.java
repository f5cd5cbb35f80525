/*
 * Binds the admob_native_ad layout, whose root is a UnifiedNativeAdView, and exposes its seven ad
 * parts: icon, body, call-to-action button, headline, image, MediaView and a media container.
 * inflate creates the tree and passes its root to bind. bind finds every child by ID and
 * constructs the binding only when all seven are present. Callers get the ad view through getRoot
 * and fill the individual fields themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talrobex.hidemaster.R;

public final class AdmobNativeAdBinding implements ViewBinding {
  @NonNull
  private final UnifiedNativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final FrameLayout mediaContainer;

  private AdmobNativeAdBinding(@NonNull UnifiedNativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull ImageView adImage, @NonNull MediaView adMedia,
      @NonNull FrameLayout mediaContainer) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.adMedia = adMedia;
    this.mediaContainer = mediaContainer;
  }

  @Override
  @NonNull
  public UnifiedNativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout parameters during inflation; the view is attached afterwards
   * with addView when attachToParent is true. That path needs a non-null parent, otherwise addView
   * throws a NullPointerException.
   */
  @NonNull
  public static AdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.admob_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobNativeAdBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID name.
    String missingId;
    // All seven children are mandatory. For example, a layout variant lacking ad_image but having
    // everything else fails with the message naming adImage. Lookups after it, such as ad_media,
    // are never reached.
    missingId: {
      ImageView adAppIcon = rootView.findViewById(R.id.ad_app_icon);
      if (adAppIcon == null) {
        missingId = "adAppIcon";
        break missingId;
      }
      TextView adBody = rootView.findViewById(R.id.ad_body);
      if (adBody == null) {
        missingId = "adBody";
        break missingId;
      }
      Button adCallToAction = rootView.findViewById(R.id.ad_call_to_action);
      if (adCallToAction == null) {
        missingId = "adCallToAction";
        break missingId;
      }
      TextView adHeadline = rootView.findViewById(R.id.ad_headline);
      if (adHeadline == null) {
        missingId = "adHeadline";
        break missingId;
      }
      ImageView adImage = rootView.findViewById(R.id.ad_image);
      if (adImage == null) {
        missingId = "adImage";
        break missingId;
      }
      MediaView adMedia = rootView.findViewById(R.id.ad_media);
      if (adMedia == null) {
        missingId = "adMedia";
        break missingId;
      }
      FrameLayout mediaContainer = rootView.findViewById(R.id.media_container);
      if (mediaContainer == null) {
        missingId = "mediaContainer";
        break missingId;
      }
      // getRoot returns this UnifiedNativeAdView, so the root passed to bind must be of that type.
      // Otherwise this cast throws ClassCastException.
      return new AdmobNativeAdBinding((UnifiedNativeAdView) rootView, adAppIcon, adBody, adCallToAction, adHeadline, adImage, adMedia, mediaContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
