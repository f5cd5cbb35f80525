/*
 * Binds the layout_tab_right tab view: a RelativeLayout root holding an icon ImageView, a
 * LinearLayout, a MsgView tip and a title TextView. inflate creates the tree and passes it to
 * bind, which resolves the four children by ID. bind throws a NullPointerException naming the
 * first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.tablayout.widget.MsgView;

public final class TabRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final LinearLayout tapLayout;

  @NonNull
  public final MsgView msgTip;

  @NonNull
  public final TextView tabTitle;

  private TabRightBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabIcon,
      @NonNull LinearLayout tapLayout, @NonNull MsgView msgTip, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tapLayout = tapLayout;
    this.msgTip = msgTip;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout parameters during inflation; addView attaches afterwards when
   * requested. With attachToParent true and a null parent, addView throws a NullPointerException.
   */
  @NonNull
  public static TabRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRightBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID name.
    String missingId;
    // Error names here follow the resource IDs, not the field names. A missing iv_tab_icon is
    // reported as ivTabIcon, although the field is tabIcon. Likewise ll_tap becomes llTap for the
    // field tapLayout, so search layouts by the reported name.
    missingId: {
      ImageView tabIcon = rootView.findViewById(R.id.iv_tab_icon);
      if (tabIcon == null) {
        missingId = "ivTabIcon";
        break missingId;
      }
      LinearLayout tapLayout = rootView.findViewById(R.id.ll_tap);
      if (tapLayout == null) {
        missingId = "llTap";
        break missingId;
      }
      MsgView msgTip = rootView.findViewById(R.id.rtv_msg_tip);
      if (msgTip == null) {
        missingId = "rtvMsgTip";
        break missingId;
      }
      TextView tabTitle = rootView.findViewById(R.id.tv_tab_title);
      if (tabTitle == null) {
        missingId = "tvTabTitle";
        break missingId;
      }
      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after the
      // four lookups succeed.
      return new TabRightBinding((RelativeLayout) rootView, tabIcon, tapLayout, msgTip, tabTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
