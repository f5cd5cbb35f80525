/*
 * Binds the video_list_item_layout layout: a LinearLayout root with a checkbox, a loading image,
 * and two text views for a title and a size. inflate creates the root and passes it to bind. bind
 * looks up each child by ID in that order and returns a holder only when all four exist. The
 * holder's fields are final, so one instance stays tied to one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class VideoListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * As a CheckBox, its checked state is stored in the view itself, not in this holder.
   */
  @NonNull
  public final CheckBox itemCheck;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView videoSize;

  private VideoListItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox itemCheck,
      @NonNull ImageView ivLoading, @NonNull TextView labelTitle, @NonNull TextView videoSize) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.ivLoading = ivLoading;
    this.labelTitle = labelTitle;
    this.videoSize = videoSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce the root's layout params; attaching is left to the branch
    // below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.video_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and names it in the error.
    String missingId;
    // If item_check is found but iv_loading is not, missingId was last set to ivLoading, so the
    // message ends with that name and the later two lookups never run.
    missingId: {
      missingId = "itemCheck";
      CheckBox itemCheck = rootView.findViewById(R.id.item_check);
      if (itemCheck == null) {
        break missingId;
      }

      missingId = "ivLoading";
      ImageView ivLoading = rootView.findViewById(R.id.iv_loading);
      if (ivLoading == null) {
        break missingId;
      }

      missingId = "labelTitle";
      TextView labelTitle = rootView.findViewById(R.id.label_title);
      if (labelTitle == null) {
        break missingId;
      }

      missingId = "videoSize";
      TextView videoSize = rootView.findViewById(R.id.video_size);
      if (videoSize == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root; another root type fails with
      // ClassCastException after all four lookups succeed.
      return new VideoListItemLayoutBinding((LinearLayout) rootView, itemCheck, ivLoading, labelTitle,
          videoSize);
    }
    // Reached only by a break out of the labeled block; the normal path returns from inside the
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
