/*
 * Gives typed access to the parts of one tab: its title text, a red dot image and a MsgView. The
 * inflate methods build a tab from its layout and pass the RelativeLayout root to bind. bind finds
 * all three children once, so callers can update a tab without searching its views again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.tablayout.widget.MsgView;

public final class TabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTabRedDot;

  /**
   * Typed as MsgView, so the view with R.id.rtv_msg_tip must be a MsgView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MsgView rtvMsgTip;

  @NonNull
  public final TextView tvTabTitle;

  private TabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTabRedDot,
      @NonNull MsgView rtvMsgTip, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivTabRedDot = ivTabRedDot;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets bind get the tab's own root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID name.
    String missingId;
    missingId: {
      ImageView ivTabRedDot = rootView.findViewById(R.id.iv_tab_red_dot);
      if (ivTabRedDot == null) {
        missingId = "ivTabRedDot";
        break missingId;
      }
      MsgView rtvMsgTip = rootView.findViewById(R.id.rtv_msg_tip);
      if (rtvMsgTip == null) {
        missingId = "rtvMsgTip";
        break missingId;
      }
      TextView tvTabTitle = rootView.findViewById(R.id.tv_tab_title);
      if (tvTabTitle == null) {
        missingId = "tvTabTitle";
        break missingId;
      }
      // Only a RelativeLayout root passes this cast.
      return new TabLayoutBinding((RelativeLayout) rootView, ivTabRedDot, rtvMsgTip, tvTabTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
