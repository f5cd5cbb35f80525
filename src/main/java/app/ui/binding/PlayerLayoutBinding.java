/*
 * Binds the video player layout, a ConstraintLayout with nineteen required child views of image,
 * text, layout, seek bar, check box and download-indicator types, to typed fields. Both inflate
 * overloads hand the tree to bind, which resolves every ID in a fixed order. It stops at the first
 * absent view with a NullPointerException naming that view. Only a fully resolved set reaches the
 * private constructor, and getRoot returns the root that bind cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

import moe.codeest.enviews.ENDownloadView;

public final class PlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView changeScreen;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView divider;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Uses the ENDownloadView class from the moe.codeest.enviews package, so the layout must declare
   * a view of that type under the loading ID.
   */
  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final LinearLayout playControl;

  /**
   * Typed as SeekBar, so callers can set its position and attach a change listener directly. Its
   * ID comes from a different R class than most of the others (see bind).
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final AppCompatImageView screenModeView;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  /**
   * Required like every other view, so a player layout without this label fails bind with a
   * message naming tvPrivateMessageAppCounter.
   */
  @NonNull
  public final TextView tvPrivateMessageAppCounter;

  @NonNull
  public final ImageView videoLast;

  @NonNull
  public final ImageView videoNext;

  @NonNull
  public final CheckBox voiceControl;

  /**
   * Takes twenty parameters, including six ImageView and four TextView slots, so each argument
   * must line up with the field it feeds. A swap between same-typed views compiles without
   * complaint.
   */
  private PlayerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView changeScreen, @NonNull TextView current, @NonNull TextView divider,
      @NonNull ConstraintLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull ENDownloadView loading, @NonNull ImageView lockScreen,
      @NonNull LinearLayout playControl, @NonNull SeekBar progress,
      @NonNull AppCompatImageView screenModeView, @NonNull ImageView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull TextView total, @NonNull TextView tvPrivateMessageAppCounter,
      @NonNull ImageView videoLast, @NonNull ImageView videoNext, @NonNull CheckBox voiceControl) {
    this.rootView = rootView;
    this.back = back;
    this.changeScreen = changeScreen;
    this.current = current;
    this.divider = divider;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.playControl = playControl;
    this.progress = progress;
    this.screenModeView = screenModeView;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.total = total;
    this.tvPrivateMessageAppCounter = tvPrivateMessageAppCounter;
    this.videoLast = videoLast;
    this.videoNext = videoNext;
    this.voiceControl = voiceControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; a caller that needs the controls inside a container must add
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is gsy_video_player_layout, whose name does not match this class; that
    // is the name to use when locating the XML this binding expects.
    View root = inflater.inflate(R.layout.gsy_video_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view name that is reported if the view is missing.
    int id;
    String missingId;
    // Nineteen checks run in declaration order from back to voiceControl. The first null ends the
    // block, so a layout missing both divider and thumb reports only divider.
    missingId: {
      id = R.id.back;
      missingId = "back";
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change_screen;
      missingId = "changeScreen";
      ImageView changeScreen = rootView.findViewById(id);
      if (changeScreen == null) {
        break missingId;
      }

      id = R.id.current;
      missingId = "current";
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.divider;
      missingId = "divider";
      TextView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      missingId = "layoutBottom";
      ConstraintLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      missingId = "layoutTop";
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      missingId = "loading";
      ENDownloadView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      missingId = "lockScreen";
      ImageView lockScreen = rootView.findViewById(id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.play_control;
      missingId = "playControl";
      LinearLayout playControl = rootView.findViewById(id);
      if (playControl == null) {
        break missingId;
      }

      // This ID and the one for start are read from another package's R class instead of the app's
      // own R. The lookup itself works the same way on rootView.
      id = com.mopub.mobileads.R.id.progress;
      missingId = "progress";
      SeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.screen_mode_view;
      missingId = "screenModeView";
      AppCompatImageView screenModeView = rootView.findViewById(id);
      if (screenModeView == null) {
        break missingId;
      }

      id = com.mopub.mobileads.R.id.start;
      missingId = "start";
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      missingId = "surfaceContainer";
      RelativeLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      missingId = "thumb";
      RelativeLayout thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      missingId = "total";
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_private_message_app_counter;
      missingId = "tvPrivateMessageAppCounter";
      TextView tvPrivateMessageAppCounter = rootView.findViewById(id);
      if (tvPrivateMessageAppCounter == null) {
        break missingId;
      }

      id = R.id.video_last;
      missingId = "videoLast";
      ImageView videoLast = rootView.findViewById(id);
      if (videoLast == null) {
        break missingId;
      }

      id = R.id.video_next;
      missingId = "videoNext";
      ImageView videoNext = rootView.findViewById(id);
      if (videoNext == null) {
        break missingId;
      }

      id = R.id.voice_control;
      missingId = "voiceControl";
      CheckBox voiceControl = rootView.findViewById(id);
      if (voiceControl == null) {
        break missingId;
      }

      // The argument order mirrors the constructor exactly. rootView is cast here, so a root that
      // is not a ConstraintLayout throws ClassCastException only after all nineteen lookups have
      // succeeded.
      return new PlayerLayoutBinding((ConstraintLayout) rootView, back, changeScreen, current,
          divider, layoutBottom, layoutTop, loading, lockScreen, playControl, progress,
          screenModeView, start, surfaceContainer, thumb, total, tvPrivateMessageAppCounter,
          videoLast, videoNext, voiceControl);
    }
    // Reached only by a break, with missingId holding the name set just before the failed lookup.
    // For example, the message is "Missing required view with ID: voiceControl" when only the last
    // check fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
