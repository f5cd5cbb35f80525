/*
 * Binds the item_notification_guide layout: a LinearLayout root with a logo image, an inner
 * LinearLayout, and title and description text views. inflate creates the tree and always ends in
 * bind. bind looks up the four children by ID in the order logo, inner container, description,
 * title, and builds the holder only if each one is found.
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

public final class ItemNotificationGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icLogo;

  /**
   * The inner container found by ll_head_content is a child of the tree; it is a different view
   * from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llHeadContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemNotificationGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView icLogo,
      @NonNull LinearLayout llHeadContent, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.llHeadContent = llHeadContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it, so bind receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_notification_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationGuideBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and names it in the error.
    String missingId;
    // Lookup order is not the field declaration order of title and description: tv_desc is checked
    // before tv_title, so a layout missing both reports tvDesc.
    missingId: {
      missingId = "icLogo";
      ImageView icLogo = rootView.findViewById(R.id.ic_logo);
      if (icLogo == null) {
        break missingId;
      }

      missingId = "llHeadContent";
      LinearLayout llHeadContent = rootView.findViewById(R.id.ll_head_content);
      if (llHeadContent == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be this layout's LinearLayout root; a
      // ClassCastException here means a different view was handed to bind.
      return new ItemNotificationGuideBinding((LinearLayout) rootView, icLogo, llHeadContent, tvDesc,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
