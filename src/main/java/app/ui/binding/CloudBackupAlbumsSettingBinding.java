/*
 * Binds the albums setting layout, which has six views: a checkbox, two image views, a relative
 * layout, a recycler view and a text view under a LinearLayout root. Inflating builds the tree and
 * hands it to bind, which finds the six views by ID in a fixed order and either builds the binding
 * or throws, naming the first view that is absent. Nothing is cached or shared, so each call to
 * bind does fresh lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talrobex.hidemaster.R;

public final class CloudBackupAlbumsSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Fields are public and final, so callers reach the views directly; each is non-null once
   * construction finishes because bind rejects any missing view first.
   */
  @NonNull
  public final AppCompatCheckBox autoSyncSwitch;

  @NonNull
  public final AppCompatImageView imgSync;

  @NonNull
  public final AppCompatImageView navBack;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final RecyclerView syncAlbumsList;

  @NonNull
  public final AppCompatTextView tvSync;

  private CloudBackupAlbumsSettingBinding(@NonNull LinearLayout root,
      @NonNull AppCompatCheckBox autoSyncSwitch, @NonNull AppCompatImageView imgSync,
      @NonNull AppCompatImageView navBack, @NonNull RelativeLayout navBar,
      @NonNull RecyclerView syncAlbumsList, @NonNull AppCompatTextView tvSync) {
    this.root = root;
    this.autoSyncSwitch = autoSyncSwitch;
    this.imgSync = imgSync;
    this.navBack = navBack;
    this.navBar = navBar;
    this.syncAlbumsList = syncAlbumsList;
    this.tvSync = tvSync;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CloudBackupAlbumsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudBackupAlbumsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching leaves the choice of when to add the root to the
    // caller's flag; a true flag with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_cloud_backup_albums_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudBackupAlbumsSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the error message.
    String missingId;
    // Lookups run in field order, so when several views are absent the message names the earliest;
    // for example, missing imgSync and tvSync reports imgSync.
    lookup: {
      AppCompatCheckBox autoSyncSwitch = rootView.findViewById(R.id.auto_sync_switch);
      if (autoSyncSwitch == null) {
        missingId = "autoSyncSwitch";
        break lookup;
      }

      AppCompatImageView imgSync = rootView.findViewById(R.id.img_sync);
      if (imgSync == null) {
        missingId = "imgSync";
        break lookup;
      }

      AppCompatImageView navBack = rootView.findViewById(R.id.nav_back);
      if (navBack == null) {
        missingId = "navBack";
        break lookup;
      }

      RelativeLayout navBar = rootView.findViewById(R.id.nav_bar);
      if (navBar == null) {
        missingId = "navBar";
        break lookup;
      }

      RecyclerView syncAlbumsList = rootView.findViewById(R.id.sync_albums_list);
      if (syncAlbumsList == null) {
        missingId = "syncAlbumsList";
        break lookup;
      }

      AppCompatTextView tvSync = rootView.findViewById(R.id.tv_sync);
      if (tvSync == null) {
        missingId = "tvSync";
        break lookup;
      }

      // Reached only when all six lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new CloudBackupAlbumsSettingBinding((LinearLayout) rootView, autoSyncSwitch, imgSync,
          navBack, navBar, syncAlbumsList, tvSync);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
