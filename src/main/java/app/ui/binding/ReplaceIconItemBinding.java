/*
 * Binds an item layout with a checkbox and a text label inside a RelativeLayout. inflate creates
 * the view and calls bind, which finds the checkbox, an inner itemRoot container and the text, in
 * that order. It throws a NullPointerException naming the first id that is missing. When all three
 * are found, the private constructor stores them with the root in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * A view binding class for the layout resource {@code R.layout.replace_icon_item}.
 */
public final class ReplaceIconItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final CheckBox checkbox;

  /**
   * Found by the id item_root; findViewById also checks the view it is called on, so this may be
   * the same object as rootView if the top view carries that id.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout itemRoot;

  @androidx.annotation.NonNull
  public final TextView text;

  private ReplaceIconItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull CheckBox checkbox, @androidx.annotation.NonNull RelativeLayout itemRoot,
      @androidx.annotation.NonNull TextView text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.itemRoot = itemRoot;
    this.text = text;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @androidx.annotation.NonNull
  public static ReplaceIconItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return ReplaceIconItemBinding.inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ReplaceIconItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.replace_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ReplaceIconItemBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static ReplaceIconItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // The checkbox id comes from another package's R class; item_root and tv_text come from the
      // app's own R.
      id = com.mopub.mobileads.R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        missingId = "checkbox";
        break missingId;
      }

      id = R.id.item_root;
      RelativeLayout itemRoot = rootView.findViewById(id);
      if (itemRoot == null) {
        missingId = "itemRoot";
        break missingId;
      }

      id = R.id.tv_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        missingId = "tvText";
        break missingId;
      }

      // The given view must be a RelativeLayout or the cast throws ClassCastException.
      return new ReplaceIconItemBinding((RelativeLayout) rootView, checkbox, itemRoot, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
