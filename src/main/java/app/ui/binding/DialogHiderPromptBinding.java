/*
 * Gives typed access to the eight child views of a prompt dialog layout: title, message, logo, a
 * close icon, and a group holding cancel and confirm buttons. inflate creates the view tree and
 * passes its root to bind, which looks up each child id in turn. The first id not found stops the
 * lookups and raises a NullPointerException carrying its name. Only when all eight are found does
 * the private constructor run, so no public field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * A view binding class for the layout resource {@code R.layout.dialog_hider_prompt}.
 */
public final class DialogHiderPromptBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final Button btnCancel;

  @androidx.annotation.NonNull
  public final Button btnConfirm;

  @androidx.annotation.NonNull
  public final ImageView icLogo;

  @androidx.annotation.NonNull
  public final ImageView ivClose;

  @androidx.annotation.NonNull
  public final LinearLayout llBtnGroup;

  /**
   * A RelativeLayout found by the id root inside the tree, kept apart from rootView. Because
   * findViewById also matches the view it is called on, both fields refer to the same object if
   * the top view carries that id.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout root;

  @androidx.annotation.NonNull
  public final TextView tvMsg;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  private DialogHiderPromptBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull Button btnCancel, @androidx.annotation.NonNull Button btnConfirm,
      @androidx.annotation.NonNull ImageView icLogo, @androidx.annotation.NonNull ImageView ivClose,
      @androidx.annotation.NonNull LinearLayout llBtnGroup, @androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull TextView tvMsg, @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.icLogo = icLogo;
    this.ivClose = ivClose;
    this.llBtnGroup = llBtnGroup;
    this.root = root;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @androidx.annotation.NonNull
  public static DialogHiderPromptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return DialogHiderPromptBinding.inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogHiderPromptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added with addView, so the returned binding always wraps
    // the inflated root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hider_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogHiderPromptBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogHiderPromptBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups follow this sequence, so a layout missing both btn_confirm and tv_msg reports
      // btnConfirm.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        missingId = "btnCancel";
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        missingId = "btnConfirm";
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = rootView.findViewById(id);
      if (icLogo == null) {
        missingId = "icLogo";
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      id = R.id.ll_btn_group;
      LinearLayout llBtnGroup = rootView.findViewById(id);
      if (llBtnGroup == null) {
        missingId = "llBtnGroup";
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        missingId = "root";
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        missingId = "tvMsg";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // All eight lookups succeeded here; the cast requires the given view to be a RelativeLayout.
      return new DialogHiderPromptBinding((RelativeLayout) rootView, btnCancel, btnConfirm, icLogo, ivClose, llBtnGroup, root, tvMsg, tvTitle);
    }
    // Reached only through a break, so missingId always holds the name set just before it, for
    // example Missing required view with ID: ivClose.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
