/*
 * Binds the dialog_auto_sync_tip_layout layout, whose root is a LinearLayout, to its single
 * required child, the confirm text view. inflate builds the layout and passes it to bind, which
 * returns a binding or throws if confirm is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class AutoSyncTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  private AutoSyncTipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.confirm = confirm;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoSyncTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoSyncTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, so a null parent is allowed when attachToParent is false; when it
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_auto_sync_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoSyncTipDialogBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "confirm";
      TextView confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AutoSyncTipDialogBinding((LinearLayout) rootView, confirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
