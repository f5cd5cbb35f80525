/*
 * Checks the entered lock secret and reports the result to the attached verify view. A pattern is
 * judged once it is complete: fewer than four cells fails with a hint, and longer patterns are
 * encoded and compared with the stored pattern value. Number input collects digits in a list and
 * is checked only when the list reaches the configured length. Results go to the callback that
 * setView installs, and reset drops both the callback and the digits.
 */
package com.talrobex.hidemaster.lib.core.ui.view.floating;

import android.text.TextUtils;

import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.ui.view.numpad.LockNumberView;
import com.talrobex.hidemaster.lib.core.ui.view.pattern.LockPatternView;

import app.lock.R;
import app.lock.manager.AppLockManager;
import app.lock.manager.callback.LockVerifyCallback;
import app.lock.util.PasswordUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 描述: 锁屏密码校验，结果通过回调通知界面
 */
public class LockVerifyHandler implements LockPatternView.OnPatternListener, LockNumberView.OnNumPadListener {


    private BaseLockVerifyFloatingView verifyView;
    private LockVerifyCallback callback;
    /**
     * Digits entered so far. The list never grows past the configured length, and it is emptied by
     * onClear, by reset or by the view's reset runnable.
     */
    private List<Integer> inputSequence = new LinkedList<>();

    /**
     * 密码输入完成
     */
    @Override
    public void onPatternComplete(List<LockPatternView.Cell> pattern) {
        if (pattern == null || pattern.size() < 4) {
            // Type 1 sends the failure to the pattern branch of the view's onVerifyResult.
            callback.onVerifyResult(3, 1, AppLockManager.getInstance().getContext().getString(R.string.draw_at_least_four_dots));
        } else {
            // 判断密码
            String md5Input = PasswordUtils.encodePattern(pattern);
            String preMd5Pwd = SettingsStore.getInstance().getPatternPassword();
            if (TextUtils.equals(md5Input, preMd5Pwd)) {//密码图案匹配
                callback.onVerifySuccess(3, 1);
            } else {
                callback.onVerifyResult(3, 1, AppLockManager.getInstance().getContext().getString(R.string.pattern_do_not_match));
            }
        }
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternProgress(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onDigit(int digit) {
        // Example with length 4: the fourth digit triggers the check. Later digits are dropped,
        // and the same full list is checked again on each press until the list is cleared.
        if (inputSequence.size() < AppLockManager.getInstance().getConfig().numberPasswordLength) {
            inputSequence.add(digit);
        }
        if (inputSequence.size() != AppLockManager.getInstance().getConfig().numberPasswordLength) {
            return;
        }
        String prePassword = SettingsStore.getInstance().getNumberPassword();
        if (TextUtils.equals(PasswordUtils.encodeNumber(inputSequence), prePassword)) {
            callback.onVerifySuccess(3, 2);
        } else {
            callback.onVerifyResult(3, 2, AppLockManager.getInstance().getContext().getString(R.string.number_password_do_not_match));
        }
    }

    @Override
    public void onClear() {
        if (inputSequence.size() > 0) {
            inputSequence.clear();
        }
    }

    @Override
    public void onDelete() {
        // Removes the last digit; an empty list is left unchanged.
        if (inputSequence.size() > 0) {
            inputSequence.remove(inputSequence.size() - 1);
        }
    }

    public void reset() {
        verifyView = null;
        callback = null;
        inputSequence.clear();
    }

    public void setView(BaseLockVerifyFloatingView verifyView) {
        this.verifyView = verifyView;
        // True for any non-null view, because the base class implements LockVerifyCallback; a null
        // view leaves the old callback in place.
        if (verifyView instanceof LockVerifyCallback) {
            this.callback = verifyView;
        }
    }
}
