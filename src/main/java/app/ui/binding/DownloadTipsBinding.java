/*
 * Gives typed access to the download_tips_layout ConstraintLayout: its close image, its tips text
 * and its videoChecked image. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the three children in the order ivClose, tips, videoChecked, then either returns a
 * new instance or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class DownloadTipsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView ivClose;

  @androidx.annotation.NonNull
  public final TextView tips;

  @androidx.annotation.NonNull
  public final ImageView videoChecked;

  private DownloadTipsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView ivClose, @androidx.annotation.NonNull TextView tips,
      @androidx.annotation.NonNull ImageView videoChecked) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tips = tips;
    this.videoChecked = videoChecked;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DownloadTipsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DownloadTipsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the view is added to it afterwards
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.download_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DownloadTipsBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    String missingId;
    // missingId is updated before every lookup. If tips is absent, the message reads "Missing
    // required view with ID: tips" and videoChecked is never checked.
    missingId: {
      id = R.id.iv_close;
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tips;
      missingId = "tips";
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.videoChecked;
      missingId = "videoChecked";
      ImageView videoChecked = rootView.findViewById(id);
      if (videoChecked == null) {
        break missingId;
      }

      // All three lookups succeeded here; the root must be a ConstraintLayout or the cast throws.
      return new DownloadTipsBinding((ConstraintLayout) rootView, ivClose, tips, videoChecked);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
