/*
 * Binds the item_oper_book_marks layout, a ConstraintLayout root with four TextViews. inflate
 * builds the tree, and bind finds textCancel, textDelete, textEdit and textView in that order,
 * throwing a NullPointerException that names the first missing one. The result holds final
 * references to all four and to the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class OperBookMarksBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after casting it to ConstraintLayout.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final TextView textCancel;

  @androidx.annotation.NonNull
  public final TextView textDelete;

  @androidx.annotation.NonNull
  public final TextView textEdit;

  @androidx.annotation.NonNull
  public final TextView textView;

  private OperBookMarksBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull TextView textCancel, @androidx.annotation.NonNull TextView textDelete,
      @androidx.annotation.NonNull TextView textEdit, @androidx.annotation.NonNull TextView textView) {
    this.root = root;
    this.textCancel = textCancel;
    this.textDelete = textDelete;
    this.textEdit = textEdit;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static OperBookMarksBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent means no attachment and no container layout params for the root.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static OperBookMarksBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_oper_book_marks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static OperBookMarksBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId names the view looked up last; it is reported if that view is absent.
    String missingId;
    // A missing textEdit, for example, ends the block after the third lookup, and the message
    // names "textEdit"; textView is then never looked up.
    missingId: {
      missingId = "textCancel";
      TextView textCancel = (TextView) rootView.findViewById(R.id.textCancel);
      if (textCancel == null) {
        break missingId;
      }

      missingId = "textDelete";
      TextView textDelete = (TextView) rootView.findViewById(R.id.textDelete);
      if (textDelete == null) {
        break missingId;
      }

      missingId = "textEdit";
      TextView textEdit = (TextView) rootView.findViewById(R.id.textEdit);
      if (textEdit == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = (TextView) rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // ClassCastException here if the top view of the layout is not a ConstraintLayout.
      return new OperBookMarksBinding((ConstraintLayout) rootView, textCancel, textDelete, textEdit,
          textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
