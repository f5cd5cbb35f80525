/*
 * Inflates or wraps the keyboard item layout and exposes its root, a KeyboardLinearView, with no
 * child views bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.calculator.KeyboardLinearView;

/**
 * ViewBinding implementation for {@code R.layout.layout_keyboard_item}.
 */
public final class KeyboardItemBinding implements ViewBinding {
  @NonNull
  private final KeyboardLinearView root;

  private KeyboardItemBinding(
      @NonNull KeyboardLinearView root
  ) {
    this.root = root;
  }

  @NonNull
  public static KeyboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so attachment happens only once, below. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_keyboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public KeyboardLinearView getRoot() {
    return root;
  }

  @NonNull
  public static KeyboardItemBinding bind(@NonNull View rootView) {
    // This check rejects a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is any other view type, this cast throws ClassCastException.
    return new KeyboardItemBinding((KeyboardLinearView) rootView);
  }
}
