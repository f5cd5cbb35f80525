/*
 * Inflates download_history_group_item and binds its arrow icon, group container and counter text
 * to typed fields. inflate creates the view tree and hands its root to bind. bind checks the three
 * ids in order and constructs the holder only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing view. The root is cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class DownloadHistoryGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView expandArrow;

  @NonNull
  public final ConstraintLayout groupItem;

  @NonNull
  public final AppCompatTextView tvPrivateMessageAppCounter;

  private DownloadHistoryGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView expandArrow, @NonNull ConstraintLayout groupItem,
      @NonNull AppCompatTextView tvPrivateMessageAppCounter) {
    this.rootView = rootView;
    this.expandArrow = expandArrow;
    this.groupItem = groupItem;
    this.tvPrivateMessageAppCounter = tvPrivateMessageAppCounter;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadHistoryGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadHistoryGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the returned view as the inflated item rather
    // than the parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.download_history_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadHistoryGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so that a missing view can be reported.
    int id;
    String missingId;
    // Lookups run in the order expandArrow, groupItem, tvPrivateMessageAppCounter. Only the first
    // missing one is reported, even if later ones are also absent.
    missingId: {
      id = R.id.expand_arrow;
      missingId = "expandArrow";
      AppCompatImageView expandArrow = rootView.findViewById(id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.group_item;
      missingId = "groupItem";
      ConstraintLayout groupItem = rootView.findViewById(id);
      if (groupItem == null) {
        break missingId;
      }

      id = R.id.tv_private_message_app_counter;
      missingId = "tvPrivateMessageAppCounter";
      AppCompatTextView tvPrivateMessageAppCounter = rootView.findViewById(id);
      if (tvPrivateMessageAppCounter == null) {
        break missingId;
      }

      // groupItem is looked up separately from rootView. They are the same object only if the top
      // view of the layout has the group_item id.
      return new DownloadHistoryGroupItemBinding((ConstraintLayout) rootView, expandArrow,
          groupItem, tvPrivateMessageAppCounter);
    }
    // missingId holds the Java-style field name, so a missing tv_private_message_app_counter
    // yields "Missing required view with ID: tvPrivateMessageAppCounter".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
