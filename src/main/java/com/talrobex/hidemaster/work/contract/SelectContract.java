/*
 * Pairs a presenter that selects sub-items one by one or all at once, reports whether all are
 * selected and sets a group item by position with a view told of group changes.
 */
package com.talrobex.hidemaster.work.contract;

import com.talrobex.hidemaster.base.BaseView;
import com.talrobex.hidemaster.work.model.ChoiceItem;
import com.talrobex.hidemaster.work.model.SettingItem;

import java.util.List;

public interface SelectContract {
    interface Presenter {
        boolean isAllSelected();


        void selectAll(boolean all);

        List<ChoiceItem> getSubItems();

        void setGroupItem(int position, SettingItem subItem);

        void selectItem(int index);
    }
    interface View2 extends BaseView {

        void onGroupChanged(int position, SettingItem choiceItem);
    }
}
