/*
 * Fills a media category row with the category's name, its item count, its icon and its background
 * drawable.
 */
package com.talrobex.hidemaster.ui.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.MainHideFileItemModel;

public class MediaItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageView fileImage;
    private final TextView fileTypeView;
    private final TextView fileCountView;
    private final View rootView;

    public MediaItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        fileImage = (ImageView) itemView.findViewById(R.id.mainItemFileImage);
        fileTypeView = (TextView) itemView.findViewById(R.id.mainItemFileType);
        fileCountView = (TextView) itemView.findViewById(R.id.mainItemFileNum);
    }

    public void bind(MainHideFileItemModel model) {
        fileTypeView.setText(model.typeName);
        // The count is turned into a String before formatting, so the placeholder in
        // label_total_media_count receives text. For example, a count of 12 is substituted as
        // "12".
        fileCountView.setText(String.format(fileTypeView.getContext().getString(R.string.label_total_media_count), model.count + ""));
        fileImage.setImageResource(model.iconRes);
        // The background is set on the whole row, not on the icon.
        rootView.setBackgroundResource(model.backgroundRes);
    }

}
