/*
 * Binds the screen lock chooser dialog: a CardView root holding a title, a radio group, three
 * radio buttons and two buttons. Inflating builds the tree and passes it to bind, which looks up
 * the seven views in a fixed order, and only a complete set reaches the private constructor.
 * Reading the chosen option, reacting to the buttons and closing the dialog are left to callers,
 * because the binding holds only references and no state of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class ScreenLockChooserBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * The radio buttons are bound as their own fields, separate from radioGroup, so each can be read
   * or set directly.
   */
  @NonNull
  public final AppCompatRadioButton opLockModeAfterScreenOffThreeMinutes;

  @NonNull
  public final AppCompatRadioButton opLockModeAtScreenOff;

  @NonNull
  public final AppCompatRadioButton opLockModeExitApp;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The parameters follow the same order as the lookups in bind. The three radio buttons share a
   * type, so mixing up their order would still compile but would bind the wrong views.
   */
  private ScreenLockChooserBinding(@NonNull CardView root, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatRadioButton opLockModeAfterScreenOffThreeMinutes,
      @NonNull AppCompatRadioButton opLockModeAtScreenOff,
      @NonNull AppCompatRadioButton opLockModeExitApp, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.opLockModeAfterScreenOffThreeMinutes = opLockModeAfterScreenOffThreeMinutes;
    this.opLockModeAtScreenOff = opLockModeAtScreenOff;
    this.opLockModeExitApp = opLockModeExitApp;
    this.radioGroup = radioGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ScreenLockChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLockChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the card root but nothing is attached to it here; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_screen_lock_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLockChooserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the error message.
    String missingId;
    // For example, if btnConfirm and tvTitle are both absent, the error names btnConfirm, the
    // second check, and the last five lookups are skipped.
    lookup: {
      AppCompatButton btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        missingId = "btnCancel";
        break lookup;
      }

      AppCompatButton btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        missingId = "btnConfirm";
        break lookup;
      }

      // A view found under this ID that is not an AppCompatRadioButton throws ClassCastException
      // at this assignment, since the type of the local drives the generic result of findViewById.
      AppCompatRadioButton opLockModeAfterScreenOffThreeMinutes =
          rootView.findViewById(R.id.op_lock_mode_after_screen_off_three_minutes);
      if (opLockModeAfterScreenOffThreeMinutes == null) {
        missingId = "opLockModeAfterScreenOffThreeMinutes";
        break lookup;
      }

      AppCompatRadioButton opLockModeAtScreenOff =
          rootView.findViewById(R.id.op_lock_mode_at_screen_off);
      if (opLockModeAtScreenOff == null) {
        missingId = "opLockModeAtScreenOff";
        break lookup;
      }

      AppCompatRadioButton opLockModeExitApp = rootView.findViewById(R.id.op_lock_mode_exit_app);
      if (opLockModeExitApp == null) {
        missingId = "opLockModeExitApp";
        break lookup;
      }

      RadioGroup radioGroup = rootView.findViewById(R.id.radio_group);
      if (radioGroup == null) {
        missingId = "radioGroup";
        break lookup;
      }

      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break lookup;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout root to be a
      // CardView.
      return new ScreenLockChooserBinding((CardView) rootView, btnCancel, btnConfirm,
          opLockModeAfterScreenOffThreeMinutes, opLockModeAtScreenOff, opLockModeExitApp, radioGroup,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
