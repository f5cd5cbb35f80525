/*
 * Binds the item_delete_book_marks layout, a ConstraintLayout root with cancel, confirm and body
 * text views. inflate creates the views and delegates to bind, which resolves the three ids in
 * order. bind builds the holder only when every id is found; otherwise it throws a
 * NullPointerException naming the first view that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class DeleteBookMarksItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names differ from the ids they hold: cancelText, confirmText and bodyText come from
   * textCancel, textConfirm and textView.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView bodyText;

  private DeleteBookMarksItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteBookMarksItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached item with no container layout params, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteBookMarksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached afterwards when requested,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_delete_book_marks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteBookMarksItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found is reported by name.
    String missingId;
    missingView: {
      missingId = "textCancel";
      TextView cancelText = (TextView) rootView.findViewById(R.id.textCancel);
      if (cancelText == null) {
        break missingView;
      }

      missingId = "textConfirm";
      TextView confirmText = (TextView) rootView.findViewById(R.id.textConfirm);
      if (confirmText == null) {
        break missingView;
      }

      missingId = "textView";
      // The generic id textView is looked up only within this root's subtree, so a view with the
      // same id elsewhere on screen is never returned.
      TextView bodyText = (TextView) rootView.findViewById(R.id.textView);
      if (bodyText == null) {
        break missingView;
      }

      // The root cast requires the bound view to be the layout's ConstraintLayout.
      return new DeleteBookMarksItemBinding((ConstraintLayout) rootView, cancelText, confirmText,
          bodyText);
    }
    // For example, with textCancel and textConfirm present but textView missing, the last label
    // set is "textView" and it ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
