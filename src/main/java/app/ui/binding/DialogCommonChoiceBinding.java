/*
 * Holds typed references to the list, the nested layout and the title text of the
 * dialog_common_choice layout, so callers avoid repeated lookups. Instances come only from the
 * static factories. Either inflate creates the view tree and hands it to bind, or bind is called
 * on a tree inflated elsewhere. bind resolves every required view once and then either returns a
 * complete binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class DialogCommonChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView titleView;

  private DialogCommonChoiceBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
      @NonNull RelativeLayout root, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.listView = listView;
    this.root = root;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonChoiceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of the binding field it would fill.
    String missingId;
    missingId: {
      ListView listView = rootView.findViewById(R.id.listview);
      if (listView == null) {
        missingId = "listview";
        break missingId;
      }

      RelativeLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        missingId = "root";
        break missingId;
      }

      TextView titleView = rootView.findViewById(R.id.tv_title);
      if (titleView == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new DialogCommonChoiceBinding((RelativeLayout) rootView, listView, root, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
