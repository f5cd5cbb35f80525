/*
 * Splits sending feedback between a presenter and a view. The presenter collects contact, title,
 * share target and content, then sends the feedback, opens email or reports an error with logs.
 * The view shows progress, success or an error, and also acts as a click listener and a
 * FeedbackDialog target listener.
 */
package com.talrobex.hidemaster.work.contract;

import android.content.Context;
import android.view.View;

import com.talrobex.hidemaster.base.BaseView;
import com.talrobex.hidemaster.ui.activity.feedback.FeedbackDialog;
import com.talrobex.hidemaster.ui.activity.feedback.ShareTarget;

public interface FeedbackContract {
    interface View2 extends BaseView, View.OnClickListener, FeedbackDialog.TargetSelectedListener {
        void showProgress();

        void showSuccess();

        void dismissProgressDialog();

        void showError(String errorMessage);

        void onCancel();
    }

    interface Presenter {

        void sendFeedback(Context context);

        void setContact(String s, String s1);

        void setTitle(String title);

        void setListener(ShareTarget selected, String email);

        void openEmail(Context context);

        void reportError(String errorMessage, String logs);

        String getContent();
    }
}
