/*
 * Gives typed access to the search label layout R.layout.item_search_hot_label, whose root is a
 * LinearLayout holding five looked-up views, among them a FlexBoxLayout from the app's widget
 * package. inflate builds the tree and passes it to bind. bind finds each child by id in field
 * order and returns a binding only when all five exist, otherwise throwing NullPointerException
 * with the first missing field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.FlexBoxLayout;

public final class SearchHotLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView clearHistory;

  @NonNull
  public final RelativeLayout historyListTitle;

  @NonNull
  public final LinearLayout hotContainer;

  /**
   * Assigned from the hot_message_layout lookup, so that view must be a FlexBoxLayout or bind
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FlexBoxLayout hotMessageLayout;

  @NonNull
  public final AppCompatTextView tvPrivateMessageAppCounter;

  private SearchHotLabelBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView clearHistory,
      @NonNull RelativeLayout historyListTitle, @NonNull LinearLayout hotContainer,
      @NonNull FlexBoxLayout hotMessageLayout,
      @NonNull AppCompatTextView tvPrivateMessageAppCounter) {
    this.root = root;
    this.clearHistory = clearHistory;
    this.historyListTitle = historyListTitle;
    this.hotContainer = hotContainer;
    this.hotMessageLayout = hotMessageLayout;
    this.tvPrivateMessageAppCounter = tvPrivateMessageAppCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchHotLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHotLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; a true attachToParent adds the
    // root afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_hot_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingName;
    // missingName is set before each lookup, so a break leaves it naming the failed one: with
    // hot_container absent, clearHistory and historyListTitle pass and the message names
    // hotContainer.
    missingId: {
      missingName = "clearHistory";
      AppCompatTextView clearHistory = rootView.findViewById(R.id.clear_history);
      if (clearHistory == null) {
        break missingId;
      }

      missingName = "historyListTitle";
      RelativeLayout historyListTitle = rootView.findViewById(R.id.history_list_title);
      if (historyListTitle == null) {
        break missingId;
      }

      missingName = "hotContainer";
      LinearLayout hotContainer = rootView.findViewById(R.id.hot_container);
      if (hotContainer == null) {
        break missingId;
      }

      missingName = "hotMessageLayout";
      FlexBoxLayout hotMessageLayout = rootView.findViewById(R.id.hot_message_layout);
      if (hotMessageLayout == null) {
        break missingId;
      }

      missingName = "tvPrivateMessageAppCounter";
      AppCompatTextView tvPrivateMessageAppCounter = rootView.findViewById(R.id.tv_private_message_app_counter);
      if (tvPrivateMessageAppCounter == null) {
        break missingId;
      }

      // Reached only when no break ran; the cast requires rootView itself to be a LinearLayout.
      return new SearchHotLabelBinding((LinearLayout) rootView, clearHistory, historyListTitle,
          hotContainer, hotMessageLayout, tvPrivateMessageAppCounter);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
