/*
 * Inflates the menu layout into a custom view and passes clicks on its settings and
 * forgot-password items to a MenuListener. Touches outside it, which arrive as ACTION_OUTSIDE, are
 * reported as outside clicks and consumed. With no listener set, clicks and outside touches are
 * ignored.
 */
package com.talrobex.hidemaster.lib.core.ui.view.floating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.lock.R;

/**
 * 一组弹框菜单选择项
 */
public class PopupMenuView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    private ConstraintLayout settingsView;
    private ConstraintLayout forgetPwdView;
    private MenuListener listener;
    private boolean outsideDismissable;

    public PopupMenuView(Context context) {
        this(context, false);
    }

    public PopupMenuView(Context context, boolean outsideDismissable) {
        super(context);
        this.outsideDismissable = outsideDismissable;
        // Focusable in touch mode so that the view can take focus while shown.
        setFocusableInTouchMode(true);
        initViews(context);
    }

    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.window_popup_menu, this);
        settingsView = rootView.findViewById(R.id.ll_settings);
        forgetPwdView = rootView.findViewById(R.id.ll_forget_pwd);
        settingsView.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_forget_pwd) {
            if (listener != null) {
                listener.onForgetPasswordClick();
            }
        } else if (v.getId() == R.id.ll_settings) {
            if (listener != null) {
                listener.onSettingsClick();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE arrives only if the hosting window asks for outside touches. The event is
        // consumed even when there is no listener.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            if (listener != null) {
                listener.onOutsideClick();
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public void hideSettings() {
        settingsView.setVisibility(View.GONE);
    }

    /**
     * This view fires only the outside, settings and forgot-password callbacks; the popup in
     * BaseLockVerifyFloatingView also fires onThemeClick.
     */
    public interface MenuListener {
        /**
         * 点击其它区域
         */
        void onOutsideClick();

        /**
         * 点击设置
         */
        void onSettingsClick();

        /**
         * 点击忘记密码
         */
        void onForgetPasswordClick();

        void onThemeClick();

        void onMenuDismiss();
    }
}
