/*
 * Inflates the dialog_common_prompt layout and keeps typed references to its nine named child
 * views, which cover the title, message, images and two buttons. Both inflate overloads end in
 * bind. bind looks the views up in a fixed order and either builds the immutable instance or
 * throws at the first view that is absent. The root must be a RelativeLayout, because bind casts
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class DialogCommonPromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView ivBigImg;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Found by R.id.root. View.findViewById also matches the view it is called on, so if the
   * inflated top view carries this id, this field and rootView are the same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonPromptBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull LinearLayout container, @NonNull ImageView icLogo,
      @NonNull ImageView ivBigImg, @NonNull LinearLayout layoutTitle, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.icLogo = icLogo;
    this.ivBigImg = ivBigImg;
    this.layoutTitle = layoutTitle;
    this.rootLayout = rootLayout;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment is done by hand below, so bind
    // always receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.dialog_common_prompt, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so that a missing view can be reported.
    int id;
    String missingId;
    // Each found view falls through to the next lookup, and a null result jumps to the throw
    // below. For example, if btn_confirm is absent, the jump happens at the second check with
    // missingId set to "btnConfirm".
    missingId: {
      id = R.id.btn_cancel;
      missingId = "btnCancel";
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      missingId = "btnConfirm";
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container;
      missingId = "container";
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      missingId = "icLogo";
      ImageView icLogo = rootView.findViewById(id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.iv_big_img;
      missingId = "ivBigImg";
      ImageView ivBigImg = rootView.findViewById(id);
      if (ivBigImg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      missingId = "layoutTitle";
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.root;
      missingId = "root";
      RelativeLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      missingId = "tvMsg";
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // supplied root is not a RelativeLayout.
      return new DialogCommonPromptBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          container, icLogo, ivBigImg, layoutTitle, rootLayout, tvMsg, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
