/*
 * Pairs a presenter that checks permissions for a Context with a view that is told of a grant or,
 * with a non-null list of permission names, of a denial.
 */
package com.talrobex.hidemaster.work.contract;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.base.BaseView;

import java.util.List;

public class StartContract {
    public interface Presenter {
        void checkPermission(Context context);
    }

    public interface View2 extends BaseView {
        void onPermissionGranted();
        void onPermissionDenied(@NonNull List<String> perms);
    }
}
