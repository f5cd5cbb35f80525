package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talrobex.hidemaster.R;

/**
 * View binding for the {@code activity_preview} layout.
 */
public final class PreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LayoutOperationBottomBinding webBottomView;

  private PreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle, @NonNull ViewPager viewPager,
      @NonNull LayoutOperationBottomBinding webBottomView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.webBottomView = webBottomView;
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
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for {@code parent}, adding it there when {@code attachToParent} is set.
   */
  @NonNull
  public static PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under this method's control; parent is used only for
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of an inflated {@code activity_preview} layout.
   *
   * @throws NullPointerException if any required view is not found.
   *     The exception's message will indicate what view.
   */
  @NonNull
  public static PreviewBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its name for the error message.
    String missingId;
    int id;
    missingId: {
      id = R.id.toolbar;
      // The four views are checked in this order, and a layout missing several reports only the
      // first.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      id = R.id.webBottomView;
      // The include is first found as a plain View, so its absence is reported as webBottomView
      // before any nested binding is tried.
      View webBottomView = rootView.findViewById(id);
      if (webBottomView == null) {
        missingId = "webBottomView";
        break missingId;
      }
      // Only the included root is checked in this method; the views inside it are bound through
      // LayoutOperationBottomBinding.
      LayoutOperationBottomBinding binding_webBottomView = LayoutOperationBottomBinding.bind(webBottomView);

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new PreviewBinding((ConstraintLayout) rootView, toolbar, tvTitle, viewPager,
          binding_webBottomView);
    }
    // Only a break reaches this line, so missingId always holds a name here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
