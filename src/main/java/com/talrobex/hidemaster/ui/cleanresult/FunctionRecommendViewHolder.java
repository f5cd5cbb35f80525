/*
 * Shows one function-recommend row: an icon, a title, a description and an action label, taken
 * from a FunctionRecommendItemModel. A tap on the action view reports the wrapper and its bound
 * position to the listener the adapter set.
 */
package com.talrobex.hidemaster.ui.cleanresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.clean.FunctionRecommendItemModel;
import com.talrobex.hidemaster.work.model.clean.ResultWrapper;

public class FunctionRecommendViewHolder extends BaseCleanResultAdapter.BaseViewHolder<FunctionRecommendItemModel> {

    ImageView icon;
    TextView title;
    TextView description;
    TextView action;

    /**
     * Looks up the four views once, so bind only sets their content.
     */
    public FunctionRecommendViewHolder(View itemView, int position) {
        super(itemView, position);
        icon = itemView.findViewById(R.id.iv_app_icon);
        title = itemView.findViewById(R.id.tv_title);
        description = itemView.findViewById(R.id.tv_desc);
        action = itemView.findViewById(R.id.tv_action);
    }

    @Override
    public void bind(ResultWrapper<FunctionRecommendItemModel> item, int position) {
        // A null wrapper or null model returns early, leaving the views and any earlier click
        // handler as they were.
        if (item == null) {
            return;
        }
        FunctionRecommendItemModel data = item.item;
        if (data == null) {
            return;
        }
        icon.setImageResource(data.iconRes);
        title.setText(data.title);
        description.setText(data.desc);
        action.setText(data.buttonText);
        // The listener field is read when the tap happens, so a listener set after bind still
        // fires; the item and position captured are the ones from this bind.
        action.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onItemClick(v, item, position);
            }
        });
    }
}
