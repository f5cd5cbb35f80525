/*
 * Binds the item_file_detail_info layout, whose root is a FileDetailInfoView, to fields for its
 * two images and its title text. inflate creates the tree and forwards it to bind. bind confirms
 * that imageSelect, imageView and textViewTitle exist, then casts the root to FileDetailInfoView;
 * if any lookup fails, it throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.view.FileDetailInfoView;

public final class ItemFileDetailInfoBinding implements ViewBinding {
  @NonNull
  private final FileDetailInfoView rootView;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  private ItemFileDetailInfoBinding(@NonNull FileDetailInfoView rootView,
      @NonNull ImageView selectImage, @NonNull ImageView image, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.selectImage = selectImage;
    this.image = image;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FileDetailInfoView getRoot() {
    // The return type is narrowed to FileDetailInfoView, so callers can use that view's own
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ItemFileDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_file_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileDetailInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of the binding field it would fill.
    String missingId;
    missingId: {
      // Here the reported names match the resource IDs exactly, because those IDs are already
      // camel-case; the Java fields are named differently.
      ImageView selectImage = rootView.findViewById(R.id.imageSelect);
      if (selectImage == null) {
        missingId = "imageSelect";
        break missingId;
      }

      ImageView image = rootView.findViewById(R.id.imageView);
      if (image == null) {
        missingId = "imageView";
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.textViewTitle);
      if (titleText == null) {
        missingId = "textViewTitle";
        break missingId;
      }

      // If the inflated root is not a FileDetailInfoView, this cast throws a ClassCastException.
      // That happens only after all three lookups have succeeded.
      return new ItemFileDetailInfoBinding((FileDetailInfoView) rootView, selectImage, image,
          titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
