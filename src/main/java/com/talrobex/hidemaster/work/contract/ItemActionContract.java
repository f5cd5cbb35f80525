/*
 * Pairs a presenter and a view for a list of ChoiceItem entries. The presenter edits the list by
 * position, using SettingItem groups and ChoiceItem sub-items, and can be enabled or disabled. The
 * view is told when the item at a position is checked, removed, selected or moved.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;
import com.talrobex.hidemaster.work.model.ChoiceItem;
import com.talrobex.hidemaster.work.model.SettingItem;

import java.util.List;

public interface ItemActionContract {
    interface Presenter {
        List<ChoiceItem> getSelection();

        String getTitle(int position);

        void updateItem(int position, SettingItem subItem);

        List<ChoiceItem> getItems();

        void removeItem(int position, SettingItem item);

        void addSubItem(int position, SettingItem item, ChoiceItem sub);

        void addItem(int position, SettingItem group);

        void setEnabled(boolean enabled);

        void removeSubItem(int position, SettingItem subItem, ChoiceItem choiceItem);

        int getCount();
    }

    interface View2 extends BaseView {
        void onItemChecked(int position);

        void onItemRemoved(int position);

        void onItemSelected(int position);

        void onItemMoved(int position);
    }
}
