/*
 * Builds the settings screen's grouped rows and applies row actions. setEnabled appends an Others
 * group (rate, feedback, check update, an optional website-assistant switch, private-video help)
 * and a Privacy group (privacy policy, an optional auto-run row); reload clears the groups first,
 * so calling setEnabled alone would add a second copy. Toggle and choice handlers flip or set the
 * row value, save it to SettingsStore or LocalSettings, then tell the view which position changed.
 */
package com.talrobex.hidemaster.work.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.permission.autorun.AutoRunPermissionHelper;
import com.talrobex.hidemaster.work.contract.ItemActionContract;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.model.ChoiceItem;
import com.talrobex.hidemaster.work.model.SettingGroup;
import com.talrobex.hidemaster.work.model.SettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置项
 */
public class SettingPresenter extends BasePresenter<ItemActionContract.View2> implements ItemActionContract.Presenter {

    /**
     * Keyed by password-type value, 1 pattern and 2 number as in getItems; getPwdTypeName returns
     * null for any other key, since SparseArray.get does so for missing keys.
     */
    private SparseArray<String> pwdTypeNames;
    private SparseArray<String> lockModeNames;

    private List<SettingGroup<SettingItem>> groups = new ArrayList<>();

    private Context context;

    public SettingPresenter(Context context) {
        this.context = context;
        pwdTypeNames = new SparseArray<>(2);
        pwdTypeNames.put(1, this.context.getString(R.string.item_pwd_type_pattern));
        pwdTypeNames.put(2, this.context.getString(R.string.item_pwd_type_number));


        lockModeNames = new SparseArray<>(3);
        lockModeNames.put(1, this.context.getString(R.string.item_lock_mode_at_screen_off));
        lockModeNames.put(1, this.context.getString(R.string.item_lock_mode_after_screen_off_three_minutes));
        lockModeNames.put(1, this.context.getString(R.string.item_lock_mode_exit_app));


    }

    /**
     * 锁定方式
     */
    public int getLockMode() {
        // getSelection compares this value with 3 for exit app, 1 for screen off and 2 for three
        // minutes after screen off.
        return LocalSettings.getLockTimeType(3);
    }

    public List<SettingGroup<SettingItem>> getGroups() {
        return groups;
    }

    /**
     * Appends to groups rather than replacing them; reload clears first. The assistant row appears
     * only when LocalSettings.isUserAssistantEnabled(2) is true, and its switch state comes from
     * the same call with 1.
     */
    @Override
    public void setEnabled(boolean showUserAssistant) {

        // 其他
        List<SettingItem> otherItems = new ArrayList<>();

        // 评价
        SettingItem rate = new SettingItem();
        rate.title = context.getString(R.string.item_rate);
        rate.type = 2;
        rate.action = 7;
        otherItems.add(rate);

        // 反馈
        SettingItem feedback = new SettingItem();
        feedback.title = context.getString(R.string.item_feedback);
        feedback.type = 2;
        feedback.action = 8;
        otherItems.add(feedback);
        //检查更新
        SettingItem checkUpdate = new SettingItem();
        checkUpdate.title = context.getString(R.string.label_check_for_update);
        checkUpdate.type = 2;
        checkUpdate.action = 16;
        otherItems.add(checkUpdate);
        if (LocalSettings.isUserAssistantEnabled(2)) {
            SettingItem userAssistant = new SettingItem();
            userAssistant.title = context.getString(R.string.websites_assistant);
            // The only type 1 row, and the only row that sets checked; the other rows carry a
            // title, an action and at most a detail line.
            userAssistant.type = 1;
            userAssistant.checked = LocalSettings.isUserAssistantEnabled(1);
            userAssistant.action = 17;
            otherItems.add(userAssistant);
        }
        SettingItem howtoDownLoad = new SettingItem();
        howtoDownLoad.title = context.getString(R.string.how_to_download_private_videos);
        howtoDownLoad.type = 2;
        howtoDownLoad.action = 18;
        otherItems.add(howtoDownLoad);
        SettingGroup<SettingItem> other = new SettingGroup(context.getString(R.string.group_others), otherItems);
        groups.add(other);

        // 隐私保护
        List<SettingItem> privacyItems = new ArrayList<>(1);

        // 隐私协议
        SettingItem privacyPolicy = new SettingItem();
        privacyPolicy.title = context.getString(R.string.txt_privacy_policy);
        privacyPolicy.type = 2;
        privacyPolicy.action = 15;
        privacyItems.add(privacyPolicy);

        // 自启动
        if (!TextUtils.isEmpty(AutoRunPermissionHelper.getAutoRunAction())) {
            SettingItem enableAutoRun = new SettingItem();
            enableAutoRun.title = context.getString(R.string.improve_stability);
            enableAutoRun.detail = context.getString(R.string.enable_auto_run_desc);
            enableAutoRun.type = 2;
            enableAutoRun.action = 10;
            privacyItems.add(enableAutoRun);
        }

        SettingGroup<SettingItem> privacy = new SettingGroup(context.getString(R.string.privacy_protection), privacyItems);
        groups.add(privacy);
    }


    /**
     * Flips the row's checked state, saves it through setRemoveItemChecked and tells the view the
     * position was removed; updateItem and addItem follow the same flip, save and notify steps
     * with their own store setter and view callback.
     */
    @Override
    public void removeItem(int position, SettingItem item) {
        item.checked = !item.checked;
        SettingsStore.getInstance().setRemoveItemChecked(item.checked);
        if (getView3() != null) {

            getView3().onItemRemoved(position);
        }
    }

    @Override
    public void updateItem(int position, SettingItem item) {
        item.checked = !item.checked;
        SettingsStore.getInstance().setUpdateItemChecked(item.checked);
        if (getView3() != null) {

            getView3().onItemChecked(position);
        }

    }

    /**
     * Clearing before setEnabled keeps one copy of each group; groups is set at declaration and
     * never reassigned, so the null check always passes.
     */
    public void reload(boolean showUserAssistant) {
        if (groups != null) {
            groups.clear();
        }
        setEnabled(showUserAssistant);

    }

    @Override
    public String getTitle(int position) {
        // Only positions 1 and 2 have titles from SettingsStore; every other position returns
        // null.
        if (position == 1) {
            return SettingsStore.getInstance().getCurrentUpdateText();
        } else if (position == 2) {
            return SettingsStore.getInstance().getCurrentItemText();
        }
        return null;
    }

    public String getPwdTypeName(int type) {
        return pwdTypeNames.get(type);
    }

    @Override
    public List<ChoiceItem> getItems() {
        // The entry whose value equals the saved type from getCount is marked selected; if the
        // saved type is neither 1 nor 2, no entry is selected.
        List<ChoiceItem> items = new ArrayList<>();
        ChoiceItem item1 = new ChoiceItem();
        item1.name = context.getString(R.string.item_pwd_type_pattern);
        item1.value = 1;
        item1.selected = getCount() == item1.value;
        items.add(item1);
        ChoiceItem item2 = new ChoiceItem();
        item2.name = context.getString(R.string.item_pwd_type_number);
        item2.value = 2;
        item2.selected = getCount() == item2.value;
        items.add(item2);
        return items;

    }

    /**
     * 解锁密码类型
     */
    @Override
    public int getCount() {
        return SettingsStore.getInstance().getPasswordType();
    }

    @Override
    public void removeSubItem(int position, SettingItem item, ChoiceItem subItem) {
        // Saves the chosen lock-time value only; unlike addSubItem it neither updates the row text
        // nor notifies the view.
        LocalSettings.setLockTimeType(subItem.value);
    }

    @Override
    public List<ChoiceItem> getSelection() {
        // List order is 3, 1, 2, so position and value differ; callers must read value, e.g.
        // picking the first entry stores 3.
        List<ChoiceItem> items = new ArrayList<>();
        // 锁定时间方式的key从1开始
        ChoiceItem item1 = new ChoiceItem();
        item1.name = context.getString(R.string.item_lock_mode_exit_app);
        item1.value = 3;
        item1.selected = getLockMode() == item1.value;
        items.add(item1);
        ChoiceItem item2 = new ChoiceItem();
        item2.name = context.getString(R.string.item_lock_mode_at_screen_off);
        item2.value = 1;
        item2.selected = getLockMode() == item2.value;
        items.add(item2);
        ChoiceItem item3 = new ChoiceItem();
        item3.name = context.getString(R.string.item_lock_mode_after_screen_off_three_minutes);
        item3.value = 2;
        item3.selected = getLockMode() == item3.value;
        items.add(item3);

        return items;

    }

    @Override
    public void addSubItem(int position, SettingItem item, ChoiceItem subItem) {
        // Saves the password type, copies the choice's name into the row's value text, then asks
        // the view to redraw that position.
        SettingsStore.getInstance().setPasswordType(subItem.value);
        item.valueText = subItem.name;
        if (getView3() != null) {
            getView3().onItemSelected(position);
        }

    }

    @Override
    public void addItem(int position, SettingItem item) {
        item.checked = !item.checked;
        SettingsStore.getInstance().setAddItemChecked(item.checked);
        if (getView3() != null) {

            getView3().onItemMoved(position);
        }

    }
}
