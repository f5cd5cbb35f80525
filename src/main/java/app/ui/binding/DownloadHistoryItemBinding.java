/*
 * Holds typed references to the views of one download history row: name, length and speed labels,
 * progress bar, checkbox, thumbnail and link icon. Both inflate methods build the row from its
 * layout and hand its root to bind. bind can also take a view inflated elsewhere, and it looks up
 * all eight children once. An instance exists only when every child was found, so each public
 * field is non-null for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.VideoMaskView;

public final class DownloadHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline barrier;

  @NonNull
  public final AppCompatTextView downloadLength;

  @NonNull
  public final AppCompatTextView downloadSpeed;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatCheckBox select;

  @NonNull
  public final VideoMaskView thumbView;

  @NonNull
  public final AppCompatImageView videoLink;

  @NonNull
  public final AppCompatTextView videoName;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private DownloadHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline barrier, @NonNull AppCompatTextView downloadLength,
      @NonNull AppCompatTextView downloadSpeed, @NonNull ProgressBar progress,
      @NonNull AppCompatCheckBox select, @NonNull VideoMaskView thumbView,
      @NonNull AppCompatImageView videoLink, @NonNull AppCompatTextView videoName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.downloadLength = downloadLength;
    this.downloadSpeed = downloadSpeed;
    this.progress = progress;
    this.select = select;
    this.thumbView = thumbView;
    this.videoLink = videoLink;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies the root's layout
    // params and the result is the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.download_history_child_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadHistoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    // A failed lookup sets missingId and breaks out of this labelled block, skipping the remaining
    // lookups and the constructor; for example, a row lacking R.id.select fails with "Missing
    // required view with ID: select".
    missingId: {
      Guideline barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        missingId = "barrier";
        break missingId;
      }
      AppCompatTextView downloadLength = rootView.findViewById(R.id.download_length);
      if (downloadLength == null) {
        missingId = "downloadLength";
        break missingId;
      }
      AppCompatTextView downloadSpeed = rootView.findViewById(R.id.download_speed);
      if (downloadSpeed == null) {
        missingId = "downloadSpeed";
        break missingId;
      }
      ProgressBar progress = rootView.findViewById(com.mopub.mobileads.R.id.progress);
      if (progress == null) {
        missingId = "progress";
        break missingId;
      }
      AppCompatCheckBox select = rootView.findViewById(R.id.select);
      if (select == null) {
        missingId = "select";
        break missingId;
      }
      VideoMaskView thumbView = rootView.findViewById(R.id.thumb_view);
      if (thumbView == null) {
        missingId = "thumbView";
        break missingId;
      }
      AppCompatImageView videoLink = rootView.findViewById(R.id.video_link);
      if (videoLink == null) {
        missingId = "videoLink";
        break missingId;
      }
      AppCompatTextView videoName = rootView.findViewById(R.id.video_name);
      if (videoName == null) {
        missingId = "videoName";
        break missingId;
      }
      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new DownloadHistoryItemBinding((ConstraintLayout) rootView, barrier, downloadLength,
          downloadSpeed, progress, select, thumbView, videoLink, videoName);
    }
    // Reached only through a break, so missingId is always set here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
