/*
 * Binds the video preview layout, which holds two image views inside a ConstraintLayout root. The
 * one-argument inflate delegates with no parent and no attaching, and both inflate paths finish in
 * bind, which checks each image view in turn and builds the binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class PreviewVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Both image fields are final and checked non-null by bind, so callers can use them without null
   * checks for the binding's lifetime.
   */
  @NonNull
  public final ImageView imageViewVideo;

  @NonNull
  public final ImageView imageViewVideoPlay;

  private PreviewVideoBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageViewVideo,
      @NonNull ImageView imageViewVideoPlay) {
    this.root = root;
    this.imageViewVideo = imageViewVideo;
    this.imageViewVideoPlay = imageViewVideoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout parameters; attaching is done separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the error message.
    String missingId;
    lookup: {
      // If imageViewVideo is absent, imageViewVideoPlay is never looked up and the error names
      // imageViewVideo.
      ImageView imageViewVideo = rootView.findViewById(R.id.imageViewVideo);
      if (imageViewVideo == null) {
        missingId = "imageViewVideo";
        break lookup;
      }

      ImageView imageViewVideoPlay = rootView.findViewById(R.id.imageViewVideoPlay);
      if (imageViewVideoPlay == null) {
        missingId = "imageViewVideoPlay";
        break lookup;
      }

      return new PreviewVideoBinding((ConstraintLayout) rootView, imageViewVideo,
          imageViewVideoPlay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
