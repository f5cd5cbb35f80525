/*
 * Binds the item_move_file layout, whose root is a MoveFileView holding a move image and a name
 * text. inflate and inflateWithParent build the view and pass it to bind. bind finds the two
 * children, throws NullPointerException naming the first missing one, and wraps them together with
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.view.MoveFileView;

import androidx.viewbinding.ViewBinding;

public final class ItemMoveFileBinding implements ViewBinding {
  @NonNull
  private final MoveFileView root;

  /**
   * imageViewMove
   */
  @NonNull
  public final ImageView moveImage;

  /**
   * textViewName
   */
  @NonNull
  public final TextView nameText;

  private ItemMoveFileBinding(@NonNull MoveFileView root, @NonNull ImageView moveImage,
      @NonNull TextView nameText) {
    this.root = root;
    this.moveImage = moveImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public MoveFileView getRoot() {
    return root;
  }

  @NonNull
  public static ItemMoveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemMoveFileBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching is handled in one place; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_move_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoveFileBinding bind(@NonNull View rootView) {
    String missingId;
    // Names are recorded before each lookup, so the message reports imageViewMove if both children
    // are missing, since the first break ends the checks.
    missingId: {
      missingId = "imageViewMove";
      ImageView moveImage = rootView.findViewById(R.id.imageViewMove);
      if (moveImage == null) {
        break missingId;
      }

      missingId = "textViewName";
      TextView nameText = rootView.findViewById(R.id.textViewName);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to MoveFileView, so getRoot returns that type; a layout with any other
      // root type throws ClassCastException here.
      return new ItemMoveFileBinding((MoveFileView) rootView, moveImage, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
