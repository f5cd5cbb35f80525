/*
 * Binds an icon and a counter text view inside a LinearLayout root to final fields. The inflate
 * overloads create the layout and hand its root to bind. bind finds both children by ID and either
 * builds the holder or throws a NullPointerException naming the first one missing. getRoot gives
 * back the same LinearLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class FolderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView folderViewIcon;

  @NonNull
  public final TextView tvPrivateMessageAppCounter;

  private FolderViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView folderViewIcon,
      @NonNull TextView tvPrivateMessageAppCounter) {
    this.rootView = rootView;
    this.folderViewIcon = folderViewIcon;
    this.tvPrivateMessageAppCounter = tvPrivateMessageAppCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only for layout parameters. Attaching happens in the next
    // step, if requested.
    View root = inflater.inflate(R.layout.folder_view, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // The label gives the breaks below a single exit to the throw. The return inside is reached
    // only when both lookups succeed.
    missingId: {
      missingId = "folderViewIcon";
      ImageView folderViewIcon = rootView.findViewById(R.id.folder_view_icon);
      if (folderViewIcon == null) {
        break missingId;
      }

      missingId = "tvPrivateMessageAppCounter";
      TextView tvPrivateMessageAppCounter = rootView.findViewById(R.id.tv_private_message_app_counter);
      if (tvPrivateMessageAppCounter == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both views
      // were found.
      return new FolderViewBinding((LinearLayout) rootView, folderViewIcon,
          tvPrivateMessageAppCounter);
    }
    // For example, if folder_view_icon is absent, the counter lookup never runs and the message
    // ends in "folderViewIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
