/*
 * Binds the suggestion search title layout and exposes its RelativeLayout root, the clear-history
 * text view and a counter text view. inflate creates the view and hands it to bind, which looks up
 * both children by ID and throws if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

/**
 * ViewBinding implementation for {@code R.layout.suggestion_search_title_item_layout}.
 */
public final class SuggestionSearchTitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView clearHistory;

  @NonNull
  public final TextView tvPrivateMessageAppCounter;

  private SuggestionSearchTitleItemBinding(
      @NonNull RelativeLayout root,
      @NonNull AppCompatTextView clearHistory,
      @NonNull TextView tvPrivateMessageAppCounter
  ) {
    this.root = root;
    this.clearHistory = clearHistory;
    this.tvPrivateMessageAppCounter = tvPrivateMessageAppCounter;
  }

  @NonNull
  public static SuggestionSearchTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionSearchTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the view joins the parent only once. A true
    // attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.suggestion_search_title_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SuggestionSearchTitleItemBinding bind(@NonNull View rootView) {
    // The label lets a failed lookup jump straight to the throw, with missingId naming the view
    // just searched. A missing clearHistory stops the search before the counter is looked up.
    String missingId;
    missingView: {
      missingId = "clearHistory";
      AppCompatTextView clearHistory = rootView.findViewById(R.id.clear_history);
      if (clearHistory == null) {
        break missingView;
      }

      missingId = "tvPrivateMessageAppCounter";
      TextView tvPrivateMessageAppCounter = rootView.findViewById(R.id.tv_private_message_app_counter);
      if (tvPrivateMessageAppCounter == null) {
        break missingView;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new SuggestionSearchTitleItemBinding((RelativeLayout) rootView, clearHistory,
          tvPrivateMessageAppCounter);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
