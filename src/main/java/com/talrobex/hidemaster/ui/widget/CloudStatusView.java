package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.api.services.drive.model.About;

/**
 * The main screen's Google Drive line: used / total space of the signed-in account, hidden while
 * there is no quota (not signed in or the request failed).
 */
public class CloudStatusView extends AppCompatTextView {

    public CloudStatusView(Context context) {
        super(context);
    }

    public CloudStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQuota(About.StorageQuota quota) {
        if (quota == null || quota.getUsage() == null || quota.getLimit() == null) {
            setVisibility(View.GONE);
            return;
        }
        setText(Formatter.formatShortFileSize(getContext(), quota.getUsage()) + " / "
                + Formatter.formatShortFileSize(getContext(), quota.getLimit()));
        setVisibility(View.VISIBLE);
    }
}
