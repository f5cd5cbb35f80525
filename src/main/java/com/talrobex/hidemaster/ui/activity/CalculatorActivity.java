/*
 * Hosts a calculator whose keyboard feeds binding.edtInput through onKeyClick, with "=" routed to
 * onEquals. In create mode onEquals runs the two-step password setup in onPasswordEntered.
 * Otherwise it checks the input against the stored number password, then against the reset code,
 * and only then evaluates it as arithmetic. createMode is computed once from the "calculator_from"
 * extra and decides the keyboard, which hints show and what back does, while firstPassword holds
 * the first entry between the two "=" presses. Passwords are stored only in the form encode
 * produces, so setting and checking compare the same encoding.
 */
package com.talrobex.hidemaster.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.base.EmptyPresenter;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.model.calculator.CalculatorData;
import com.talrobex.hidemaster.model.calculator.CalculatorKey;
import com.talrobex.hidemaster.ui.recycler.calculator.CalculatorAdapter;
import com.talrobex.hidemaster.ui.recycler.calculator.DashedDividerDecoration;
import com.talrobex.hidemaster.ui.recycler.calculator.KeyboardRecyclerAdapter;
import com.talrobex.hidemaster.ui.widget.calculator.KeyboardLinearView;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.work.calc.Calculator;
import com.talrobex.hidemaster.work.data.LocalSettings;

import app.lock.manager.AppLockManager;
import app.lock.util.PasswordUtils;
import app.ui.binding.ActivityCalculatorBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The calculator disguise. From "from_create" / "from_pwd_setting" it sets a new digit password
 * (typed, "=", typed again, "="); otherwise it is a working calculator where the password followed
 * by "=" unlocks: it opens MainActivity unless is_start_main_activity is false, then just finishes;
 * 11223344= opens the password retrieval.
 */
public class CalculatorActivity extends BaseActivity<EmptyPresenter> implements KeyboardLinearView.KeyClickListener {
    public static final String EXTRA_FROM = "calculator_from";
    public static final String FROM_CREATE = "from_create";
    public static final String FROM_PWD_SETTING = "from_pwd_setting";
    /** Typed with "=", it opens the password retrieval (the security e-mail screen tells of it). */
    private static final String RESET_CODE = "11223344";

    private ActivityCalculatorBinding binding;
    private final List<CalculatorData> history = new ArrayList<>();
    private CalculatorAdapter historyAdapter;
    /**
     * Read from the intent extra; it is null when the screen is started without one, which leaves
     * createMode false.
     */
    private String from;
    private boolean createMode;
    /**
     * Null means the next "=" is the first entry; it is reset to null after a mismatch.
     */
    private String firstPassword;

    public static void startForResult(Activity activity, String from, int requestCode) {
        Intent intent = new Intent(activity, CalculatorActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startClearTop(Context context, String from) {
        Intent intent = new Intent(context, CalculatorActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        // CLEAR_TOP together with SINGLE_TOP brings back a running instance instead of stacking a
        // new one on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-activity context requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculator;
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {
        binding = ActivityCalculatorBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        from = getIntent().getStringExtra(EXTRA_FROM);
        createMode = FROM_CREATE.equals(from) || FROM_PWD_SETTING.equals(from);
        binding.toolbar.tvTitle.setText(R.string.start_calc_title);
        // Password entry takes digits only: the factory disables the other keys when asked.
        binding.keyBoardRv.setLayoutManager(new LinearLayoutManager(this));
        binding.keyBoardRv.setAdapter(new KeyboardRecyclerAdapter(this, createMode, this));
        RecyclerView historyView = new RecyclerView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest history rows at the bottom, next to the input.
        manager.setStackFromEnd(true);
        historyView.setLayoutManager(manager);
        historyAdapter = new CalculatorAdapter(history, this);
        // Tapping a history row puts its expression back into the input.
        historyAdapter.setClickListener((item, position) -> binding.edtInput.setText(item.expression));
        historyView.setAdapter(historyAdapter);
        historyView.addItemDecoration(new DashedDividerDecoration(Color.GRAY, 1));
        // Index 0 places the history list above the existing children of calculatorRoot.
        binding.calculatorRoot.addView(historyView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.pwdReset.setVisibility(createMode ? View.GONE : View.VISIBLE);
        // This link opens the same retrieval screen as typing the reset code.
        binding.pwdReset.setOnClickListener(v -> RetrievePwdActivity.start(this, false));
        binding.disguiseExplanation.setVisibility(createMode ? View.VISIBLE : View.GONE);
        binding.disguiseExplanation.setText(getString(R.string.start_pwd_create_hint, passwordLength()));
    }

    private int passwordLength() {
        return AppLockManager.getInstance().getConfig().numberPasswordLength;
    }

    @Override
    public void onKeyClick(View v, CalculatorKey key) {
        // Keys are told apart by their text; any text other than "=", "Clear" and "BACK" is
        // inserted as typed.
        String text = key.getText();
        if ("=".equals(text)) {
            onEquals();
        } else if ("Clear".equals(text)) {
            binding.edtInput.clear();
        } else if ("BACK".equals(text)) {
            binding.edtInput.deleteLastChar();
        } else {
            binding.edtInput.insertText(text);
        }
    }

    @Override
    public boolean onKeyLongClick(View v, CalculatorKey key) {
        // Long-pressing BACK clears the whole input and reports the press as handled; every other
        // key returns false.
        if ("BACK".equals(key.getText())) {
            binding.edtInput.clear();
            return true;
        }
        return false;
    }

    private void onEquals() {
        String input = binding.edtInput.getCleanText();
        // In create mode every "=" is a password entry, so nothing is evaluated.
        if (createMode) {
            onPasswordEntered(input);
            return;
        }
        // isDigitsOnly is true for an empty string, hence the isEmpty check. The password is tried
        // before evaluation, so typing it never shows a result or adds a history row.
        if (TextUtils.isDigitsOnly(input) && !TextUtils.isEmpty(input)
                && TextUtils.equals(encode(input), SettingsStore.getInstance().getNumberPassword())) {
            onUnlocked();
            return;
        }
        // Checked after the password, so a stored password equal to this code unlocks instead.
        if (RESET_CODE.equals(input)) {
            binding.edtInput.clear();
            RetrievePwdActivity.start(this, false);
            return;
        }
        // An empty input that matched neither check does nothing.
        if (TextUtils.isEmpty(input)) {
            return;
        }
        // An evaluation error of any kind shows the error toast and leaves the input and history
        // unchanged.
        try {
            String result = Calculator.getInstance().evaluate(input);
            // On success the expression and result are appended, and the result replaces the input
            // so calculations can chain.
            history.add(new CalculatorData(input, result));
            historyAdapter.notifyItemInserted(history.size() - 1);
            binding.edtInput.setText(result);
        } catch (Exception e) {
            ToastUtils.showToastSafely(getString(R.string.start_calc_error));
        }
    }

    private void onPasswordEntered(String input) {
        // Cleared on every entry, valid or not, so each attempt starts from an empty field.
        binding.edtInput.clear();
        if (firstPassword == null) {
            // With a password length of 4, "123" or "12a4" is rejected and firstPassword stays
            // null.
            if (input.length() != passwordLength() || !TextUtils.isDigitsOnly(input)) {
                ToastUtils.showToastSafely(getString(R.string.start_pwd_create_hint, passwordLength()));
                return;
            }
            firstPassword = input;
            binding.disguiseExplanation.setText(R.string.start_pwd_confirm_hint);
            return;
        }
        // A mismatch drops the first entry, so the user starts over from the first step.
        if (!firstPassword.equals(input)) {
            firstPassword = null;
            ToastUtils.showToastSafely(getString(R.string.start_pwd_mismatch));
            binding.disguiseExplanation.setText(getString(R.string.start_pwd_create_hint, passwordLength()));
            return;
        }
        // Stored encoded, in the same form onEquals compares against.
        SettingsStore.getInstance().setNumberPassword(encode(input));
        SettingsStore.getInstance().setPasswordType(2);
        setResult(RESULT_OK);
        // After first creation the user goes straight in as unlocked; from the settings the screen
        // just closes with RESULT_OK.
        if (FROM_CREATE.equals(from)) {
            onUnlocked();
        } else {
            finish();
        }
    }

    private void onUnlocked() {
        SettingsStore.getInstance().setLockActive(false);
        // The extra defaults to true, so only an explicit false skips opening MainActivity; the
        // screen finishes either way.
        if (getIntent().getBooleanExtra(IS_START_MAIN_ACTIVITY, true)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    private static String encode(String digits) {
        List<Integer> sequence = new ArrayList<>();
        for (char c : digits.toCharArray()) {
            // Each digit character becomes its number, so "1234" becomes [1, 2, 3, 4] for
            // PasswordUtils.encodeNumber.
            sequence.add(c - '0');
        }
        return PasswordUtils.encodeNumber(sequence);
    }

    @Override
    public void onBackPressed() {
        // Leaving the disguise must not uncover the locked screens under it.
        if (!createMode && LocalSettings.alwaysEnabled()) {
            // moveTaskToBack sends the whole task behind other apps instead of finishing this
            // activity.
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
