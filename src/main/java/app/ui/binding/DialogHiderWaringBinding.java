/*
 * Binds the dialog_hider_waring layout, a RelativeLayout root containing a confirm button, a logo
 * image, a nested RelativeLayout and a message text. inflate and inflateWithParent build the view
 * tree and pass it to bind. bind uses a labeled block in which each lookup first records its name
 * in missingId. A null result breaks out of the block to the single throw after it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class DialogHiderWaringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * btnConfirm
   */
  @NonNull
  public final Button confirmButton;

  /**
   * ic_logo
   */
  @NonNull
  public final ImageView logoImage;

  /**
   * root
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * tvMsg
   */
  @NonNull
  public final TextView messageText;

  private DialogHiderWaringBinding(@NonNull RelativeLayout root, @NonNull Button confirmButton,
      @NonNull ImageView logoImage, @NonNull RelativeLayout rootLayout, @NonNull TextView messageText) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogHiderWaringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static DialogHiderWaringBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hider_waring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHiderWaringBinding bind(@NonNull View rootView) {
    String missingId;
    // The block exits normally only by returning, so reaching the throw means a break ran. For
    // example, if ic_logo is absent, missingId already holds "icLogo" and the message ends with
    // that name.
    missingId: {
      missingId = "btnConfirm";
      Button confirmButton = rootView.findViewById(R.id.btn_confirm);
      if (confirmButton == null) {
        break missingId;
      }

      missingId = "icLogo";
      ImageView logoImage = rootView.findViewById(R.id.ic_logo);
      if (logoImage == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so if the root itself carries the id
      // root, rootLayout and root are the same object.
      missingId = "root";
      RelativeLayout rootLayout = rootView.findViewById(R.id.root);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "tvMsg";
      TextView messageText = rootView.findViewById(R.id.tv_msg);
      if (messageText == null) {
        break missingId;
      }

      return new DialogHiderWaringBinding((RelativeLayout) rootView, confirmButton, logoImage,
          rootLayout, messageText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
