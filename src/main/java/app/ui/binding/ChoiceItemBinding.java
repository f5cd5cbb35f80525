/*
 * Wraps the dialog_choice_item layout, whose root is a RelativeLayout, and exposes its one radio
 * button as a field. Callers can call inflate, which builds the views and then calls bind, or pass
 * an already inflated view straight to bind. If the radio button cannot be found, both paths throw
 * a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class ChoiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  private ChoiceItemBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and gives it no container layout params, because no parent is
    // supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so the parent only supplies layout params
    // and the returned view is the layout root rather than the parent. When attachToParent is
    // true, the root is then added by hand, and a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by name.
    String missingId;
    missingView: {
      missingId = "radio";
      RadioButton radioButton = (RadioButton) rootView.findViewById(com.mopub.mobileads.R.id.radio);
      if (radioButton == null) {
        break missingView;
      }

      // The cast expects rootView to be this layout's RelativeLayout root; any other view type
      // throws ClassCastException.
      return new ChoiceItemBinding((RelativeLayout) rootView, radioButton);
    }
    // Only a break reaches this line, because success returns inside the block; with the radio
    // button absent, the message ends in "radio".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
