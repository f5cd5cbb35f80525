/*
 * Settings row on a ConstraintLayout with a title, a centre title, a description and left and
 * right icons. Each text setter hides its view when the text is empty and each icon setter hides
 * its view when the drawable is null, so a row shows only the parts it was given. XML attributes
 * are read by raw index in init, which subclasses override to add their own setup.
 */
package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.hide.config.R.styleable;

import com.talrobex.hidemaster.R;

public class ItemSettingView extends ConstraintLayout {
    /**
     * Protected so subclasses such as ItemSettingSwitcher can work on the inflated views directly.
     */
    protected TextView titleView;
    protected TextView centerTitleView;
    protected TextView descView;
    protected ImageView rightIconView;
    protected ImageView leftIconView;

    public ItemSettingView(Context context) {
        this(context, null);
    }

    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_item_setting, this, true);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        rightIconView = findViewById(R.id.iv_right);
        leftIconView = findViewById(R.id.iv_left);
        centerTitleView = findViewById(R.id.tv_center_title);
        if (attrs != null) {
            // Attribute indexes used: 3 title, 0 centre title, 2 description, 5 right icon, 4 left
            // icon, 1 centre colour. Absent strings or drawables come back as null, which hides
            // the matching view.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.ItemSettingView);
            setTitle(typedArray.getString(3));
            setCenterTitle(typedArray.getString(0));
            setDesc(typedArray.getString(2));
            setRightIcon(typedArray.getDrawable(5));
            setLeftIcon(typedArray.getDrawable(4));
            // -1 is the "not set" marker. Opaque white (0xFFFFFFFF) is also -1 as an int, so that
            // colour is skipped as well.
            setCenterTitleColor(typedArray.getColor(1, -1));
            typedArray.recycle();
        }
    }

    /**
     * 中间标题
     *
     * @param title
     */
    public void setCenterTitle(CharSequence title) {
        centerTitleView.setText(title);
        // Null and "" both hide the centre title, so it takes no room in the layout.
        centerTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * 中间文字颜色设置
     *
     * @param color
     */
    public void setCenterTitleColor(int color) {
        if (color != -1) {
            centerTitleView.setTextColor(color);
        }
    }

    public void setDesc(CharSequence desc) {
        descView.setText(desc);
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passed on to the right icon so its drawable can reflect the enabled state; the text
        // views are not changed.
        rightIconView.setEnabled(enabled);
    }

    public void setLeftIcon(Drawable icon) {
        leftIconView.setImageDrawable(icon);
        leftIconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    public void setRightIcon(@DrawableRes int icon) {
        // An id that does not resolve makes the resources lookup throw
        // Resources.NotFoundException.
        setRightIcon(ContextCompat.getDrawable(getContext(), icon));
    }

    public void setTitle(@StringRes int title) {
        // getText keeps any styling in the string resource, unlike getString.
        setTitle(getContext().getResources().getText(title));
    }

    public ItemSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setRightIcon(Drawable icon) {
        rightIconView.setImageDrawable(icon);
        rightIconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public ItemSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called from the constructor, so an overriding init runs before the subclass's own field
        // initializers and must not depend on them.
        init(context, attrs);
    }

    public void setDesc(@StringRes int title) {
        setDesc(getContext().getResources().getText(title));
    }

}
