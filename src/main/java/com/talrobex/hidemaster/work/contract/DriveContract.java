/*
 * Declares an empty presenter and a view that reports sign-in state and shows a Drive storage
 * quota, which may be null.
 */
package com.talrobex.hidemaster.work.contract;

import androidx.annotation.Nullable;

import com.google.api.services.drive.model.About;
import com.talrobex.hidemaster.base.BaseView;

public class DriveContract {
    public interface Presenter {
    }

    public interface View2 extends BaseView {
        boolean isSignedIn();

        void showStorage(@Nullable About.StorageQuota quota);
    }
}
