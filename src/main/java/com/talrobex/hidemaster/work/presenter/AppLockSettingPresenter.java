/*
 * Supplies the app lock settings screen: a list of setting items, a toggle for the new-app prompt
 * saved in SettingsStore, and the lock mode choices saved in AppLockPrefs. reload clears the list
 * and rebuilds it through selectAll, and the view learns of a toggle through onGroupChanged.
 */
package com.talrobex.hidemaster.work.presenter;

import android.content.Context;
import android.util.SparseArray;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.lib.core.data.AppLockContentProvider;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.work.contract.SelectContract;
import com.talrobex.hidemaster.work.data.AppLockPrefs;
import com.talrobex.hidemaster.work.model.ChoiceItem;
import com.talrobex.hidemaster.work.model.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class AppLockSettingPresenter extends BasePresenter<SelectContract.View2>
                                     implements SelectContract.Presenter {
    private Context context;
    /**
     * getItems returns this live list, so the view sees the results of a later reload in the same
     * list.
     */
    private List<SettingItem> items = new ArrayList<SettingItem>();
    private SparseArray<String> pwdTypeLabels;
    private SparseArray<String> lockModeLabels;


    public AppLockSettingPresenter(Context context) {
        this.context = context;
        pwdTypeLabels = new SparseArray<String>(2);
        pwdTypeLabels.put(1, this.context.getString(R.string.item_pwd_type_pattern));
        pwdTypeLabels.put(2, this.context.getString(R.string.item_pwd_type_number));

        lockModeLabels = new SparseArray<String>(3);
        lockModeLabels.put(1, this.context.getString(R.string.item_lock_mode_at_screen_off));
        lockModeLabels.put(1, this.context.getString(R.string.item_lock_mode_after_screen_off_three_minutes));
        lockModeLabels.put(1, this.context.getString(R.string.item_lock_mode_exit_app));
    }

    /**
     * Reads the stored lock mode from AppLockPrefs, passing 3, on every call.
     */
    public int getLockModeIndex() {
        return AppLockPrefs.getLockMode(3);
    }

    public List<SettingItem> getItems() {
        return items;
    }

    /**
     * Appends the two setting items without clearing, so a second direct call adds them again;
     * reload clears the list first. The loading argument is not used.
     */
    @Override
    public void selectAll(boolean loading) {
        SettingItem item = new SettingItem();
        item.title = context.getString(R.string.item_new_app_prompt);
        item.detail = context.getString(R.string.item_new_app_prompt_desc);
        item.type = 1;
        item.action = 4;
        // The checked state is read from SettingsStore at build time.
        item.checked = SettingsStore.getInstance().isNewAppPromptEnabled();
        items.add(item);
        item = new SettingItem();
        item.title = context.getString(R.string.item_lock_mode);
        item.type = 2;
        item.action = 6;
        items.add(item);
    }

    @Override
    public boolean isAllSelected() {
        // True only when the stored switch state is exactly 1.
        return 1 == AppLockContentProvider.getSwitchState();
    }

    /**
     * Flips the item in place, persists the new value, then notifies the view if one is attached;
     * for example, an unchecked item becomes checked and true is saved.
     */
    @Override
    public void setGroupItem(int position, SettingItem item) {
        item.checked = !item.checked;
        // 保存调整后的值
        SettingsStore.getInstance().setNewAppPromptEnabled(item.checked);
        if (getView3() != null) {
            getView3().onGroupChanged(position, item);
        }
    }

    /**
     * Stores the given value directly as the lock mode, with no range check.
     */
    @Override
    public void selectItem(int position) {
        AppLockPrefs.setLockMode(position);
    }

    /**
     * Builds three choices in display order: exit app (3), screen off (1) and three minutes after
     * screen off (2). Each is selected when its value equals the stored mode, so a stored 1
     * selects the second entry.
     */
    @Override
    public List<ChoiceItem> getSubItems() {
        List<ChoiceItem> items = new ArrayList<ChoiceItem>();
        ChoiceItem exitApp = new ChoiceItem();
        exitApp.text = context.getString(R.string.item_lock_mode_exit_app);
        exitApp.value = 3;
        exitApp.selected = getLockModeIndex() == exitApp.value;
        items.add(exitApp);

        ChoiceItem screenOff = new ChoiceItem();
        screenOff.text = context.getString(R.string.item_lock_mode_at_screen_off);
        screenOff.value = 1;
        screenOff.selected = getLockModeIndex() == screenOff.value;
        items.add(screenOff);

        ChoiceItem threeMinute = new ChoiceItem();
        threeMinute.text = context.getString(R.string.item_lock_mode_after_screen_off_three_minutes);
        threeMinute.value = 2;
        threeMinute.selected = getLockModeIndex() == threeMinute.value;
        items.add(threeMinute);

        return items;
    }

    public void reload(boolean loading) {
        if (this.items != null) {
            this.items.clear();
        }
        selectAll(loading);
    }
}
