/*
 * Inflates item_theme and keeps typed references to a state icon, a gallery frame, a thumbnail
 * image and an ad label. inflate creates the tree and calls bind. bind resolves the four ids in
 * order and returns the holder only when all exist. Otherwise it throws a NullPointerException
 * with the name of the first missing one. The top view must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ItemThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageGalleryItemState;

  @NonNull
  public final FrameLayout imageGalleryRoot;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView tvAd;

  private ItemThemeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageGalleryItemState,
      @NonNull FrameLayout imageGalleryRoot, @NonNull ImageView thumbnail, @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.imageGalleryItemState = imageGalleryItemState;
    this.imageGalleryRoot = imageGalleryRoot;
    this.thumbnail = thumbnail;
    this.tvAd = tvAd;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false makes the call return this item's root, which bind needs.
    // Attaching afterwards by hand is required only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so that a missing view can be reported.
    int id;
    String missingId;
    // Order of checks: imageGalleryItemState, imageGalleryRoot, thumbnail, tvAd. A missing
    // thumbnail therefore produces "Missing required view with ID: thumbnail" only after the first
    // two were found.
    missingId: {
      id = R.id.image_gallery_item_state;
      missingId = "imageGalleryItemState";
      ImageView imageGalleryItemState = rootView.findViewById(id);
      if (imageGalleryItemState == null) {
        break missingId;
      }

      id = R.id.image_gallery_root;
      missingId = "imageGalleryRoot";
      FrameLayout imageGalleryRoot = rootView.findViewById(id);
      if (imageGalleryRoot == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      missingId = "thumbnail";
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      missingId = "tvAd";
      TextView tvAd = rootView.findViewById(id);
      if (tvAd == null) {
        break missingId;
      }

      // All four lookups succeeded to get here. The cast to RelativeLayout throws
      // ClassCastException if the layout's root has another type.
      return new ItemThemeBinding((RelativeLayout) rootView, imageGalleryItemState,
          imageGalleryRoot, thumbnail, tvAd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
