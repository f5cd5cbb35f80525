/*
 * Binds pop_browser_user_assistant, a FrameLayout root holding an inner FrameLayout, two
 * AppCompatImageViews and a LinearLayout. inflate produces the view tree, and bind checks the four
 * IDs in order. bind throws NullPointerException with the field name of the first absent view, so
 * a returned binding has every field set. Each field is final and assigned once in the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class PopBrowserUserAssistantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same type as the root but looked up by fl_main_user_assistant. It equals rootView only if the
   * root itself has that ID, since findViewById also tests the view it is called on.
   */
  @NonNull
  public final FrameLayout flMainUserAssistant;

  @NonNull
  public final AppCompatImageView ivUserAssistantDrag;

  @NonNull
  public final AppCompatImageView ivUserAssistantNormal;

  @NonNull
  public final LinearLayout llBrowserUserAssistantTips;

  private PopBrowserUserAssistantBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMainUserAssistant,
      @NonNull AppCompatImageView ivUserAssistantDrag,
      @NonNull AppCompatImageView ivUserAssistantNormal,
      @NonNull LinearLayout llBrowserUserAssistantTips) {
    this.rootView = rootView;
    this.flMainUserAssistant = flMainUserAssistant;
    this.ivUserAssistantDrag = ivUserAssistantDrag;
    this.ivUserAssistantNormal = ivUserAssistantNormal;
    this.llBrowserUserAssistantTips = llBrowserUserAssistantTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBrowserUserAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBrowserUserAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent. bind
    // needs that root for its FrameLayout cast.
    View root = inflater.inflate(R.layout.pop_browser_user_assistant, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must be non-null here, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBrowserUserAssistantBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "flMainUserAssistant";
      FrameLayout flMainUserAssistant = rootView.findViewById(R.id.fl_main_user_assistant);
      if (flMainUserAssistant == null) {
        break missingId;
      }

      missingId = "ivUserAssistantDrag";
      // If the view with this ID is not an AppCompatImageView, the cast implied by the generic
      // findViewById throws ClassCastException instead of reaching the null check.
      AppCompatImageView ivUserAssistantDrag = rootView.findViewById(R.id.iv_user_assistant_drag);
      if (ivUserAssistantDrag == null) {
        break missingId;
      }

      missingId = "ivUserAssistantNormal";
      AppCompatImageView ivUserAssistantNormal =
          rootView.findViewById(R.id.iv_user_assistant_normal);
      if (ivUserAssistantNormal == null) {
        break missingId;
      }

      missingId = "llBrowserUserAssistantTips";
      LinearLayout llBrowserUserAssistantTips =
          rootView.findViewById(R.id.ll_browser_user_assistant_tips);
      if (llBrowserUserAssistantTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, and only after all four
      // lookups have succeeded.
      return new PopBrowserUserAssistantBinding((FrameLayout) rootView, flMainUserAssistant,
          ivUserAssistantDrag, ivUserAssistantNormal, llBrowserUserAssistantTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
