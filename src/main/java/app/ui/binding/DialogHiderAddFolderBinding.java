/*
 * Binds the title, the two button-like text views, the alert text, the input field, the progress
 * bar and an inner layout of one dialog layout to typed final fields. The inflate overloads create
 * the hierarchy and then delegate to bind. bind finds all seven children by ID in a fixed order
 * and builds the holder only when every one exists. A missing child stops the lookups and raises a
 * NullPointerException that names it. getRoot returns the bound top-level ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class DialogHiderAddFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView inputAlert;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ProgressBar progressFolderOp;

  /**
   * Looked up under the ID root, and kept apart from rootView, which is whatever view bind was
   * given.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  private DialogHiderAddFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView inputAlert,
      @NonNull EditText inputField, @NonNull ProgressBar progressFolderOp,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.inputAlert = inputAlert;
    this.inputField = inputField;
    this.progressFolderOp = progressFolderOp;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHiderAddFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHiderAddFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view unattached while still letting a non-null parent supply layout
    // parameters. This lets the attach step below stay optional.
    View root = inflater.inflate(R.layout.dialog_hider_add_folder, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHiderAddFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // Each break leaves the block with missingId set to the view just looked up, so the throw
    // after the block knows which lookup failed.
    missingId: {
      missingId = "btnCancel";
      TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnConfirm";
      TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "inputAlert";
      TextView inputAlert = rootView.findViewById(R.id.input_alert);
      if (inputAlert == null) {
        break missingId;
      }

      // The reported name here is "inputFiled", matching the resource ID input_filed rather than
      // the field name inputField. An error for this view will therefore use that spelling.
      missingId = "inputFiled";
      EditText inputField = rootView.findViewById(R.id.input_filed);
      if (inputField == null) {
        break missingId;
      }

      missingId = "progressFolderOp";
      ProgressBar progressFolderOp = rootView.findViewById(R.id.progress_folder_op);
      if (progressFolderOp == null) {
        break missingId;
      }

      missingId = "root";
      ConstraintLayout rootLayout = rootView.findViewById(R.id.root);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Any other type throws
      // ClassCastException after all seven lookups succeed.
      return new DialogHiderAddFolderBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          inputAlert, inputField, progressFolderOp, rootLayout, tvTitle);
    }
    // For example, if btn_confirm is absent, btnCancel is found, btnConfirm fails, and the message
    // ends in "btnConfirm". The later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
