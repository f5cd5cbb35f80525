/*
 * Binds the download_setting_layout tree, a LinearLayout root holding a task-count container and
 * its count text, two CheckBox options and a TitleBar. The inflate overloads create the views and
 * call bind. bind resolves each of the five children by ID, in declaration order. It either
 * returns a fully populated binding or throws a NullPointerException naming the first absent
 * child. Callers then read and wire the public fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.TitleBar;

public final class DownloadSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout changeTaskContainer;

  @NonNull
  public final TextView changeTaskCount;

  @NonNull
  public final CheckBox networkChange;

  @NonNull
  public final CheckBox showNotification;

  @NonNull
  public final TitleBar titleBar;

  private DownloadSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout changeTaskContainer, @NonNull TextView changeTaskCount,
      @NonNull CheckBox networkChange, @NonNull CheckBox showNotification,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.changeTaskContainer = changeTaskContainer;
    this.changeTaskCount = changeTaskCount;
    this.networkChange = networkChange;
    this.showNotification = showNotification;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives false, so parent contributes layout parameters only. Attaching is done
   * here with addView, which needs a non-null parent when attachToParent is true, or it throws a
   * NullPointerException.
   */
  @NonNull
  public static DownloadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID name.
    String missingId;
    // Each lookup searches the whole subtree under rootView, not only direct children. The
    // container and the count text are therefore found independently even if the count text sits
    // inside the container.
    missingId: {
      RelativeLayout changeTaskContainer = rootView.findViewById(R.id.change_task_container);
      if (changeTaskContainer == null) {
        missingId = "changeTaskContainer";
        break missingId;
      }
      TextView changeTaskCount = rootView.findViewById(R.id.change_task_count);
      if (changeTaskCount == null) {
        missingId = "changeTaskCount";
        break missingId;
      }
      CheckBox networkChange = rootView.findViewById(R.id.network_change);
      if (networkChange == null) {
        missingId = "networkChange";
        break missingId;
      }
      CheckBox showNotification = rootView.findViewById(R.id.show_notification);
      if (showNotification == null) {
        missingId = "showNotification";
        break missingId;
      }
      TitleBar titleBar = rootView.findViewById(com.mopub.mobileads.R.id.title_bar);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }
      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than the
      // missing-view error.
      return new DownloadSettingBinding((LinearLayout) rootView, changeTaskContainer,
          changeTaskCount, networkChange, showNotification, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
