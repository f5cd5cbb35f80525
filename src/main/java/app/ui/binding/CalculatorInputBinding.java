/*
 * Binds the item_calculator_input layout. inflate builds the tree, and bind finds the container
 * and the two InputTextView children by ID, failing with a NullPointerException that names the
 * first one it cannot find. The resulting object keeps final references to those views and to the
 * LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.calculator.InputTextView;

import androidx.viewbinding.ViewBinding;

public final class CalculatorInputBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final LinearLayout container;

  @androidx.annotation.NonNull
  public final InputTextView tvInput;

  @androidx.annotation.NonNull
  public final InputTextView tvOutput;

  private CalculatorInputBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull LinearLayout container,
      @androidx.annotation.NonNull InputTextView tvInput,
      @androidx.annotation.NonNull InputTextView tvOutput) {
    this.root = root;
    this.container = container;
    this.tvInput = tvInput;
    this.tvOutput = tvOutput;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static CalculatorInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached; the
    // caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CalculatorInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. Attaching is done by hand
    // below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_calculator_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CalculatorInputBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId names the view looked up last; it is reported if that view is absent.
    String missingId;
    // Lookups run in the order container, tvInput, tvOutput, and the first null exits the block.
    // For example, a missing tv_output reports "tvOutput".
    missingId: {
      missingId = "container";
      LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "tvInput";
      InputTextView tvInput = (InputTextView) rootView.findViewById(R.id.tv_input);
      if (tvInput == null) {
        break missingId;
      }

      missingId = "tvOutput";
      InputTextView tvOutput = (InputTextView) rootView.findViewById(R.id.tv_output);
      if (tvOutput == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new CalculatorInputBinding((LinearLayout) rootView, container, tvInput, tvOutput);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
