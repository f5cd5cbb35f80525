/*
 * Binds browser_error_page_layout, whose root is a BrowserErrorTouchView holding one required
 * TextView, errorRefreshId. inflate builds the tree and bind checks for that one view. bind then
 * returns the binding, or throws NullPointerException naming errorRefreshId.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.BrowserErrorTouchView;

public final class BrowserErrorPageLayoutBinding implements ViewBinding {
  @NonNull
  private final BrowserErrorTouchView rootView;

  @NonNull
  public final TextView errorRefreshId;

  private BrowserErrorPageLayoutBinding(@NonNull BrowserErrorTouchView rootView,
      @NonNull TextView errorRefreshId) {
    this.rootView = rootView;
    this.errorRefreshId = errorRefreshId;
  }

  @Override
  @NonNull
  public BrowserErrorTouchView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root rather than the parent. Attaching,
    // when requested, happens on the next lines, and needs a non-null parent.
    View root = inflater.inflate(R.layout.browser_error_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserErrorPageLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "errorRefreshId";
      TextView errorRefreshId = rootView.findViewById(R.id.error_refresh_id);
      if (errorRefreshId == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a BrowserErrorTouchView, which is what lets
      // getRoot return that narrower type.
      return new BrowserErrorPageLayoutBinding((BrowserErrorTouchView) rootView, errorRefreshId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
