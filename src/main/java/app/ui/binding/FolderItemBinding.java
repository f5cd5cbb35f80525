/*
 * Gives typed access to the item_folder layout, a FrameLayout holding a background view, two
 * images and a title text. The inflate overloads inflate the layout and pass its root to bind.
 * bind checks the four children in field order and either builds an instance or throws naming the
 * first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talrobex.hidemaster.R;

import androidx.viewbinding.ViewBinding;

public final class FolderItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so a view of any class carrying the item_folder_bg id satisfies the
   * lookup.
   */
  @androidx.annotation.NonNull
  public final View itemFolderBg;

  /**
   * An AppCompatImageView rather than a check box widget, so it holds no checked state of its own.
   */
  @androidx.annotation.NonNull
  public final AppCompatImageView itemFolderCheckbox;

  @androidx.annotation.NonNull
  public final AppCompatImageView itemFolderImageView;

  @androidx.annotation.NonNull
  public final AppCompatTextView itemFolderTitle;

  private FolderItemBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull View itemFolderBg,
      @androidx.annotation.NonNull AppCompatImageView itemFolderCheckbox,
      @androidx.annotation.NonNull AppCompatImageView itemFolderImageView,
      @androidx.annotation.NonNull AppCompatTextView itemFolderTitle) {
    this.rootView = rootView;
    this.itemFolderBg = itemFolderBg;
    this.itemFolderCheckbox = itemFolderCheckbox;
    this.itemFolderImageView = itemFolderImageView;
    this.itemFolderTitle = itemFolderTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FolderItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FolderItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. It gets the view below only when attachToParent
    // is true, and then it must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FolderItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in order, with missingId set before each. If item_folder_imageView is missing,
    // the background and checkbox are found first and the message ends in itemFolderImageView.
    missingId: {
      id = R.id.item_folder_bg;
      missingId = "itemFolderBg";
      View itemFolderBg = rootView.findViewById(id);
      if (itemFolderBg == null) {
        break missingId;
      }

      id = R.id.item_folder_checkbox;
      missingId = "itemFolderCheckbox";
      AppCompatImageView itemFolderCheckbox = rootView.findViewById(id);
      if (itemFolderCheckbox == null) {
        break missingId;
      }

      id = R.id.item_folder_imageView;
      missingId = "itemFolderImageView";
      AppCompatImageView itemFolderImageView = rootView.findViewById(id);
      if (itemFolderImageView == null) {
        break missingId;
      }

      id = R.id.item_folder_title;
      missingId = "itemFolderTitle";
      AppCompatTextView itemFolderTitle = rootView.findViewById(id);
      if (itemFolderTitle == null) {
        break missingId;
      }

      // Reached only after all four views were found; a root that is not a FrameLayout makes the
      // cast throw ClassCastException.
      return new FolderItemBinding((FrameLayout) rootView, itemFolderBg, itemFolderCheckbox,
          itemFolderImageView, itemFolderTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
