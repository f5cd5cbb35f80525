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

/**
 * View binding for the {@code dialog_mobile_network_layout} layout.
 */
public final class MobileNetworkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnContinue;

  private MobileNetworkDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnContinue) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static MobileNetworkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for {@code parent}, adding it there when {@code attachToParent} is set.
   */
  @NonNull
  public static MobileNetworkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_mobile_network_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of an inflated {@code dialog_mobile_network_layout} layout.
   *
   * @throws NullPointerException if any required view is not found.
   *     The exception's message will indicate what view.
   */
  @NonNull
  public static MobileNetworkDialogBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its name for the error message.
    String missingId;
    int id;
    missingId: {
      // Cancel is checked before continue, so if both are missing only btnCancel is reported.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        missingId = "btnCancel";
        break missingId;
      }

      id = R.id.btn_continue;
      TextView btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        missingId = "btnContinue";
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new MobileNetworkDialogBinding((LinearLayout) rootView, btnCancel, btnContinue);
    }
    // Only a break reaches this line, so missingId is always set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
