/*
 * Maps the mopub_native_ad_layout views to typed fields: body and title text, a call-to-action
 * button and three images under a ConstraintLayout root. inflate creates the tree and delegates to
 * bind. bind searches the root's subtree for six IDs in turn and returns a binding only when every
 * one is found, so code that fills these views can rely on every field being set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class MopubNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  /**
   * Declared as Button, so the element behind native_ad_call_to_action must be a Button or a
   * subclass for the lookup's assignment to succeed.
   */
  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final ImageView privacyIcon;

  private MopubNativeAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyText, @NonNull Button callToActionButton,
      @NonNull ImageView adIcon, @NonNull TextView adTitle, @NonNull ImageView mainImage,
      @NonNull ImageView privacyIcon) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.callToActionButton = callToActionButton;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
    this.mainImage = mainImage;
    this.privacyIcon = privacyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MopubNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without layout parameters
    // from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MopubNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mopub_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MopubNativeAdLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of the binding field it would fill.
    String missingId;
    missingId: {
      TextView bodyText = rootView.findViewById(R.id.native_ad_body);
      if (bodyText == null) {
        missingId = "nativeAdBody";
        break missingId;
      }

      Button callToActionButton = rootView.findViewById(R.id.native_ad_call_to_action);
      if (callToActionButton == null) {
        missingId = "nativeAdCallToAction";
        break missingId;
      }

      ImageView adIcon = rootView.findViewById(R.id.native_ad_icon);
      if (adIcon == null) {
        missingId = "nativeAdIcon";
        break missingId;
      }

      TextView adTitle = rootView.findViewById(R.id.native_ad_title);
      if (adTitle == null) {
        missingId = "nativeAdTitle";
        break missingId;
      }

      ImageView mainImage = rootView.findViewById(R.id.native_main_image);
      if (mainImage == null) {
        missingId = "nativeMainImage";
        break missingId;
      }

      ImageView privacyIcon = rootView.findViewById(R.id.native_privacy_information_icon_image);
      if (privacyIcon == null) {
        // The reported name is the camel-cased resource ID native_privacy_information_icon_image,
        // rather than the field name privacyIcon.
        missingId = "nativePrivacyInformationIconImage";
        break missingId;
      }

      // Reached only when all six lookups returned views. The root is then cast to
      // ConstraintLayout, the type that getRoot() declares.
      return new MopubNativeAdLayoutBinding((ConstraintLayout) rootView, bodyText,
          callToActionButton, adIcon, adTitle, mainImage, privacyIcon);
    }
    // When several IDs are absent, only the first in lookup order is named: missing native_ad_icon
    // and native_main_image gives "nativeAdIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
