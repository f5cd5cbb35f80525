/*
 * Settings row made of a title and a checkbox, where a click anywhere on the row flips the
 * checkbox and reports the new value to an OnCheckListener. The title can come from the first
 * ItemSettingCheckbox XML attribute or from the setTitle overloads. Every constructor ends in the
 * three-argument one, which calls init, so the child views exist before any setter runs.
 */
package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.hide.config.R.styleable;

import com.talrobex.hidemaster.R;

/**
 * Checkbox管理项。
 */
public class ItemSettingCheckbox extends RelativeLayout {

    protected TextView titleView;
    protected CheckBox checkBox;

    private OnCheckListener checkListener;


    public ItemSettingCheckbox(Context context) {
        this(context, null);
    }

    /**
     * Changes the box without calling checkListener; only a click on the row notifies it.
     */
    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only disabling touches the title colour; setEnabled(true) leaves whatever colour the
        // title has at that point.
        if (!enabled) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        }
    }

    public void setOnCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public ItemSettingCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_item_setting_checkbox, this);
        // Makes the row itself take clicks, so taps on the title also reach the listener below.
        setClickable(true);
        titleView = findViewById(R.id.tv_title);
        checkBox = findViewById(R.id.checkbox);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The value is toggled first and then read back, so the listener always receives
                // the new state, e.g. unchecked to true.
                checkBox.setChecked(!checkBox.isChecked());
                if (checkListener != null) {
                    checkListener.onCheckChanged(checkBox.isChecked());
                }
            }

        });
        if (attrs != null) {
            // Index 0 of the styleable array holds the title; if the attribute is absent getString
            // returns null. recycle must follow so the TypedArray is returned for reuse.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.ItemSettingCheckbox);
            setTitle(typedArray.getString(0));
            typedArray.recycle();
        }
    }

    public void setTitle(@StringRes int title) {
        setTitle(getContext().getResources().getText(title));
    }

    public ItemSettingCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public interface OnCheckListener {
        void onCheckChanged(boolean isChecked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
