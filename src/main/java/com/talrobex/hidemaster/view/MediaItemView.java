/*
 * A list row for an adapter: it inflates the fragment_page_item layout into itself, binds its
 * child views to the annotated fields, and exposes setters for the folder icon, a large icon, two
 * titles and a duration. It implements Checkable purely by forwarding to its CheckBox, so the box
 * holds the only checked state. The factory method builds a row that fills its parent's width and
 * wraps its height.
 */
package com.talrobex.hidemaster.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.widget.MediaFolderView;
import com.talrobex.hidemaster.util.DensityUtils;
import com.talrobex.hidemaster.util.inject.BindView;
import com.talrobex.hidemaster.util.inject.ViewInjector;

import app.hide.adapter.ItemView;

public class MediaItemView extends LinearLayout implements ItemView, Checkable{
    @BindView(R.id.icon_container)
    private FrameLayout iconContainer;
    @BindView(R.id.icon)
    private MediaFolderView iconView;
    @BindView(R.id.big_icon)
    private ImageView bigIcon;
    @BindView(R.id.main_title)
    private TextView mainTitle;
    @BindView(R.id.second_title)
    private TextView secondTitle;
    @BindView(R.id.checked)
    private CheckBox checkBox;

    public MediaItemView(Context context) {
        this(context, null);
    }

    public MediaItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this LinearLayout. Inflation must
        // come before injection, which works on the ids in this hierarchy.
        LayoutInflater.from(context).inflate(R.layout.fragment_page_item, this, true);
        ViewInjector.inject(this, this);
    }

    public static MediaItemView createItemView(ViewGroup parent) {
        MediaItemView view = new MediaItemView(parent.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row is full width and as tall as its
        // content.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return view;
    }

    public void refreshIconLayout() {
        // Sets a 55dp square icon container with a 45dp leading margin, converted to pixels for
        // the current density.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iconContainer.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(getContext(), 55.0f);
        layoutParams.height = DensityUtils.dp2px(getContext(), 55.0f);
        layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 45.0f);
        // setMarginStart exists only from API 17, so the start margin is applied only on those
        // versions; older ones keep just the left margin.
        if (17 <= Build.VERSION.SDK_INT) {
            layoutParams.setMarginStart(DensityUtils.dp2px(getContext(), 45.0f));
        }

    }

    @Override
    public View getView() {
        return this;
    }

    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setBigIcon(int resId) {
        // Hides the folder icon in favor of the plain image. No method in this class shows it
        // again.
        iconView.setVisibility(View.GONE);
        bigIcon.setVisibility(View.VISIBLE);
        bigIcon.setImageResource(resId);
    }

    public void setMainTitle(String title) {
        mainTitle.setText(title);
    }

    public void setIcon(int resId) {
        iconView.setIcon(resId);
    }
    public void setDuration(String duration) {
        iconView.setTitle(duration);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // A non-clickable box does not consume the tap, so it reaches the row's listener instead
        // of toggling the box. A later setCheckedClickListener makes the box clickable again,
        // because View.setOnClickListener sets clickable.
        checkBox.setClickable(false);
        super.setOnClickListener(l);
    }

    public void setSecondTitle(String title) {
        secondTitle.setText(title);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public void toggle() {
        // Goes through the box, so any listener set by setOnCheckedChangedListener fires for the
        // change.
        checkBox.setChecked(!isChecked());
    }

    public void setCheckedClickListener(OnClickListener onClickListener) {
        checkBox.setOnClickListener(onClickListener);
    }
}
