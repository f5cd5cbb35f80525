/*
 * Holds the views of one advance-settings row and fills them from a MainAdvanceItemModel. An item
 * of type 1 shows a checkbox. Any other type shows an arrow and a right-hand detail text. Callers
 * can reach the checkbox directly or go through setChecked.
 */
package com.talrobex.hidemaster.ui.adapter.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.MainAdvanceItemModel;

import app.pay.PayLocalSetting;

public class MainAdvanceViewHolder extends RecyclerView.ViewHolder {
    private static final boolean isEnabled = PayLocalSetting.isSubscribeAddNumberEnabled();

    private final ImageView logoView;
    private final TextView titleView;
    private final TextView detailView;
    /**
     * This field is public so adapters and click handlers can read or toggle the box without
     * rebinding.
     */
    public final CheckBox checkBox;
    private final ImageView arrowView;
    private final TextView rightDetailView;

    public MainAdvanceViewHolder(View view) {
        super(view);

        logoView = (ImageView) view.findViewById(R.id.ic_logo);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        detailView = (TextView) view.findViewById(R.id.tv_detail);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
        rightDetailView = (TextView) view.findViewById(R.id.tv_right_detail);
    }

    public void bind(MainAdvanceItemModel item, boolean last) {
        titleView.setText(item.title);
        detailView.setText(item.detail);
        rightDetailView.setText(item.rightDetail);
        // Only a positive resource id recolors the text. Otherwise the view keeps whatever color
        // it already has.
        if (item.textColorRes > 0) {
            rightDetailView.setTextColor(
                    AppContext.getContext().getResources().getColor(item.textColorRes));
        }
        logoView.setImageDrawable(item.icon);

        // INVISIBLE, used in the else branch, keeps the checkbox's space in the layout. GONE is
        // used for the views hidden in this branch.
        if (item.type == 1) {
            checkBox.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.GONE);
            rightDetailView.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.INVISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            rightDetailView.setVisibility(View.VISIBLE);
        }
        // The checked state is applied even when the checkbox is hidden, so it is correct if the
        // row's type later changes.
        checkBox.setChecked(item.checked);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
