/*
 * Inflates notifi_msg_header_item and binds its expand icon, logo, item container, detail text and
 * title text to typed fields. inflate creates the tree, adds it to a parent only on request, and
 * passes the root to bind. bind resolves five ids in order and returns the holder if all exist.
 * Otherwise it throws a NullPointerException naming the first absent view. The top view is cast to
 * ConstraintLayout.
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

public final class NotifiMsgHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icExpand;

  @NonNull
  public final AppCompatImageView icLogo;

  /**
   * Found by R.id.item_root, separately from rootView. The two are one object only if the layout's
   * top view carries that id, since findViewById also tests the view it is called on.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvTitle;

  private NotifiMsgHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icExpand, @NonNull AppCompatImageView icLogo,
      @NonNull ConstraintLayout itemRoot, @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.icExpand = icExpand;
    this.icLogo = icLogo;
    this.itemRoot = itemRoot;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifiMsgHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifiMsgHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the item root. If attachToParent is
    // true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.notifi_msg_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifiMsgHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so that a missing view can be reported.
    int id;
    String missingId;
    // Checks run icExpand, icLogo, itemRoot, tvDetail, tvTitle. If tv_detail is missing, the first
    // three are already found and the message ends in "tvDetail".
    missingId: {
      id = R.id.ic_expand;
      missingId = "icExpand";
      AppCompatImageView icExpand = rootView.findViewById(id);
      if (icExpand == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      missingId = "icLogo";
      AppCompatImageView icLogo = rootView.findViewById(id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.item_root;
      missingId = "itemRoot";
      ConstraintLayout itemRoot = rootView.findViewById(id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      missingId = "tvDetail";
      AppCompatTextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top view is another
      // type.
      return new NotifiMsgHeaderItemBinding((ConstraintLayout) rootView, icExpand, icLogo, itemRoot,
          tvDetail, tvTitle);
    }
    // Only reachable through a break, so missingId always holds the name of the first failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
