/*
 * Binds edit_input_file_layout, a ConstraintLayout holding an EditText and three TextViews, into
 * final typed fields. Both inflate overloads end in bind. bind checks the four IDs in declaration
 * order and throws NullPointerException naming the first absent one, so a returned binding never
 * has a null field.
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

public final class EditInputFileLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textConfirm;

  /**
   * Looked up by tv_private_message_app_counter, the same ID that item_app_lock_setting_group
   * uses. Each binding searches only within its own root, so the two lookups do not interfere.
   */
  @NonNull
  public final TextView tvPrivateMessageAppCounter;

  private EditInputFileLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input,
      @NonNull TextView textCancel, @NonNull TextView textConfirm,
      @NonNull TextView tvPrivateMessageAppCounter) {
    this.rootView = rootView;
    this.input = input;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
    this.tvPrivateMessageAppCounter = tvPrivateMessageAppCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInputFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInputFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_input_file_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInputFileLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "input";
      EditText input = rootView.findViewById(R.id.input);
      if (input == null) {
        break missingId;
      }

      missingId = "textCancel";
      TextView textCancel = rootView.findViewById(R.id.textCancel);
      if (textCancel == null) {
        break missingId;
      }

      missingId = "textConfirm";
      TextView textConfirm = rootView.findViewById(R.id.textConfirm);
      if (textConfirm == null) {
        break missingId;
      }

      missingId = "tvPrivateMessageAppCounter";
      // The field name and the ID differ. An error would read "tvPrivateMessageAppCounter", while
      // the layout uses tv_private_message_app_counter.
      TextView tvPrivateMessageAppCounter =
          rootView.findViewById(R.id.tv_private_message_app_counter);
      if (tvPrivateMessageAppCounter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, and only after all four
      // IDs are found.
      return new EditInputFileLayoutBinding((ConstraintLayout) rootView, input, textCancel,
          textConfirm, tvPrivateMessageAppCounter);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
