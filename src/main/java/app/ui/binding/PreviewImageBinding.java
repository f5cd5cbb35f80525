/*
 * Binds the layout_preview_image layout, rooted in a ConstraintLayout, to the single PhotoView it
 * holds under the imageViewImage id. inflate creates the root, attaches it by hand when asked and
 * then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.photoview.PhotoView;

public final class PreviewImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoImage;

  private PreviewImageBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoImage) {
    this.rootView = rootView;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewImageBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.imageViewImage;
      PhotoView photoImage = rootView.findViewById(id);
      if (photoImage == null) {
        missingId = "imageViewImage";
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the PhotoView lookup has already succeeded when
      // this runs.
      return new PreviewImageBinding((ConstraintLayout) rootView, photoImage);
    }
    // With imageViewImage absent the message is Missing required view with ID: imageViewImage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
