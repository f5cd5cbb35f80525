/*
 * A bottom-anchored dialog that pages the mail apps from EmailFeedbackHelper's target list in a
 * ViewPager with an indicator, and reports a tapped app through TargetSelectedListener. The
 * constructor does all the setup: window feature, content, injected views, then pages. The target
 * list is therefore read once, when the dialog is created, and targets queried later do not appear
 * in an existing dialog.
 */
package com.talrobex.hidemaster.ui.activity.feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.feedback.animation.IndicatorAnimation;
import com.talrobex.hidemaster.ui.widget.PageIndicator;
import com.talrobex.hidemaster.util.inject.BindView;
import com.talrobex.hidemaster.util.inject.ViewInjector;

public class FeedbackDialog extends Dialog {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.indicator)
    PageIndicator indicator;

    private FeedbackPagerAdapter pagerAdapter;
    private TargetSelectedListener listener;

    /**
     * Applies the Dialog style and then builds the whole window synchronously.
     */
    public FeedbackDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setupWindow();
    }


    /**
     * The pager adapter is created only once. The click listener is attached before setItems,
     * because the pager adapter hands it to each grid page as that page is built. The indicator is
     * wired to the pager before the items arrive, so refresh sees the final page count.
     */
    private void setupPages() {
        if (pagerAdapter == null) {
            pagerAdapter = new FeedbackPagerAdapter(getContext());
            pagerAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid's adapter is a GridPageAdapter, whose items are ShareTarget
                    // objects; a tap before setListener is ignored.
                    ShareTarget item = (ShareTarget) parent.getAdapter().getItem(position);
                    if (listener != null) {
                        listener.onTargetSelected(item);
                    }
                }
            });
        }
        viewPager.setAdapter(pagerAdapter);
        indicator.setIndicatorEnabled(true)
                .setIndicatorAnimation(IndicatorAnimation.class)
                .setViewPager(viewPager);
        pagerAdapter.setItems(EmailFeedbackHelper.getInstance().getTargets());
        indicator.refresh();
    }

    /**
     * Replaces any earlier listener; only one receives selections.
     */
    public void setListener(TargetSelectedListener listener) {
        if (this.listener != null) {
            this.listener = null;
        }
        this.listener = listener;
    }

    /**
     * requestFeature must come before setContentView, because Android throws once content has been
     * added. The window is then made full width, wraps its height, sits at the bottom center and
     * has a transparent background, so the layout's own shape shows.
     */
    private void setupWindow() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_feedback);
        ViewInjector.inject(this);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setupPages();
    }

    public interface TargetSelectedListener {
        void onTargetSelected(ShareTarget target);
    }
}
