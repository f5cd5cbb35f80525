/*
 * Binds the layout_nc_guide_head layout, rooted at a RelativeLayout, to eight child views: three
 * head icons, a content LinearLayout, two RelativeLayout containers and two text views. inflate
 * only builds the layout and defers to bind. bind checks each lookup in field order, stops at the
 * first missing one and reports its field name in a NullPointerException. All fields are final and
 * set once, so a binding always refers to the views of a single inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class NcGuideHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View ivHeadIcon1;

  @NonNull
  public final View ivHeadIcon2;

  @NonNull
  public final View ivHeadIcon3;

  @NonNull
  public final LinearLayout llHeadContent;

  @NonNull
  public final RelativeLayout rlBrush;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIconCount;

  private NcGuideHeadBinding(@NonNull RelativeLayout rootView, @NonNull View ivHeadIcon1,
      @NonNull View ivHeadIcon2, @NonNull View ivHeadIcon3, @NonNull LinearLayout llHeadContent,
      @NonNull RelativeLayout rlBrush, @NonNull RelativeLayout rlHead, @NonNull TextView tvDesc,
      @NonNull TextView tvIconCount) {
    this.rootView = rootView;
    this.ivHeadIcon1 = ivHeadIcon1;
    this.ivHeadIcon2 = ivHeadIcon2;
    this.ivHeadIcon3 = ivHeadIcon3;
    this.llHeadContent = llHeadContent;
    this.rlBrush = rlBrush;
    this.rlHead = rlHead;
    this.tvDesc = tvDesc;
    this.tvIconCount = tvIconCount;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcGuideHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcGuideHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false stops the inflater from attaching, so attachment happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.layout_nc_guide_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcGuideHeadBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a failed lookup can report it.
    String missingId;
    // Lookups run in field order. If tv_desc and tv_icon_count are both absent, the break after
    // tv_desc fires first, and the message names only "tvDesc".
    missingId: {
      missingId = "ivHeadIcon1";
      View ivHeadIcon1 = rootView.findViewById(R.id.iv_head_icon1);
      if (ivHeadIcon1 == null) {
        break missingId;
      }

      missingId = "ivHeadIcon2";
      View ivHeadIcon2 = rootView.findViewById(R.id.iv_head_icon2);
      if (ivHeadIcon2 == null) {
        break missingId;
      }

      missingId = "ivHeadIcon3";
      View ivHeadIcon3 = rootView.findViewById(R.id.iv_head_icon3);
      if (ivHeadIcon3 == null) {
        break missingId;
      }

      missingId = "llHeadContent";
      LinearLayout llHeadContent = rootView.findViewById(R.id.ll_head_content);
      if (llHeadContent == null) {
        break missingId;
      }

      missingId = "rlBrush";
      RelativeLayout rlBrush = rootView.findViewById(R.id.rl_brush);
      if (rlBrush == null) {
        break missingId;
      }

      missingId = "rlHead";
      RelativeLayout rlHead = rootView.findViewById(R.id.rl_head);
      if (rlHead == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvIconCount";
      TextView tvIconCount = rootView.findViewById(R.id.tv_icon_count);
      if (tvIconCount == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new NcGuideHeadBinding((RelativeLayout) rootView, ivHeadIcon1, ivHeadIcon2, ivHeadIcon3,
          llHeadContent, rlBrush, rlHead, tvDesc, tvIconCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
