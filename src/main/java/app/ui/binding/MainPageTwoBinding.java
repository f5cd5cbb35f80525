package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * View binding for the {@code main_page_two} layout.
 */
public final class MainPageTwoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContext;

  @NonNull
  public final RecyclerView recyclerView;

  private MainPageTwoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContext,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flContext = flContext;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static MainPageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout for {@code parent}, adding it there when {@code attachToParent} is set.
   */
  @NonNull
  public static MainPageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.main_page_two, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of an inflated {@code main_page_two} layout.
   *
   * @throws NullPointerException if any required view is not found.
   *     The exception's message will indicate what view.
   */
  @NonNull
  public static MainPageTwoBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its name for the error message.
    String missingId;
    int id;
    missingId: {
      // flContext is checked before recyclerView, and a missing one stops the lookup. If the root
      // itself has this ID, flContext is the root.
      id = R.id.fl_context;
      FrameLayout flContext = rootView.findViewById(id);
      if (flContext == null) {
        missingId = "flContext";
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new MainPageTwoBinding((FrameLayout) rootView, flContext, recyclerView);
    }
    // Only a break gets here, so missingId is always assigned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
