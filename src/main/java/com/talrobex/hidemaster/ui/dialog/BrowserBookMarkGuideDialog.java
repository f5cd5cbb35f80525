/*
 * Full-screen, fragment-hosted dialog that shows a bookmark card with the bookmark's name and URL,
 * placed a chosen distance from the top. The top margin and the BookmarkInfo are kept in the
 * arguments Bundle and read back in onActivityCreated, which binds them to the card and makes a
 * tap anywhere on the root layout dismiss the dialog. setBookInfo also binds immediately when the
 * card view already exists.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.util.DensityUtils;
import com.talrobex.hidemaster.view.BrowserBookMarksView;

import app.hide.model.BookmarkInfo;

/**
 * 浏览器添加书签引导dialog
 */
public class BrowserBookMarkGuideDialog extends BaseDialog {


    private BrowserBookMarksView bookMarksView;
    private RelativeLayout rootLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.browser_markbook_guide_layout;
    }

    @Override
    protected void initViews(View rootView) {
        bookmarkContainer = rootView.findViewById(R.id.btn_bookmark);
        rootLayout =  rootView.findViewById(R.id.root);
        // The card view is built against the container and then added to it; bindBookInfo later
        // looks up its title and description TextViews.
        bookMarksView = BrowserBookMarksView.Companion.createView(bookmarkContainer);
        bookmarkContainer.addView(bookMarksView);
    }

    public void setTopMargin(int top) {
        // Stored in the arguments and read only in onActivityCreated, so it must be set before the
        // dialog's activity is created for it to take effect.
        ensureArguments().putInt(TOP_MARGIN_KEY, top);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super.onActivityCreated, so these MATCH_PARENT sizes replace the width the
        // base class computed from getWidthRatio.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(attributes);

        BookmarkInfo info = (BookmarkInfo) ensureArguments().getSerializable(BOOK_INFO_KEY);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bookmarkContainer.getLayoutParams();
        // A stored margin of zero or less, including the default when setTopMargin was never
        // called, falls back to half the screen height; for example, a 2400 px tall screen gives a
        // 1200 px top margin.
        int margin = ensureArguments().getInt(TOP_MARGIN_KEY, 0);
        if(margin > 0){
            layoutParams.topMargin = margin;
        }else {
            layoutParams.topMargin = DensityUtils.getScreenHeight(getActivity()) / 2;
        }



        // Rebinds from the arguments because setBookInfo may have run before initViews, when
        // bindBookInfo returned early.
        bindBookInfo(info);
        rootLayout.setOnClickListener(v -> dismiss());
    }

    /**
     * Does nothing until initViews has created the card, or when info is null; the title shows the
     * name and the description shows the URL.
     */
    private void bindBookInfo(BookmarkInfo info) {
        if (bookMarksView == null || info == null) {
            return;
        }
        TextView title = bookMarksView.findViewById(R.id.textViewTitle);
        TextView desc = bookMarksView.findViewById(R.id.textViewDesc);
        title.setText(info.getName());
        desc.setText(info.getUrl());
    }

    private static final String TOP_MARGIN_KEY = "top_margin";
    private static final String BOOK_INFO_KEY = "book_info";

    public void setBookInfo(BookmarkInfo info) {
        ensureArguments().putSerializable(BOOK_INFO_KEY, info);
        bindBookInfo(info);
    }


    private FrameLayout bookmarkContainer;


    @Override
    protected float getWidthRatio() {
        return 1f;
    }



    public static final String TAG = "BrowserBookMarkGuideDialog";
}
