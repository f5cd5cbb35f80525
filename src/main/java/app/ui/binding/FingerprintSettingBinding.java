/*
 * Inflates activity_fingerprint_setting and binds its switcher, two checkbox rows, two divider
 * views and an included toolbar. The toolbar gets a nested TitleBarBinding, so its child views are
 * reached through the toolbar field and not directly. inflate always routes through bind. bind
 * validates six ids in order and throws on the first absent one. The root is cast to
 * RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.ItemSettingCheckbox;
import com.talrobex.hidemaster.ui.widget.ItemSettingSwitcher;

public final class FingerprintSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemSettingSwitcher layoutSwitch;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final ItemSettingCheckbox switchOtherApp;

  @NonNull
  public final ItemSettingCheckbox switchVault;

  /**
   * This field holds a nested binding, not a view. Callers use toolbar.getRoot() or its own fields
   * to reach the title bar views.
   */
  @NonNull
  public final TitleBarBinding toolbar;

  private FingerprintSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemSettingSwitcher layoutSwitch, @NonNull View line, @NonNull View line1,
      @NonNull ItemSettingCheckbox switchOtherApp, @NonNull ItemSettingCheckbox switchVault,
      @NonNull TitleBarBinding toolbar) {
    this.rootView = rootView;
    this.layoutSwitch = layoutSwitch;
    this.line = line;
    this.line1 = line1;
    this.switchOtherApp = switchOtherApp;
    this.switchVault = switchVault;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind gets this layout's root. A parent is attached to
    // afterwards only when asked, and then it must be non-null.
    View root = inflater.inflate(R.layout.activity_fingerprint_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so that a missing view can be reported.
    int id;
    String missingId;
    // Six lookups run in sequence, and any null result breaks out to the throw with the matching
    // name. line1's id comes from a different R class than the others, so it must still resolve
    // inside this layout for bind to succeed.
    missingId: {
      id = R.id.layout_switch;
      missingId = "layoutSwitch";
      ItemSettingSwitcher layoutSwitch = rootView.findViewById(id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.line;
      missingId = "line";
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = com.mopub.mobileads.R.id.line1;
      missingId = "line1";
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.switch_other_app;
      missingId = "switchOtherApp";
      ItemSettingCheckbox switchOtherApp = rootView.findViewById(id);
      if (switchOtherApp == null) {
        break missingId;
      }

      id = R.id.switch_vault;
      missingId = "switchVault";
      ItemSettingCheckbox switchVault = rootView.findViewById(id);
      if (switchVault == null) {
        break missingId;
      }

      id = R.id.toolbar;
      missingId = "toolbar";
      // Looked up as a plain View, because only its id is checked here. Its inner structure is
      // validated by TitleBarBinding.bind on the next line.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the toolbar view is known to exist. Any exception raised inside this
      // nested bind propagates to the caller unchanged.
      TitleBarBinding binding_toolbar = TitleBarBinding.bind(toolbar);

      // Reached only when every lookup passed. The cast requires the layout's top view to be a
      // RelativeLayout.
      return new FingerprintSettingBinding((RelativeLayout) rootView, layoutSwitch, line, line1,
          switchOtherApp, switchVault, binding_toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
