/*
 * Binds the activity_policy_web layout to a HintView, a LollipopFixedWebView and a nested toolbar
 * binding. bind finds each view by id and wraps the toolbar view with ToolbarBinding.bind, so
 * callers reach toolbar children through the toolbar field rather than through this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.HintView;
import com.talrobex.hidemaster.ui.widget.LollipopFixedWebView;

public final class PolicyWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HintView hint;

  /**
   * A nested binding built from the view carrying the toolbar id, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LollipopFixedWebView webview;

  private PolicyWebBinding(@NonNull RelativeLayout rootView, @NonNull HintView hint,
      @NonNull ToolbarBinding toolbar, @NonNull LollipopFixedWebView webview) {
    this.rootView = rootView;
    this.hint = hint;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_policy_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyWebBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "hint";
      HintView hint = rootView.findViewById(R.id.hint);
      if (hint == null) {
        break missingId;
      }

      missingId = "toolbar";
      // Fetched as a plain View because only ToolbarBinding.bind needs it, and that method takes a
      // View.
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind never receives null here; any
      // exception it throws passes straight out, without this method's missingId message.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      missingId = "webview";
      LollipopFixedWebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PolicyWebBinding((RelativeLayout) rootView, hint, binding_toolbar, webview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
