/*
 * Gives code typed access to the views of the cloud backup settings layout,
 * R.layout.activity_cloud_backup_setting, whose root is a LinearLayout holding twenty-nine
 * looked-up child views. Either inflate overload inflates the layout and passes the new tree to
 * bind, and bind can also be called alone on a tree that already exists. bind looks each child up
 * by resource id in a fixed order and calls the private constructor only when every lookup
 * returned a view, so each public field is set once and is never null. When a view is absent, the
 * lookups stop at the first gap and bind throws NullPointerException naming that field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.CloudStorageUsageView;

/**
 * Instances come only from bind, since the constructor is private; implementing ViewBinding lets
 * shared code reach the tree through getRoot without knowing this type.
 */
public final class CloudBackupSettingBinding implements ViewBinding {
  /**
   * Holds the very view passed to bind, cast to LinearLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Found under R.id.auto_sync_switch; as for every public field here, bind checks it for null
   * before the constructor stores it, so readers never need a null check.
   */
  @NonNull
  public final AppCompatCheckBox autoSyncSwitch;

  @NonNull
  public final ConstraintLayout autoSyncSwitchContainer;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final AppCompatImageView cloudBackupSetting;

  @NonNull
  public final LinearLayout cloudBackupStateContainer;

  @NonNull
  public final TextView cloudBackupStateRetry;

  @NonNull
  public final AppCompatImageView cloudBackupSync;

  @NonNull
  public final AppCompatTextView currentStorageUsed;

  @NonNull
  public final ConstraintLayout driveStorageContainer;

  @NonNull
  public final FrameLayout googleLoginContainer;

  @NonNull
  public final AppCompatImageView ivCloudBackupState;

  @NonNull
  public final AppCompatTextView leftStorageUsed;

  @NonNull
  public final AppCompatImageView navBack;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final TextView openPermission;

  @NonNull
  public final AppCompatTextView otherStorageUsed;

  /**
   * Typed as plain View, as is shadow, so any widget carrying the recycler_divider id passes the
   * lookup; bind checks only that it exists.
   */
  @NonNull
  public final View recyclerDivider;

  @NonNull
  public final View shadow;

  /**
   * The lookup result is assigned to this custom type, so a view under storage_usage_view of any
   * other class makes bind fail with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final CloudStorageUsageView storageUsageView;

  @NonNull
  public final AppCompatTextView totalStorageAll;

  @NonNull
  public final AppCompatTextView tvAutoSyncDesc;

  @NonNull
  public final AppCompatTextView tvAutoSyncSwitch;

  @NonNull
  public final AppCompatTextView tvCloudBackupState;

  @NonNull
  public final AppCompatTextView tvGoogleLoginAccount;

  @NonNull
  public final AppCompatTextView tvGoogleLoginState;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWifiSwitch;

  /**
   * Declared as CheckBox rather than AppCompatCheckBox, unlike autoSyncSwitch, so any CheckBox
   * subclass under wifi_switch is accepted.
   */
  @NonNull
  public final CheckBox wifiSwitch;

  @NonNull
  public final FrameLayout wifiSwitchContainer;

  /**
   * Called only from bind once every lookup has succeeded, and it just stores references. Many
   * parameters share the AppCompatTextView type, so swapping two arguments in bind would still
   * compile but point fields at the wrong views.
   */
  private CloudBackupSettingBinding(@NonNull LinearLayout root,
      @NonNull AppCompatCheckBox autoSyncSwitch,
      @NonNull ConstraintLayout autoSyncSwitchContainer, @NonNull RecyclerView categoryList,
      @NonNull AppCompatImageView cloudBackupSetting,
      @NonNull LinearLayout cloudBackupStateContainer, @NonNull TextView cloudBackupStateRetry,
      @NonNull AppCompatImageView cloudBackupSync,
      @NonNull AppCompatTextView currentStorageUsed,
      @NonNull ConstraintLayout driveStorageContainer,
      @NonNull FrameLayout googleLoginContainer, @NonNull AppCompatImageView ivCloudBackupState,
      @NonNull AppCompatTextView leftStorageUsed, @NonNull AppCompatImageView navBack,
      @NonNull RelativeLayout navBar, @NonNull TextView openPermission,
      @NonNull AppCompatTextView otherStorageUsed, @NonNull View recyclerDivider,
      @NonNull View shadow, @NonNull CloudStorageUsageView storageUsageView,
      @NonNull AppCompatTextView totalStorageAll, @NonNull AppCompatTextView tvAutoSyncDesc,
      @NonNull AppCompatTextView tvAutoSyncSwitch,
      @NonNull AppCompatTextView tvCloudBackupState,
      @NonNull AppCompatTextView tvGoogleLoginAccount,
      @NonNull AppCompatTextView tvGoogleLoginState, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWifiSwitch, @NonNull CheckBox wifiSwitch,
      @NonNull FrameLayout wifiSwitchContainer) {
    this.root = root;
    this.autoSyncSwitch = autoSyncSwitch;
    this.autoSyncSwitchContainer = autoSyncSwitchContainer;
    this.categoryList = categoryList;
    this.cloudBackupSetting = cloudBackupSetting;
    this.cloudBackupStateContainer = cloudBackupStateContainer;
    this.cloudBackupStateRetry = cloudBackupStateRetry;
    this.cloudBackupSync = cloudBackupSync;
    this.currentStorageUsed = currentStorageUsed;
    this.driveStorageContainer = driveStorageContainer;
    this.googleLoginContainer = googleLoginContainer;
    this.ivCloudBackupState = ivCloudBackupState;
    this.leftStorageUsed = leftStorageUsed;
    this.navBack = navBack;
    this.navBar = navBar;
    this.openPermission = openPermission;
    this.otherStorageUsed = otherStorageUsed;
    this.recyclerDivider = recyclerDivider;
    this.shadow = shadow;
    this.storageUsageView = storageUsageView;
    this.totalStorageAll = totalStorageAll;
    this.tvAutoSyncDesc = tvAutoSyncDesc;
    this.tvAutoSyncSwitch = tvAutoSyncSwitch;
    this.tvCloudBackupState = tvCloudBackupState;
    this.tvGoogleLoginAccount = tvGoogleLoginAccount;
    this.tvGoogleLoginState = tvGoogleLoginState;
    this.tvTitle = tvTitle;
    this.tvWifiSwitch = tvWifiSwitch;
    this.wifiSwitch = wifiSwitch;
    this.wifiSwitchContainer = wifiSwitchContainer;
  }

  /**
   * Returns the same root each time: the view bind searched, which callers attach or display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against
   * and the root stays unattached.
   */
  @NonNull
  public static CloudBackupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built for it.
   * attachToRoot is always false there because a true value would make inflate return the parent,
   * and bind needs the layout's own root.
   */
  @NonNull
  public static CloudBackupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cloud_backup_setting, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before binding, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout and contains all twenty-nine ids; findViewById
   * searches rootView and its whole subtree, so the children may sit at any depth.
   */
  @NonNull
  public static CloudBackupSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingName;
    // Every step sets missingName, looks the view up, then breaks if it is null, so after a break
    // missingName names exactly the lookup that failed. Lookups run in field-name order and only
    // the first gap is reported even when several are missing: with no category_list, the first
    // two lookups pass, missingName is "categoryList" at the break, and the message ends in
    // categoryList.
    missingId: {
      missingName = "autoSyncSwitch";
      AppCompatCheckBox autoSyncSwitch = rootView.findViewById(R.id.auto_sync_switch);
      if (autoSyncSwitch == null) {
        break missingId;
      }

      missingName = "autoSyncSwitchContainer";
      ConstraintLayout autoSyncSwitchContainer = rootView.findViewById(R.id.auto_sync_switch_container);
      if (autoSyncSwitchContainer == null) {
        break missingId;
      }

      missingName = "categoryList";
      RecyclerView categoryList = rootView.findViewById(R.id.category_list);
      if (categoryList == null) {
        break missingId;
      }

      missingName = "cloudBackupSetting";
      AppCompatImageView cloudBackupSetting = rootView.findViewById(R.id.cloud_backup_setting);
      if (cloudBackupSetting == null) {
        break missingId;
      }

      missingName = "cloudBackupStateContainer";
      LinearLayout cloudBackupStateContainer = rootView.findViewById(R.id.cloud_backup_state_container);
      if (cloudBackupStateContainer == null) {
        break missingId;
      }

      missingName = "cloudBackupStateRetry";
      TextView cloudBackupStateRetry = rootView.findViewById(R.id.cloud_backup_state_retry);
      if (cloudBackupStateRetry == null) {
        break missingId;
      }

      missingName = "cloudBackupSync";
      AppCompatImageView cloudBackupSync = rootView.findViewById(R.id.cloud_backup_sync);
      if (cloudBackupSync == null) {
        break missingId;
      }

      missingName = "currentStorageUsed";
      AppCompatTextView currentStorageUsed = rootView.findViewById(R.id.current_storage_used);
      if (currentStorageUsed == null) {
        break missingId;
      }

      missingName = "driveStorageContainer";
      ConstraintLayout driveStorageContainer = rootView.findViewById(R.id.drive_storage_container);
      if (driveStorageContainer == null) {
        break missingId;
      }

      missingName = "googleLoginContainer";
      FrameLayout googleLoginContainer = rootView.findViewById(R.id.google_login_container);
      if (googleLoginContainer == null) {
        break missingId;
      }

      missingName = "ivCloudBackupState";
      AppCompatImageView ivCloudBackupState = rootView.findViewById(R.id.iv_cloud_backup_state);
      if (ivCloudBackupState == null) {
        break missingId;
      }

      missingName = "leftStorageUsed";
      AppCompatTextView leftStorageUsed = rootView.findViewById(R.id.left_storage_used);
      if (leftStorageUsed == null) {
        break missingId;
      }

      missingName = "navBack";
      // nav_back and, further down, tv_title are the same ids PrivateMessageToolbarBinding looks
      // up; if a tree held both layouts, findViewById would return the first match it reaches.
      AppCompatImageView navBack = rootView.findViewById(R.id.nav_back);
      if (navBack == null) {
        break missingId;
      }

      missingName = "navBar";
      RelativeLayout navBar = rootView.findViewById(R.id.nav_bar);
      if (navBar == null) {
        break missingId;
      }

      missingName = "openPermission";
      TextView openPermission = rootView.findViewById(R.id.open_permission);
      if (openPermission == null) {
        break missingId;
      }

      missingName = "otherStorageUsed";
      AppCompatTextView otherStorageUsed = rootView.findViewById(R.id.other_storage_used);
      if (otherStorageUsed == null) {
        break missingId;
      }

      missingName = "recyclerDivider";
      View recyclerDivider = rootView.findViewById(R.id.recycler_divider);
      if (recyclerDivider == null) {
        break missingId;
      }

      missingName = "shadow";
      View shadow = rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      missingName = "storageUsageView";
      CloudStorageUsageView storageUsageView = rootView.findViewById(R.id.storage_usage_view);
      if (storageUsageView == null) {
        break missingId;
      }

      missingName = "totalStorageAll";
      AppCompatTextView totalStorageAll = rootView.findViewById(R.id.total_storage_all);
      if (totalStorageAll == null) {
        break missingId;
      }

      missingName = "tvAutoSyncDesc";
      AppCompatTextView tvAutoSyncDesc = rootView.findViewById(R.id.tv_auto_sync_desc);
      if (tvAutoSyncDesc == null) {
        break missingId;
      }

      missingName = "tvAutoSyncSwitch";
      AppCompatTextView tvAutoSyncSwitch = rootView.findViewById(R.id.tv_auto_sync_switch);
      if (tvAutoSyncSwitch == null) {
        break missingId;
      }

      missingName = "tvCloudBackupState";
      AppCompatTextView tvCloudBackupState = rootView.findViewById(R.id.tv_cloud_backup_state);
      if (tvCloudBackupState == null) {
        break missingId;
      }

      missingName = "tvGoogleLoginAccount";
      AppCompatTextView tvGoogleLoginAccount = rootView.findViewById(R.id.tv_google_login_account);
      if (tvGoogleLoginAccount == null) {
        break missingId;
      }

      missingName = "tvGoogleLoginState";
      AppCompatTextView tvGoogleLoginState = rootView.findViewById(R.id.tv_google_login_state);
      if (tvGoogleLoginState == null) {
        break missingId;
      }

      missingName = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingName = "tvWifiSwitch";
      AppCompatTextView tvWifiSwitch = rootView.findViewById(R.id.tv_wifi_switch);
      if (tvWifiSwitch == null) {
        break missingId;
      }

      missingName = "wifiSwitch";
      CheckBox wifiSwitch = rootView.findViewById(R.id.wifi_switch);
      if (wifiSwitch == null) {
        break missingId;
      }

      missingName = "wifiSwitchContainer";
      FrameLayout wifiSwitchContainer = rootView.findViewById(R.id.wifi_switch_container);
      if (wifiSwitchContainer == null) {
        break missingId;
      }

      // Only reached when no break ran, so all arguments are non-null. The root cast comes after
      // every lookup, so a root that is not a LinearLayout fails with ClassCastException only once
      // all children were found.
      return new CloudBackupSettingBinding((LinearLayout) rootView, autoSyncSwitch,
          autoSyncSwitchContainer, categoryList, cloudBackupSetting, cloudBackupStateContainer,
          cloudBackupStateRetry, cloudBackupSync, currentStorageUsed, driveStorageContainer,
          googleLoginContainer, ivCloudBackupState, leftStorageUsed, navBack, navBar,
          openPermission, otherStorageUsed, recyclerDivider, shadow, storageUsageView,
          totalStorageAll, tvAutoSyncDesc, tvAutoSyncSwitch, tvCloudBackupState,
          tvGoogleLoginAccount, tvGoogleLoginState, tvTitle, tvWifiSwitch, wifiSwitch,
          wifiSwitchContainer);
    }
    // Only reached through a break. The message carries the field name, not the resource id: a
    // missing wifi_switch_container is reported as wifiSwitchContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
