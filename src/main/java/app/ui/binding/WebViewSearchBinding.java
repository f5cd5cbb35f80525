/*
 * Gives typed access to R.layout.web_view_search_layout, whose root is a RecyclerView. inflate
 * builds the tree and passes it to bind, which requires a history_list view and wraps it with the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class WebViewSearchBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView historyList;

  private WebViewSearchBinding(@NonNull RecyclerView root, @NonNull RecyclerView historyList) {
    this.root = root;
    this.historyList = historyList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static WebViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewSearchBinding bind(@NonNull View rootView) {
    // findViewById also tests rootView itself, so when the root carries the history_list id this
    // returns the root and both fields refer to the same view.
    RecyclerView historyList = rootView.findViewById(R.id.history_list);
    if (historyList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("historyList"));
    }

    // The cast throws ClassCastException if rootView is not a RecyclerView.
    return new WebViewSearchBinding((RecyclerView) rootView, historyList);
  }
}
