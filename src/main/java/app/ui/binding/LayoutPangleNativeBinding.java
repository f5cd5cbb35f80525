/*
 * Holds typed references to the parts of a native ad layout: an image, a logo area, a video frame,
 * body text, a call-to-action button, an icon and a title. Callers either inflate through one of
 * the overloads or bind an existing view. bind resolves the seven child IDs in declaration order
 * and builds the holder only if none is missing; otherwise it throws NullPointerException with the
 * missing field's name. The root is kept as a ConstraintLayout and returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class LayoutPangleNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adImage;

  /**
   * Typed as RelativeLayout, so the lookup in bind yields a container rather than an image. A view
   * of another class under this ID fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final RelativeLayout adLogo;

  @NonNull
  public final FrameLayout adVideo;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final TextView nativeAdTitle;

  private LayoutPangleNativeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adImage,
      @NonNull RelativeLayout adLogo, @NonNull FrameLayout adVideo, @NonNull TextView nativeAdBody,
      @NonNull Button nativeAdCallToAction, @NonNull ImageView nativeAdIcon,
      @NonNull TextView nativeAdTitle) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adLogo = adLogo;
    this.adVideo = adVideo;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdTitle = nativeAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPangleNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPangleNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The separate addView below is the only way the view joins
    // parent, and bind runs on the root the same way whether or not it was attached.
    View root = inflater.inflate(R.layout.layout_pangle_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPangleNativeBinding bind(@NonNull View rootView) {
    // Each lookup records the view name that is reported if the view is missing.
    int id;
    String missingId;
    // Lookups run adImage, adLogo, adVideo, nativeAdBody, nativeAdCallToAction, nativeAdIcon, then
    // nativeAdTitle. For a layout lacking both adVideo and nativeAdIcon, the thrown message names
    // adVideo, because it is checked first.
    missingId: {
      id = R.id.ad_image;
      missingId = "adImage";
      ImageView adImage = rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_logo;
      missingId = "adLogo";
      RelativeLayout adLogo = rootView.findViewById(id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.ad_video;
      missingId = "adVideo";
      FrameLayout adVideo = rootView.findViewById(id);
      if (adVideo == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      missingId = "nativeAdBody";
      TextView nativeAdBody = rootView.findViewById(id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      missingId = "nativeAdCallToAction";
      Button nativeAdCallToAction = rootView.findViewById(id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      missingId = "nativeAdIcon";
      ImageView nativeAdIcon = rootView.findViewById(id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      missingId = "nativeAdTitle";
      TextView nativeAdTitle = rootView.findViewById(id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      // The argument order must match the parameter list. Swapping two same-typed views, such as
      // adImage and nativeAdIcon, would compile but wire the wrong fields.
      return new LayoutPangleNativeBinding((ConstraintLayout) rootView, adImage, adLogo, adVideo,
          nativeAdBody, nativeAdCallToAction, nativeAdIcon, nativeAdTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
