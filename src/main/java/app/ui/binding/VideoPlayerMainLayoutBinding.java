/*
 * Binds a layout whose root is a GsyVideoPlayerView and exposes the player view found under the
 * video_player id. With only one view to check, bind tests it directly and throws
 * NullPointerException without the labeled-block pattern.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.view.GsyVideoPlayerView;

/**
 * View binding for the {@code video_player_main_layout} layout.
 */
public final class VideoPlayerMainLayoutBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final GsyVideoPlayerView rootView;

  @androidx.annotation.NonNull
  public final GsyVideoPlayerView videoPlayer;

  private VideoPlayerMainLayoutBinding(@androidx.annotation.NonNull GsyVideoPlayerView rootView,
      @androidx.annotation.NonNull GsyVideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @androidx.annotation.NonNull
  public static VideoPlayerMainLayoutBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VideoPlayerMainLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the player root that bind casts below.
    View root = inflater.inflate(R.layout.video_player_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  @Override
  public GsyVideoPlayerView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static VideoPlayerMainLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    // findViewById checks rootView itself first, so if the layout root carries video_player, this
    // field and getRoot return the same object.
    GsyVideoPlayerView videoPlayer = rootView.findViewById(R.id.video_player);
    if (videoPlayer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("videoPlayer"));
    }
    // The cast throws ClassCastException when the root is not a GsyVideoPlayerView, even though
    // the player lookup succeeded.
    return new VideoPlayerMainLayoutBinding((GsyVideoPlayerView) rootView, videoPlayer);
  }
}
