/*
 * Binds the video_mask_view layout, a ConstraintLayout root holding a duration text and two image
 * views. inflate produces the tree, and bind resolves duration, play_button and thumb in that
 * order, throwing a NullPointerException that names the first one absent. The result keeps final
 * references to the three views and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class VideoMaskBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatTextView duration;

  @androidx.annotation.NonNull
  public final AppCompatImageView playButton;

  @androidx.annotation.NonNull
  public final AppCompatImageView thumb;

  private VideoMaskBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView duration,
      @androidx.annotation.NonNull AppCompatImageView playButton,
      @androidx.annotation.NonNull AppCompatImageView thumb) {
    this.rootView = rootView;
    this.duration = duration;
    this.playButton = playButton;
    this.thumb = thumb;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static VideoMaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VideoMaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root is returned; attaching below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_mask_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VideoMaskBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId names the view looked up last; it is reported if that view is absent.
    String missingId;
    // If play_button is missing, the message names "playButton" in field form, and thumb is never
    // looked up.
    missingId: {
      missingId = "duration";
      AppCompatTextView duration = (AppCompatTextView) rootView.findViewById(R.id.duration);
      if (duration == null) {
        break missingId;
      }

      missingId = "playButton";
      AppCompatImageView playButton = (AppCompatImageView) rootView.findViewById(R.id.play_button);
      if (playButton == null) {
        break missingId;
      }

      missingId = "thumb";
      AppCompatImageView thumb = (AppCompatImageView) rootView.findViewById(R.id.thumb);
      if (thumb == null) {
        break missingId;
      }

      // A top view that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new VideoMaskBinding((ConstraintLayout) rootView, duration, playButton, thumb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
