/*
 * Settings row that turns the right icon of ItemSettingView into an on/off switch, keeping the
 * value only in that icon's selected flag. A click on the icon runs the caller's action and then,
 * unless auto switching is off, flips the flag through setChecked, which notifies the
 * OnSwitchListener.
 */
package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talrobex.hidemaster.R;

public class ItemSettingSwitcher extends ItemSettingView {

    /**
     * Defaults to true; with false, the caller must call setChecked itself after its action.
     */
    private boolean autoSwitch = true;
    private OnSwitchListener switchListener;

    public ItemSettingSwitcher(Context context) {
        super(context);
    }


    /**
     * 点击事件的时候默认要求取反逻辑
     *
     * @param action
     */
    public void setOnClickAction(Runnable action) {
        // Only the right icon gets this listener, not the whole row, and a second call replaces
        // the first. The action runs before the flip, so it still sees the old isChecked value.
        rightIconView.setOnClickListener(v -> {
            action.run();
            if (autoSwitch) {
                setChecked(!isChecked());
            }
        });
    }


    public boolean isChecked() {
        return rightIconView.isSelected();
    }

    public void setChecked(boolean enabled) {
        rightIconView.setSelected(enabled);
        // The listener set via setOnSwitchListener, if any, is notified on every call,
        // including the toggle after a click.
        if (switchListener != null) {
            switchListener.onSwitch(this, enabled);
        }
    }

    public void setOnSwitchListener(OnSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * 切换点击后是否自动取反status
     *
     * @param autoSwitch true （默认）自动取反；false 不做更改，由调用方自己完成
     */
    public void setSwitchAuto(boolean autoSwitch) {
        this.autoSwitch = autoSwitch;
    }

    public ItemSettingSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemSettingSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // Runs after the parent has inflated the layout and applied XML attributes, so this icon
        // replaces any right icon given in XML and makes the view visible.
        super.init(context, attrs);
        setRightIcon(R.drawable.selector_switch);
    }

    /*-----------------------   call back      -----------------------*/
    public interface OnSwitchListener {
        void onSwitch(ItemSettingSwitcher item, boolean enabled);
    }
}
