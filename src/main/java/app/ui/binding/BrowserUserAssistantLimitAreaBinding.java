/*
 * Gives typed access to a dialog layout that holds a blur area view, built either by inflating the
 * layout or by binding an existing tree. The inflate overloads only build the tree and leave every
 * lookup and check to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class BrowserUserAssistantLimitAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View blurArea;

  private BrowserUserAssistantLimitAreaBinding(@NonNull LinearLayout root,
      @NonNull View blurArea) {
    this.root = root;
    this.blurArea = blurArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrowserUserAssistantLimitAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserUserAssistantLimitAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attaching is left
    // to the next step; when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_browser_user_assistant_limit_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserUserAssistantLimitAreaBinding bind(@NonNull View rootView) {
    View blurArea = rootView.findViewById(R.id.blur_area);
    if (blurArea == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("blurArea"));
    }

    return new BrowserUserAssistantLimitAreaBinding((LinearLayout) rootView, blurArea);
  }
}
