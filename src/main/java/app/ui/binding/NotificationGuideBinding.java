/*
 * Binds a button, a container, and three parallel sets of logo, sample item, title and content
 * views, plus a message view, from one layout to final fields. The inflate overloads build the
 * hierarchy from the layout resource and pass its root to bind. bind looks up all fifteen children
 * by ID in a fixed order. The holder is built only when every child is found; the first failure
 * throws with that child's name. getRoot returns the ConstraintLayout root that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class NotificationGuideBinding implements ViewBinding {
  /**
   * Kept private, so it is exposed only through getRoot, typed as the ConstraintLayout that bind
   * casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEnable;

  /**
   * A LinearLayout child, unlike the ConstraintLayout sample items below. Code using it must treat
   * it with its own layout rules.
   */
  @NonNull
  public final LinearLayout ctnPhone;

  /**
   * The numbered fields form sets 1 to 3. Each member has its own resource ID, so changing one set
   * needs no change to the others.
   */
  @NonNull
  public final AppCompatImageView icLogo1;

  @NonNull
  public final AppCompatImageView icLogo2;

  @NonNull
  public final AppCompatImageView icLogo3;

  /**
   * These three are ConstraintLayouts nested under the ConstraintLayout root, each found under its
   * own ID.
   */
  @NonNull
  public final ConstraintLayout sampleAppItem1;

  @NonNull
  public final ConstraintLayout sampleAppItem2;

  @NonNull
  public final ConstraintLayout sampleAppItem3;

  /**
   * Content, title and logo fields share the same numbering, so index n in one group is paired by
   * name with index n in another.
   */
  @NonNull
  public final AppCompatTextView tvContent1;

  @NonNull
  public final AppCompatTextView tvContent2;

  @NonNull
  public final AppCompatTextView tvContent3;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  /**
   * Private so that only bind can build an instance, after it has checked all fifteen views for
   * null. Arguments follow the field order.
   */
  private NotificationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEnable, @NonNull LinearLayout ctnPhone,
      @NonNull AppCompatImageView icLogo1, @NonNull AppCompatImageView icLogo2,
      @NonNull AppCompatImageView icLogo3, @NonNull ConstraintLayout sampleAppItem1,
      @NonNull ConstraintLayout sampleAppItem2, @NonNull ConstraintLayout sampleAppItem3,
      @NonNull AppCompatTextView tvContent1, @NonNull AppCompatTextView tvContent2,
      @NonNull AppCompatTextView tvContent3, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle3) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.ctnPhone = ctnPhone;
    this.icLogo1 = icLogo1;
    this.icLogo2 = icLogo2;
    this.icLogo3 = icLogo3;
    this.sampleAppItem1 = sampleAppItem1;
    this.sampleAppItem2 = sampleAppItem2;
    this.sampleAppItem3 = sampleAppItem3;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvMessage = tvMessage;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's parent-dependent layout attributes are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that a non-null parent only supplies layout parameters. The
    // attach step below then stays under the caller's control.
    View root = inflater.inflate(R.layout.activity_notification_guide, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // Each step first stores the name of the view it is about to look up. A break therefore leaves
    // missingId naming exactly the lookup that returned null.
    missingId: {
      missingId = "btnEnable";
      AppCompatButton btnEnable = rootView.findViewById(R.id.btn_enable);
      if (btnEnable == null) {
        break missingId;
      }

      missingId = "ctnPhone";
      LinearLayout ctnPhone = rootView.findViewById(R.id.ctn_phone);
      if (ctnPhone == null) {
        break missingId;
      }

      missingId = "icLogo1";
      AppCompatImageView icLogo1 = rootView.findViewById(R.id.ic_logo_1);
      if (icLogo1 == null) {
        break missingId;
      }

      missingId = "icLogo2";
      AppCompatImageView icLogo2 = rootView.findViewById(R.id.ic_logo_2);
      if (icLogo2 == null) {
        break missingId;
      }

      missingId = "icLogo3";
      AppCompatImageView icLogo3 = rootView.findViewById(R.id.ic_logo_3);
      if (icLogo3 == null) {
        break missingId;
      }

      // The sample items are looked up after the logos, so if both a logo and a sample item are
      // missing, the logo is the one reported.
      missingId = "sampleAppItem1";
      ConstraintLayout sampleAppItem1 = rootView.findViewById(R.id.sample_app_item_1);
      if (sampleAppItem1 == null) {
        break missingId;
      }

      missingId = "sampleAppItem2";
      ConstraintLayout sampleAppItem2 = rootView.findViewById(R.id.sample_app_item_2);
      if (sampleAppItem2 == null) {
        break missingId;
      }

      missingId = "sampleAppItem3";
      ConstraintLayout sampleAppItem3 = rootView.findViewById(R.id.sample_app_item_3);
      if (sampleAppItem3 == null) {
        break missingId;
      }

      missingId = "tvContent1";
      AppCompatTextView tvContent1 = rootView.findViewById(R.id.tv_content_1);
      if (tvContent1 == null) {
        break missingId;
      }

      missingId = "tvContent2";
      AppCompatTextView tvContent2 = rootView.findViewById(R.id.tv_content_2);
      if (tvContent2 == null) {
        break missingId;
      }

      missingId = "tvContent3";
      AppCompatTextView tvContent3 = rootView.findViewById(R.id.tv_content_3);
      if (tvContent3 == null) {
        break missingId;
      }

      // tvMessage sits between the content and title sets in lookup order, and it is reported
      // before any title view.
      missingId = "tvMessage";
      AppCompatTextView tvMessage = rootView.findViewById(R.id.tv_message);
      if (tvMessage == null) {
        break missingId;
      }

      missingId = "tvTitle1";
      AppCompatTextView tvTitle1 = rootView.findViewById(R.id.tv_title_1);
      if (tvTitle1 == null) {
        break missingId;
      }

      missingId = "tvTitle2";
      AppCompatTextView tvTitle2 = rootView.findViewById(R.id.tv_title_2);
      if (tvTitle2 == null) {
        break missingId;
      }

      missingId = "tvTitle3";
      AppCompatTextView tvTitle3 = rootView.findViewById(R.id.tv_title_3);
      if (tvTitle3 == null) {
        break missingId;
      }

      // This is the only normal exit. It requires the root to be a ConstraintLayout; any other
      // type throws ClassCastException here.
      return new NotificationGuideBinding((ConstraintLayout) rootView, btnEnable, ctnPhone, icLogo1,
          icLogo2, icLogo3, sampleAppItem1, sampleAppItem2, sampleAppItem3, tvContent1, tvContent2,
          tvContent3, tvMessage, tvTitle1, tvTitle2, tvTitle3);
    }
    // For example, if only tv_title_2 is absent, fourteen lookups run before it fails, tvTitle3 is
    // never searched, and the message ends in "tvTitle2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
