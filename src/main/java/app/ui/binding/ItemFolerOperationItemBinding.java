/*
 * Binds item_foler_operation_item: one image view and three text views under its root. bind looks
 * them up by ID in the order imageView, textViewDesc, textViewSize, textViewTitle. It stops at the
 * first one that is absent and throws NullPointerException with that field name. Only when all
 * four exist does it build the binding through the private constructor.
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
import com.talrobex.hidemaster.view.MoveFileView;

/**
 * The root is MoveFileView itself, so getRoot returns that type and bind rejects any other root
 * class.
 */
public final class ItemFolerOperationItemBinding implements ViewBinding {
  @NonNull
  private final MoveFileView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final TextView textViewTitle;

  private ItemFolerOperationItemBinding(@NonNull MoveFileView rootView,
      @NonNull ImageView imageView, @NonNull TextView textViewDesc, @NonNull TextView textViewSize,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewDesc = textViewDesc;
    this.textViewSize = textViewSize;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public MoveFileView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolerOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolerOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself. With attachToRoot
    // true, the inflater would return the parent instead, and the root cast in bind would fail.
    View root = inflater.inflate(R.layout.item_foler_operation_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolerOperationItemBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "imageView";
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      // Example: if textViewDesc is absent, the message is "Missing required view with ID:
      // textViewDesc", even when textViewSize and textViewTitle are absent too.
      missingId = "textViewDesc";
      TextView textViewDesc = rootView.findViewById(R.id.textViewDesc);
      if (textViewDesc == null) {
        break missingId;
      }

      missingId = "textViewSize";
      TextView textViewSize = rootView.findViewById(R.id.textViewSize);
      if (textViewSize == null) {
        break missingId;
      }

      missingId = "textViewTitle";
      TextView textViewTitle = rootView.findViewById(R.id.textViewTitle);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a MoveFileView.
      return new ItemFolerOperationItemBinding((MoveFileView) rootView, imageView, textViewDesc,
          textViewSize, textViewTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
