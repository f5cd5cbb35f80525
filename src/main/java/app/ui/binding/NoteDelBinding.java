/*
 * Binds the dialog_note_del_layout layout, a LinearLayout root with cancel and confirm buttons,
 * and gives final typed references to both. inflate builds the tree, and bind looks up cancel then
 * confirm, throwing a NullPointerException that names the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class NoteDelBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatButton cancel;

  @androidx.annotation.NonNull
  public final AppCompatButton confirm;

  private NoteDelBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull AppCompatButton cancel,
      @androidx.annotation.NonNull AppCompatButton confirm) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static NoteDelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NoteDelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view stays the layout root; addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_note_del_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NoteDelBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId names the view looked up last; it is reported if that view is absent.
    String missingId;
    // If both buttons are missing only "cancel" is reported, since the block exits at the first
    // null.
    missingId: {
      missingId = "cancel";
      AppCompatButton cancel = (AppCompatButton) rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missingId = "confirm";
      AppCompatButton confirm = (AppCompatButton) rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new NoteDelBinding((LinearLayout) rootView, cancel, confirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
