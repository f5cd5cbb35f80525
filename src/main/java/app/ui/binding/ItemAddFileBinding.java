/*
 * Gives typed references to an ImageView and a TextView inside item_add_file, whose root is the
 * project's AddFileView. Both inflate overloads end in bind, and bind reaches the private
 * constructor only after finding both children, so neither field is ever null.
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
import com.talrobex.hidemaster.view.AddFileView;

public final class ItemAddFileBinding implements ViewBinding {
  @NonNull
  private final AddFileView rootView;

  @NonNull
  public final ImageView imageViewMove;

  @NonNull
  public final TextView textViewName;

  private ItemAddFileBinding(@NonNull AddFileView rootView, @NonNull ImageView imageViewMove,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewMove = imageViewMove;
    this.textViewName = textViewName;
  }

  @NonNull
  @Override
  public AddFileView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_add_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFileBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.imageViewMove;
      missingId = "imageViewMove";
      ImageView imageViewMove = rootView.findViewById(id);
      if (imageViewMove == null) {
        break missingId;
      }

      id = R.id.textViewName;
      missingId = "textViewName";
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not an AddFileView; a missing textViewName
      // instead ends at the throw naming textViewName.
      return new ItemAddFileBinding((AddFileView) rootView, imageViewMove, textViewName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
