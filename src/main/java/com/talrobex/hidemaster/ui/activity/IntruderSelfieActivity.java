/*
 * Runs the intruder-selfie screen: a switch that turns the feature on or off, a two-column grid of
 * captured photos, and a full-size overlay for a tapped photo. Turning the switch on needs camera
 * permission. When it is missing, a permission request is made, and onRequestPermissionsResult
 * either finishes turning the switch on or opens the app's settings page. Photo data always comes
 * from the presenter. onRefresh, part of the View2 contract, updates the delete menu item, reports
 * statistics and rebuilds the grid. The delete menu item clears the photos and is shown only while
 * the presenter holds any.
 */
package com.talrobex.hidemaster.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.rebuild.hidefile.widget.EmptyView;
import com.talrobex.hidemaster.ui.DetailSwitchItem;
import com.talrobex.hidemaster.ui.adapter.main.HeaderWrapperAdapter;
import com.talrobex.hidemaster.ui.adapter.main.PhotoGridAdapter;
import com.talrobex.hidemaster.util.PermissionUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.AlbumContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.listener.SettingItemChangeListener;
import com.talrobex.hidemaster.work.model.SelfiePhoto;
import com.talrobex.hidemaster.work.presenter.IntruderSelfiePresenter;

import java.util.List;

public class IntruderSelfieActivity extends BaseActivity<IntruderSelfiePresenter> implements AlbumContract.View2 {
    /**
     * Request code passed by requestCameraPermission and matched in onRequestPermissionsResult to
     * recognise the camera request.
     */
    static final int REQUEST_CAMERA_PERMISSION = 30001;

    DetailSwitchItem switchItem;
    RecyclerView recyclerView;

    PhotoGridAdapter photoAdapter;
    View imageContainer;
    ImageView bigImageView;

    MenuItem deleteMenuItem;

    EmptyView emptyView;

    /**
     * Cleared at the start of a switch click and set back to true before the listener returns, on
     * the early-return path as well.
     */
    boolean clickEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is reset after the base class has finished its own onCreate work.
        presenter.reset();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intruder_selfie;
    }

    @Override
    protected void initView() {
        // findViews must run before setupSwitch, because setupSwitch reads switchItem and
        // imageContainer.
        setupToolbar();

        findViews();

        setupSwitch();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        TextView titleText = (TextView) toolbar.findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.intruder_selfie));

        setSupportActionBar(toolbar);

        // The built-in title is hidden because the toolbar's own tv_title TextView shows the
        // screen title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findViews() {
        switchItem = findViewById(R.id.item_switch);
        recyclerView = findViewById(R.id.recycler_view);

        imageContainer = findViewById(R.id.fl_context);
        bigImageView = findViewById(R.id.iv_big_img);

        emptyView = findViewById(R.id.emptyView);
    }

    private void setupSwitch() {
        switchItem.setup(getString(R.string.intruder_selfie),
                      getString(R.string.intruder_selfie_detail_desc),
                      R.drawable.ic_intruder_selfie);

        switchItem.getCheckBox().setChecked(LocalSettings.isIntruderSelfieSwitch());

        // The checkbox state is read before toggling. When the switch is off and
        // canAccessCamera(true) fails, only a toast is shown. When the switch is on (turning it
        // off), or the camera permission is already held, the checkbox is flipped, saved and
        // reported. When the switch is off and the permission is missing, a request is made
        // instead, and the switch is flipped later in onRequestPermissionsResult.
        switchItem.setOnClickListener(v -> {
            if (clickEnabled) {
                clickEnabled = false;
                boolean itemValue = switchItem.getCheckBox().isChecked();

                if (!itemValue && !PermissionUtils.canAccessCamera(true)) {
                    Toast.makeText(IntruderSelfieActivity.this,
                                   getString(R.string.toast_camera_permission),
                                   Toast.LENGTH_SHORT).show();
                    clickEnabled = true;
                    return;
                }

                if (itemValue || PermissionUtils.hasCameraPermission(getContext())) {
                    switchItem.getCheckBox().setChecked(!switchItem.getCheckBox().isChecked());

                    LocalSettings.setIntruderSelfieSwitch(switchItem.getCheckBox().isChecked());

                    // This is read after the flip, so a checked box means the switch went from off
                    // to on.
                    String action = switchItem.getCheckBox().isChecked() ? "off-on" : "on-off";
                    StatisticsManager.getInstance().sendWithExtra("intruder",
                                                                  "intruder_click_enable",
                                                                  action,
                                                                  false);
                } else {
                    requestCameraPermission();
                }

                clickEnabled = true;
            }
        });

        // Tapping the enlarged photo closes it, the same as the back key does.
        imageContainer.setOnClickListener(v -> hideBigImage());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selfie_clean, menu);

        // The reference is kept so that deletion and onRefresh can change its visibility later.
        deleteMenuItem = menu.findItem(R.id.action_del_photos);
        if (deleteMenuItem != null) {
            deleteMenuItem.setVisible(!presenter.getSelfies().isEmpty());
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishView();
                break;

            case R.id.action_del_photos:
                StatisticsManager.getInstance().sendNormal("intruder", "intruder_click_del", false);
                // The statistics event is sent even when there is nothing to delete. After
                // clearing, the adapter is given the presenter's list again, and the empty view
                // follows whether that list is now empty.
                if (!presenter.getSelfies().isEmpty()) {
                    presenter.clearSelfies();
                    Toast.makeText(this, getString(R.string.photos_deleted), Toast.LENGTH_SHORT)
                         .show();

                    photoAdapter.setData(presenter.getSelfies());
                    emptyView.setVisibility(presenter.getSelfies().isEmpty() ? View.VISIBLE : View.GONE);
                }

                // Visibility is recomputed on every delete click, so the item hides once the list
                // is empty.
                if (deleteMenuItem != null) {
                    deleteMenuItem.setVisible(!presenter.getSelfies().isEmpty());
                }
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When the full-size photo is open, back only closes it and the activity stays.
        if(imageContainer.getVisibility() == View.VISIBLE) {
            hideBigImage();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty grantResults, which a cancelled request can return, are ignored. All results must
        // be granted; for example, a single CAMERA result of PERMISSION_GRANTED gives bAllGranted
        // true.
        if (REQUEST_CAMERA_PERMISSION == requestCode && grantResults.length > 0) {
            boolean bAllGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                bAllGranted = bAllGranted && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            // Mirrors the off-to-on path of the switch listener: check the box, save it, and
            // report "off-on".
            if (bAllGranted) {
                switchItem.getCheckBox().setChecked(true);
                LocalSettings.setIntruderSelfieSwitch(true);

                StatisticsManager.getInstance().sendWithExtra("intruder",
                                                               "intruder_click_enable",
                                                               "off-on",
                                                               false);
            } else {
                Toast.makeText(this, getString(R.string.toast_camera_permission), Toast.LENGTH_SHORT).show();
                // On denial the app's details settings screen is opened so that camera access can be
                // granted there.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                         Uri.fromParts("package", getPackageName(), null)));
            }
        }
    }

    @Override
    public void onRefresh() {
        if (deleteMenuItem != null) {
            deleteMenuItem.setVisible(!presenter.getSelfies().isEmpty());
        }

        // The first value is the switch state and the second is the photo count as text; for
        // example, switch on with 3 photos gives {"enable_on", "3"}.
        String[] params = {LocalSettings.isIntruderSelfieSwitch() ? "enable_on" : "enable_off",
                presenter.getCount() + ""};
        StatisticsManager.getInstance().sendWithExpands("intruder",
                                                        "intruder_show",
                                                        params,
                                                        false);

        loadPhotos();
    }

    @Override
    protected IntruderSelfiePresenter createPresenter() {
        return new IntruderSelfiePresenter(this);
    }

    private void hideBigImage() {
        imageContainer.setVisibility(View.GONE);
    }

    /**
     * Shows the overlay container, then puts the drawable into the full-size image view.
     */
    private void showBigImage(Drawable photo) {
        imageContainer.setVisibility(View.VISIBLE);
        bigImageView.setImageDrawable(photo);
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    private void loadPhotos() {
        // Each call replaces the layout manager and adapter with new ones built from the
        // presenter's current list, and adds the header decoration to the RecyclerView.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        List<SelfiePhoto> selfieList = presenter.getSelfies();
        photoAdapter = new PhotoGridAdapter(this, selfieList);
        recyclerView.setAdapter(photoAdapter);

        // The wrapper is attached as an item decoration, not as the adapter, and draws
        // main_group_header_space as the header background.
        HeaderWrapperAdapter headerAdapter = new HeaderWrapperAdapter(photoAdapter);
        Drawable sectionBackground = ResourcesCompat.getDrawable(getResources(),
                                                                   R.drawable.main_group_header_space,
                                                                   null);
        headerAdapter.setHeaderDrawable(sectionBackground);
        recyclerView.addItemDecoration(headerAdapter);

        photoAdapter.setOnItemClickListener(new SettingItemChangeListener() {
            @Override
            public void onItemClick(View v, int position) {
                StatisticsManager.getInstance().sendNormal("intruder",
                                                           "intruder_click_img",
                                                           false);

                // The clicked position is looked up through the presenter, not the adapter, so the
                // presenter's list and the adapter's data have to stay in the same order.
                SelfiePhoto selfiePhoto = presenter.getSelfie(position);
                showBigImage(selfiePhoto.drawable);
            }
        });

        // A null or empty list shows the empty view, and any photo hides it.
        if (selfieList == null || selfieList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
