/*
 * Binds the activity_process_clear layout: a ConstraintLayout root holding a ProcessClearView and
 * a toolbar subtree wrapped by ToolbarBinding. inflate builds the tree, and bind checks
 * process_clear_view, then toolbar, throwing on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.clean.ProcessClearView;

import androidx.viewbinding.ViewBinding;

public final class ProcessClearBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ProcessClearView processClearView;

  /**
   * Binding object over the subtree with ID toolbar; its inner views come from
   * ToolbarBinding.bind.
   */
  @androidx.annotation.NonNull
  public final ToolbarBinding toolbar;

  private ProcessClearBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ProcessClearView processClearView,
      @androidx.annotation.NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.processClearView = processClearView;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProcessClearBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProcessClearBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The attach by hand below keeps the returned view the layout root; true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_process_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProcessClearBinding bind(@androidx.annotation.NonNull View rootView) {
    // missingId names the view looked up last; it is reported if that view is absent.
    String missingId;
    missingId: {
      missingId = "processClearView";
      ProcessClearView processClearView = (ProcessClearView) rootView.findViewById(R.id.process_clear_view);
      if (processClearView == null) {
        break missingId;
      }

      missingId = "toolbar";
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs its own lookups on the subtree and may throw for a view missing
      // inside it.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ProcessClearBinding((ConstraintLayout) rootView, processClearView,
          binding_toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
