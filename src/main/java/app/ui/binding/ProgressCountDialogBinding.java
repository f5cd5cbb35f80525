/*
 * Gives typed access to the views of a progress dialog that shows a count: a progress bar, a text
 * label, a selection image with its label, and a ConstraintLayout Group. The inflate methods build
 * the dialog body from its layout and pass the root to bind. bind finds each child once and throws
 * on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ProgressCountDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewSelect;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views it
   * references, so changing it shows or hides those views together.
   */
  @NonNull
  public final Group layoutGroup;

  /**
   * The field name differs from its ID: bind finds it by R.id.pbLoad.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewSelect;

  private ProgressCountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewSelect, @NonNull Group layoutGroup, @NonNull ProgressBar progressBar,
      @NonNull TextView textView, @NonNull TextView textViewSelect) {
    this.rootView = rootView;
    this.imageViewSelect = imageViewSelect;
    this.layoutGroup = layoutGroup;
    this.progressBar = progressBar;
    this.textView = textView;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, not parent; attachToParent true with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_common_progress_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCountDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    missingId: {
      ImageView imageViewSelect = rootView.findViewById(R.id.imageViewSelect);
      if (imageViewSelect == null) {
        missingId = "imageViewSelect";
        break missingId;
      }
      Group layoutGroup = rootView.findViewById(R.id.layoutGroup);
      if (layoutGroup == null) {
        missingId = "layoutGroup";
        break missingId;
      }
      ProgressBar progressBar = rootView.findViewById(R.id.pbLoad);
      if (progressBar == null) {
        // Here the reported name is the ID name, so a failure reads "Missing required view with
        // ID: pbLoad" and not progressBar.
        missingId = "pbLoad";
        break missingId;
      }
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        missingId = "textView";
        break missingId;
      }
      TextView textViewSelect = rootView.findViewById(R.id.textViewSelect);
      if (textViewSelect == null) {
        missingId = "textViewSelect";
        break missingId;
      }
      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new ProgressCountDialogBinding((ConstraintLayout) rootView, imageViewSelect,
          layoutGroup, progressBar, textView, textViewSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
