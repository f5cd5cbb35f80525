/*
 * Binds the item_clean_result_function_recommend layout, whose root must be a ConstraintLayout, to
 * typed fields for an app icon, an action label, a description and a title. Both inflate overloads
 * end in bind, which looks up the four children in order and either builds the binding or throws,
 * naming the first missing one. The one-argument inflate creates a detached root with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.talrobex.hidemaster.R;

public final class FunctionRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final MaterialTextView actionView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  private FunctionRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon, @NonNull MaterialTextView actionView, @NonNull TextView descText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.actionView = actionView;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout parameters; attaching is done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_clean_result_function_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionRecommendItemBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the binding name of the missing view.
    int id;
    String missingId;
    // Each failed lookup breaks out of this block to the throw below; only reaching the end of the
    // block returns a binding.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        missingId = "ivAppIcon";
        break missingId;
      }

      id = R.id.tv_action;
      MaterialTextView actionView = rootView.findViewById(id);
      if (actionView == null) {
        missingId = "tvAction";
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        missingId = "tvDesc";
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown even after all four lookups succeed.
      return new FunctionRecommendItemBinding((ConstraintLayout) rootView, appIcon, actionView,
          descText, titleText);
    }
    // For example, if tv_desc is absent the message reads Missing required view with ID: tvDesc,
    // and tv_title is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
