/*
 * Binds the layout_main_menu_action_delete layout, a RelativeLayout root containing a badge text
 * and an icon image. Instances are created only through bind, which inflate and inflateWithParent
 * call after inflating the layout. bind checks the badge first and the icon second, throwing a
 * NullPointerException with the name of the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutMainMenuActionDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * menuDeleteBadge
   */
  @NonNull
  public final AppCompatTextView deleteBadge;

  /**
   * menuDeleteIcon
   */
  @NonNull
  public final AppCompatImageView deleteIcon;

  private LayoutMainMenuActionDeleteBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatTextView deleteBadge, @NonNull AppCompatImageView deleteIcon) {
    this.root = root;
    this.deleteBadge = deleteBadge;
    this.deleteIcon = deleteIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMainMenuActionDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMenuActionDeleteBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and the addView below attaches it, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_menu_action_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMenuActionDeleteBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Names are recorded in camel case while the ids use underscores, so a missing
      // menu_delete_badge is reported as menuDeleteBadge.
      missingId = "menuDeleteBadge";
      AppCompatTextView deleteBadge = rootView.findViewById(R.id.menu_delete_badge);
      if (deleteBadge == null) {
        break missingId;
      }

      missingId = "menuDeleteIcon";
      AppCompatImageView deleteIcon = rootView.findViewById(R.id.menu_delete_icon);
      if (deleteIcon == null) {
        break missingId;
      }

      // Both children were found; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new LayoutMainMenuActionDeleteBinding((RelativeLayout) rootView, deleteBadge,
          deleteIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
