/*
 * Inflates item_file_explorer and binds an image and a title text inside a FileExplorerView root.
 * inflate hands the new tree to bind, which resolves the two child ids in order. bind casts the
 * root to FileExplorerView, or throws naming the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.view.FileExplorerView;

public final class ItemFileExplorerBinding implements ViewBinding {
  /**
   * Typed as the custom FileExplorerView, so getRoot returns it without a cast at the call site.
   */
  @NonNull
  private final FileExplorerView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewTitle;

  private ItemFileExplorerBinding(@NonNull FileExplorerView rootView, @NonNull ImageView imageView,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  @Override
  public FileExplorerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind receives this item's own root. Manual attachment
    // follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileExplorerBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so that a missing view can be reported.
    int id;
    String missingId;
    // imageView is checked before textViewTitle. When both are absent, only "imageView" is
    // reported.
    missingId: {
      id = R.id.imageView;
      missingId = "imageView";
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      missingId = "textViewTitle";
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top view is not a FileExplorerView.
      return new ItemFileExplorerBinding((FileExplorerView) rootView, imageView, textViewTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
