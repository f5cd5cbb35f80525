/*
 * Checks storage write and read permissions at startup and reports to the view: granted when none
 * are missing or the device is below API 23, otherwise denied with the list of missing permission
 * names.
 */
package com.talrobex.hidemaster.work.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.work.contract.StartContract;

import java.util.ArrayList;
import java.util.List;

public class SplashPresenter extends BasePresenter<StartContract.View2> implements StartContract.Presenter {
    private final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    private Context context;
    public SplashPresenter(Context context) {
        this.context = context;
    }


    @Override
    public void checkPermission(Context context) {
        // A view must be attached before checking; without one this throws RuntimeException
        // instead of reporting.
        if (getView3() == null) {
            throw new RuntimeException("getView() is null");
        }

        // Below API 23 permissions are granted at install time, so there is nothing to check at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getView3().onPermissionGranted();
            return;
        }

        final List<String> permissionsList = getMissingPermissions(context);

        if (permissionsList.size() == 0) {
            getView3().onPermissionGranted();
        } else {
            getView3().onPermissionDenied(permissionsList);
        }
    }

    /**
     * Returns an empty list when both are granted, write before read; READ_EXTERNAL_STORAGE exists
     * from API 16, so it is only checked there.
     */
    public
    @NonNull
    List<String> getMissingPermissions(Context context) {
        final List<String> requestPermissions = new ArrayList<>();
        
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        return requestPermissions;
    }

}
