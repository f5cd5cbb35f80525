package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * View binding for the {@code item_button} layout.
 */
public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  private ItemButtonBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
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
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for {@code parent}, adding it there when {@code attachToParent} is set.
   */
  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and parent only gives it layout parameters.
    View root = inflater.inflate(R.layout.item_button, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of an inflated {@code item_button} layout.
   *
   * @throws NullPointerException if any required view is not found.
   *     The exception's message will indicate what view.
   */
  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its name for the error message.
    String missingId;
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        missingId = "cancelBtn";
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new ItemButtonBinding((LinearLayout) rootView, cancelBtn);
    }
    // Reached only through the break, so the message is always "Missing required view with ID:
    // cancelBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
