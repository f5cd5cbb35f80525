/*
 * Binds one MediaItemModel to a MediaItemView row: the name, the formatted size, type-specific
 * extras and the checked state. A click toggles the view, copies the new state into the model and
 * reports that single item to the SelectionListener.
 */
package com.talrobex.hidemaster.work.presenter;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.model.Document;
import com.talrobex.hidemaster.model.Media;
import com.talrobex.hidemaster.model.Music;
import com.talrobex.hidemaster.work.helper.FileSizeFormatter;
import com.talrobex.hidemaster.util.storage.DocumentIcons;
import com.talrobex.hidemaster.view.MediaItemView;
import com.talrobex.hidemaster.work.model.MediaItemModel;
import com.talrobex.hidemaster.ui.activity.importfile.SelectionListener;

import app.hide.adapter.ItemPresenter;

import java.util.Arrays;

public class MediaItemPresenter extends ItemPresenter<MediaItemView, MediaItemModel> {

    /**
     * May be null; clicks then update only the view and the model.
     */
    private SelectionListener listener;

    public MediaItemPresenter(MediaItemView view, SelectionListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bind(@NonNull MediaItemModel model) {
        Media item = model.getMedia();
        view.setMainTitle(item.displayName);
        view.setSecondTitle(FileSizeFormatter.formatSize(item.size));
        // Type 0 items are cast to Music and type 1 to Document, and a mismatched object throws
        // ClassCastException. Other types get no extra field.
        if (item.type == 0) {
            // Integer division by 1000 before formatting, so 125400 becomes 125.
            view.setDuration(FileSizeFormatter.formatDuration(((Music) item).duration / 1000L));
        } else if (item.type == 1) {
            int drawable = DocumentIcons.getIconRes(((Document) item).extension);
            // Only a positive resource id is applied; 0 or less leaves the icon unchanged.
            if (drawable > 0) {
                view.setBigIcon(drawable);
            }
        }
        view.setChecked(model.isChecked());

        view.setOnClickListener(v -> {
            // The toggle comes first so that isChecked already reports the new state when it is
            // copied into the model and passed to the listener.
            view.toggle();
            model.setSelected(view.isChecked());
            if (listener != null) {
                listener.onItemsSelected(model.isChecked(), Arrays.asList(item));
            }
        });
    }

}
