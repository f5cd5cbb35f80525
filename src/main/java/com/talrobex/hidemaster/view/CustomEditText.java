/*
 * An EditText that reports every text change and focus change to one SearchListener, and can show
 * a clear icon in its right compound-drawable slot. Construction loads and sizes that icon, adds a
 * text watcher and registers the view as its own focus listener. Both callbacks write the shared
 * focused and refreshVisible flags, which callers read through the two getters. The icon is only
 * added or removed when a caller invokes updateCompoundDrawables; nothing in this class calls it.
 */
package com.talrobex.hidemaster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.talrobex.hidemaster.R;

public class CustomEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    public interface SearchListener {
        void onSearchTextChanged(String text);
        void onFocusChanged(boolean isFocused);
    }

    private static final int clearIconRes = R.drawable.editor_close;
    private final float iconScale = 1.5f;
    private SearchListener searchListener;
    private Drawable clearIcon;
    private boolean focused = false;
    private boolean canClick = false;
    private boolean refreshVisible = false;

    public CustomEditText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Index 0 of the styleable is read below as the icon override. When attrs is null, as with
        // the one-argument constructor, the default clear icon is used.
        TypedArray array = context.obtainStyledAttributes(attrs, app.hide.common.R.styleable.CustomEditText);
        int iconResId = array.getResourceId(0, clearIconRes);
        Drawable drawable = getResources().getDrawable(iconResId);
        clearIcon = drawable;
        // setCompoundDrawables draws a drawable at the bounds it already has, so the bounds must
        // be set here. Both sides use the same dimension, which makes the icon square.
        clearIcon.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.icon_width_height), getResources().getDimensionPixelSize(R.dimen.icon_width_height));
        array.recycle();

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // An edit made while the field is unfocused, such as text set from code, raises
                // refreshVisible. Typing while focused lowers it.
                refreshVisible = !focused;
                if (searchListener != null) {
                    searchListener.onSearchTextChanged(s.toString());
                }
            }
        });

        setOnFocusChangeListener(this);
    }

    public void updateCompoundDrawables() {
        Drawable[] drawables = getCompoundDrawables();
        // The icon is shown only when the text is non-empty and the field is focused. Non-empty
        // but unfocused text removes it, and empty text leaves every drawable as it is. Indexes
        // run left, top, right, bottom, and only the right slot (2) is replaced.
        if (length() <= 0 || !focused) {
            if (length() > 0) {
                setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
            }
        } else {
            // The padding is in pixels, not dp.
            setCompoundDrawablePadding(10);
            setCompoundDrawables(drawables[0], drawables[1], clearIcon, drawables[3]);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        // Losing focus sets refreshVisible true and gaining focus sets it false, matching the rule
        // in afterTextChanged.
        refreshVisible = !hasFocus;
        if (searchListener != null) {
            searchListener.onFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setSearchInterface(SearchListener listener) {
        this.searchListener = listener;
    }

    public boolean isRefreshVisible() {
        return refreshVisible;
    }

    public boolean isInputFocused() {
        return focused;
    }
}
