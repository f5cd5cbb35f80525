/*
 * Wraps the guide_imageview layout, whose root is an ImageView, and exposes the one ImageView
 * child found under the guide_image id. inflate creates the root, optionally adds it to the
 * parent, and passes it to bind, which throws if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class GuideImageViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView guideImage;

  private GuideImageViewBinding(@NonNull ImageView rootView, @NonNull ImageView guideImage) {
    this.rootView = rootView;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent only as a source of layout parameters, so
    // the manual addView below is the single place the root gets attached.
    View root = inflater.inflate(R.layout.guide_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideImageViewBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.guide_image;
      ImageView guideImage = rootView.findViewById(id);
      if (guideImage == null) {
        missingId = "guideImage";
        break missingId;
      }

      // The root is cast to ImageView, so any other root type throws ClassCastException here.
      return new GuideImageViewBinding((ImageView) rootView, guideImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
