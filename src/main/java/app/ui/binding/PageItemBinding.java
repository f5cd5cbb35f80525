/*
 * Binds a list-item layout with a big icon, a check box, a MediaFolderView icon and its frame
 * container, and two title text views. Inflating always goes through bind, which resolves the
 * views in field order. It then either builds the immutable holder or throws, naming the first
 * absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.MediaFolderView;

/**
 * View binding for the {@code fragment_page_item} layout.
 */
public final class PageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigIcon;

  @NonNull
  public final CheckBox checked;

  /**
   * Typed as MediaFolderView, so the view found under this id must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MediaFolderView icon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView secondTitle;

  private PageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bigIcon,
      @NonNull CheckBox checked, @NonNull MediaFolderView icon,
      @NonNull FrameLayout iconContainer, @NonNull TextView mainTitle,
      @NonNull TextView secondTitle) {
    this.rootView = rootView;
    this.bigIcon = bigIcon;
    this.checked = checked;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.mainTitle = mainTitle;
    this.secondTitle = secondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for {@code parent}, adding it there when {@code attachToParent} is set.
   */
  @NonNull
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which bind needs. A non-null
    // parent only contributes layout parameters here.
    View root = inflater.inflate(R.layout.fragment_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of an inflated {@code fragment_page_item} layout.
   *
   * @throws NullPointerException if any required view is not found.
   *     The exception's message will indicate what view.
   */
  @NonNull
  public static PageItemBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its name for the error message.
    String missingId;
    int id;
    missingId: {
      id = R.id.big_icon;
      ImageView bigIcon = rootView.findViewById(id);
      if (bigIcon == null) {
        missingId = "bigIcon";
        break missingId;
      }

      // The checked and icon ids come from a different R class than the other ids, so the layout
      // must use those same id resources for these lookups to succeed.
      id = com.mopub.mobileads.R.id.checked;
      CheckBox checked = rootView.findViewById(id);
      if (checked == null) {
        missingId = "checked";
        break missingId;
      }

      id = com.mopub.mobileads.R.id.icon;
      MediaFolderView icon = rootView.findViewById(id);
      if (icon == null) {
        missingId = "icon";
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        missingId = "iconContainer";
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        missingId = "mainTitle";
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = rootView.findViewById(id);
      if (secondTitle == null) {
        missingId = "secondTitle";
        break missingId;
      }

      // Runs only after all six lookups succeed. The root must be a ConstraintLayout for the cast
      // to pass.
      return new PageItemBinding((ConstraintLayout) rootView, bigIcon, checked, icon, iconContainer,
          mainTitle, secondTitle);
    }
    // For a layout lacking main_title, the message is "Missing required view with ID: mainTitle"
    // and second_title is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
