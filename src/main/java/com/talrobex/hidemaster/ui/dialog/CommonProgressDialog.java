/*
 * Progress dialog with a wrapped-size window and an optional hold on the back key. Every
 * constructor ends in the three-argument constructor, which stores the back-key flag and runs init
 * to set the layout, window size and key listener. onKey reads the flag on each key event, so
 * setBackKeyDisabled takes effect immediately. The shorter constructors pass true, which leaves
 * the back key working.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;

/**
 * 通用进度条框
 */
public class CommonProgressDialog extends Dialog implements DialogInterface.OnKeyListener {
    /**
     * True lets the back key behave normally; false makes onKey consume it.
     */
    private boolean backKeyDisabled = false;

    /**
     * 设置为 true 时返回键按默认方式处理，否则拦截返回键
     */
    public void setBackKeyDisabled(boolean backKeyDisabled) {
        this.backKeyDisabled = backKeyDisabled;
    }

    public CommonProgressDialog(@NonNull Context context) {
        this(context,R.style.Dialog);
    }

    public CommonProgressDialog(@NonNull Context context, boolean backKeyDisabled){
        this(context, R.style.Dialog, backKeyDisabled);
    }

    public CommonProgressDialog(@NonNull Context context, int themeResId) {
        // Passes true, so the back key is handled normally unless the caller asks otherwise.
        this(context, themeResId, true);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false passes the event on, so the default handling cancels the dialog because
        // it was made cancelable in init.
        if (backKeyDisabled) {
            return  false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes both the down and up events of the back key, so the dialog cannot be
            // cancelled with it; other keys still pass through.
            return true;
        }
        return false;
    }

    public CommonProgressDialog(@NonNull Context context, int themeResId, boolean backKeyDisabled) {
        super(context, themeResId);
        this.backKeyDisabled = backKeyDisabled;
        init(context, backKeyDisabled);
    }

    private void init(Context context, boolean backKeyDisabled) {
        setCancelable(true);
        // 不允许点击空白处进行取消
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_common_progress);
        Window window = getWindow();
        // Returns before setOnKeyListener when there is no window, so onKey is then never
        // attached.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setOnKeyListener(this);
    }
}
