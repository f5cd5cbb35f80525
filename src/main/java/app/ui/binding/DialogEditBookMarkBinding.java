/*
 * Binds the dialog_edit_book_mark layout: a ConstraintLayout root containing name and URL EditText
 * fields, cancel and confirm TextViews, and a plain TextView. inflate builds the tree and passes
 * the root to bind. bind resolves the five children by ID and throws on the first missing one, so
 * a returned binding always holds five non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class DialogEditBookMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextViewName;

  @NonNull
  public final EditText editTextViewUrl;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textView;

  private DialogEditBookMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextViewName, @NonNull EditText editTextViewUrl,
      @NonNull TextView textCancel, @NonNull TextView textConfirm, @NonNull TextView textView) {
    this.rootView = rootView;
    this.editTextViewName = editTextViewName;
    this.editTextViewUrl = editTextViewUrl;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBookMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout parameters; attaching is a separate addView step.
   * attachToParent true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static DialogEditBookMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_book_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBookMarkBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID name.
    String missingId;
    // The checks run in field order. If both textConfirm and textView are missing, the message
    // names only textConfirm, since the labeled break exits the block at the first failure and
    // reaches the throw below.
    missingId: {
      EditText editTextViewName = rootView.findViewById(R.id.editTextViewName);
      if (editTextViewName == null) {
        missingId = "editTextViewName";
        break missingId;
      }
      EditText editTextViewUrl = rootView.findViewById(R.id.editTextViewUrl);
      if (editTextViewUrl == null) {
        missingId = "editTextViewUrl";
        break missingId;
      }
      TextView textCancel = rootView.findViewById(R.id.textCancel);
      if (textCancel == null) {
        missingId = "textCancel";
        break missingId;
      }
      TextView textConfirm = rootView.findViewById(R.id.textConfirm);
      if (textConfirm == null) {
        missingId = "textConfirm";
        break missingId;
      }
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        missingId = "textView";
        break missingId;
      }
      // The root passed to bind must be a ConstraintLayout; any other type causes a
      // ClassCastException here once all five lookups have passed.
      return new DialogEditBookMarkBinding((ConstraintLayout) rootView, editTextViewName, editTextViewUrl, textCancel, textConfirm, textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
