/*
 * Binds the video_found_content_dialog layout, rooted at a LinearLayout, to ten children. These
 * are five text views, two image views, a HalfScreenHeightLinerLayout, a VideoMaskView and a
 * VideoChooseGroup. inflate creates the tree and calls bind. bind looks up each id in field order
 * and returns a binding only if all ten exist; otherwise it throws, naming the first missing
 * field. Fields are final and assigned once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.browser.view.VideoChooseGroup;
import com.talrobex.hidemaster.ui.widget.HalfScreenHeightLinerLayout;
import com.talrobex.hidemaster.ui.widget.VideoMaskView;

public final class VideoFoundDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView editVideoName;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final TextView folderTxt;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final HalfScreenHeightLinerLayout videoFoundRoot;

  @NonNull
  public final VideoMaskView videoIcon;

  @NonNull
  public final VideoChooseGroup videoList;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoSize;

  private VideoFoundDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm,
      @NonNull ImageView editVideoName, @NonNull TextView folderName, @NonNull TextView folderTxt,
      @NonNull ImageView ivClose, @NonNull HalfScreenHeightLinerLayout videoFoundRoot,
      @NonNull VideoMaskView videoIcon, @NonNull VideoChooseGroup videoList, @NonNull TextView videoName,
      @NonNull TextView videoSize) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.editVideoName = editVideoName;
    this.folderName = folderName;
    this.folderTxt = folderTxt;
    this.ivClose = ivClose;
    this.videoFoundRoot = videoFoundRoot;
    this.videoIcon = videoIcon;
    this.videoList = videoList;
    this.videoName = videoName;
    this.videoSize = videoSize;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params at this step; attachment needs attachToParent true
    // and a non-null parent.
    View root = inflater.inflate(R.layout.video_found_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFoundDialogBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a failed lookup can report it.
    String missingId;
    // Example: if only video_list is absent, the first seven lookups succeed, missingId is set to
    // "videoList", the null check breaks out, and the thrown message reads "Missing required view
    // with ID: videoList".
    missingId: {
      missingId = "confirm";
      TextView confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      missingId = "editVideoName";
      ImageView editVideoName = rootView.findViewById(R.id.edit_video_name);
      if (editVideoName == null) {
        break missingId;
      }

      missingId = "folderName";
      TextView folderName = rootView.findViewById(R.id.folder_name);
      if (folderName == null) {
        break missingId;
      }

      missingId = "folderTxt";
      TextView folderTxt = rootView.findViewById(R.id.folder_txt);
      if (folderTxt == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "videoFoundRoot";
      HalfScreenHeightLinerLayout videoFoundRoot = rootView.findViewById(R.id.videoFoundRoot);
      if (videoFoundRoot == null) {
        break missingId;
      }

      missingId = "videoIcon";
      VideoMaskView videoIcon = rootView.findViewById(R.id.video_icon);
      if (videoIcon == null) {
        break missingId;
      }

      missingId = "videoList";
      VideoChooseGroup videoList = rootView.findViewById(R.id.video_list);
      if (videoList == null) {
        break missingId;
      }

      missingId = "videoName";
      TextView videoName = rootView.findViewById(R.id.video_name);
      if (videoName == null) {
        break missingId;
      }

      missingId = "videoSize";
      TextView videoSize = rootView.findViewById(R.id.video_size);
      if (videoSize == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the dialog layout's top view
      // is of another type.
      return new VideoFoundDialogBinding((LinearLayout) rootView, confirm, editVideoName, folderName,
          folderTxt, ivClose, videoFoundRoot, videoIcon, videoList, videoName, videoSize);
    }
    // Only a break reaches this throw; the successful path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
