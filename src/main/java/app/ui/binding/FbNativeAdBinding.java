/*
 * Gives typed access to the views of the native ad layout R.layout.mopub_fb_native, whose root is
 * a RelativeLayout. inflate builds the tree and hands it to bind, which looks up seven children by
 * id in order and builds the binding only when all exist; otherwise it throws NullPointerException
 * naming the first absent field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.MediaView;
import com.talrobex.hidemaster.R;

/**
 * Constructed only through bind; getRoot exposes the RelativeLayout root for attaching the ad
 * view.
 */
public final class FbNativeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  /**
   * Both nativeAdIcon and nativeAdMedia are MediaView from the ads library, so the views under
   * native_ad_icon and native_ad_media must be that class or bind fails with ClassCastException.
   */
  @NonNull
  public final MediaView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final RelativeLayout nativePrivacyInformationIconLayout;

  private FbNativeAdBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout bannerContainer, @NonNull TextView nativeAdBody,
      @NonNull Button nativeAdCallToAction, @NonNull MediaView nativeAdIcon,
      @NonNull MediaView nativeAdMedia, @NonNull TextView nativeAdTitle,
      @NonNull RelativeLayout nativePrivacyInformationIconLayout) {
    this.root = root;
    this.bannerContainer = bannerContainer;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdTitle = nativeAdTitle;
    this.nativePrivacyInformationIconLayout = nativePrivacyInformationIconLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FbNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, since attachToRoot is false, so it returns the layout's own root;
   * a true attachToParent then adds it to parent, which must be non-null.
   */
  @NonNull
  public static FbNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mopub_fb_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, and missingName is set before each lookup: with native_ad_media
   * absent, the first four pass and the exception names nativeAdMedia.
   */
  @NonNull
  public static FbNativeAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingName;
    missingId: {
      missingName = "bannerContainer";
      ConstraintLayout bannerContainer = rootView.findViewById(R.id.banner_container);
      if (bannerContainer == null) {
        break missingId;
      }

      missingName = "nativeAdBody";
      TextView nativeAdBody = rootView.findViewById(R.id.native_ad_body);
      if (nativeAdBody == null) {
        break missingId;
      }

      missingName = "nativeAdCallToAction";
      Button nativeAdCallToAction = rootView.findViewById(R.id.native_ad_call_to_action);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      missingName = "nativeAdIcon";
      MediaView nativeAdIcon = rootView.findViewById(R.id.native_ad_icon);
      if (nativeAdIcon == null) {
        break missingId;
      }

      missingName = "nativeAdMedia";
      MediaView nativeAdMedia = rootView.findViewById(R.id.native_ad_media);
      if (nativeAdMedia == null) {
        break missingId;
      }

      missingName = "nativeAdTitle";
      TextView nativeAdTitle = rootView.findViewById(R.id.native_ad_title);
      if (nativeAdTitle == null) {
        break missingId;
      }

      missingName = "nativePrivacyInformationIconLayout";
      RelativeLayout nativePrivacyInformationIconLayout = rootView.findViewById(R.id.native_privacy_information_icon_layout);
      if (nativePrivacyInformationIconLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires rootView to be a
      // RelativeLayout.
      return new FbNativeAdBinding((RelativeLayout) rootView, bannerContainer, nativeAdBody,
          nativeAdCallToAction, nativeAdIcon, nativeAdMedia, nativeAdTitle,
          nativePrivacyInformationIconLayout);
    }
    // Reached only by a break, with missingName holding the field name rather than the resource
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
