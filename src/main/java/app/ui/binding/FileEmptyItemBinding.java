/*
 * Wraps a layout whose root is itself a FileEmptyView and has no child lookups, so the binding
 * only exposes that root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.view.FileEmptyView;

public final class FileEmptyItemBinding implements ViewBinding {
  @NonNull
  private final FileEmptyView rootView;

  private FileEmptyItemBinding(@NonNull FileEmptyView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FileEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static FileEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_file_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileEmptyItemBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null root would be stored; the check
    // keeps getRoot non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a FileEmptyView.
    return new FileEmptyItemBinding((FileEmptyView) rootView);
  }
}
