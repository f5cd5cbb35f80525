/*
 * Gives typed access to the layout_tab_segment RelativeLayout: a LinearLayout, a MsgView tip and a
 * tab title text. The inflate overloads inflate the layout and pass the root to bind. bind looks
 * up llTap, rtvMsgTip and tvTabTitle in that order, and either builds an instance or throws naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.tablayout.widget.MsgView;

import androidx.viewbinding.ViewBinding;

public final class TabSegmentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout llTap;

  /**
   * Typed as the app's MsgView, so the view under rtv_msg_tip must be that class or a subclass for
   * the assignment from findViewById to succeed.
   */
  @androidx.annotation.NonNull
  public final MsgView rtvMsgTip;

  @androidx.annotation.NonNull
  public final TextView tvTabTitle;

  private TabSegmentBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull LinearLayout llTap, @androidx.annotation.NonNull MsgView rtvMsgTip,
      @androidx.annotation.NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.llTap = llTap;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TabSegmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent means the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TabSegmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.layout_tab_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TabSegmentBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    String missingId;
    // missingId is set before each lookup. With rtv_msg_tip absent, llTap is found, tvTabTitle is
    // never checked and the message ends in rtvMsgTip.
    missingId: {
      id = R.id.ll_tap;
      missingId = "llTap";
      LinearLayout llTap = rootView.findViewById(id);
      if (llTap == null) {
        break missingId;
      }

      id = R.id.rtv_msg_tip;
      missingId = "rtvMsgTip";
      MsgView rtvMsgTip = rootView.findViewById(id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      missingId = "tvTabTitle";
      TextView tvTabTitle = rootView.findViewById(id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new TabSegmentBinding((RelativeLayout) rootView, llTap, rtvMsgTip, tvTabTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
