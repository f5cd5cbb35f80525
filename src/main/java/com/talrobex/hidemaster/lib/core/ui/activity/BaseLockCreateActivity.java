/*
 * Lets the user set a new number password (type 2) or pattern (type 1) by entering it twice. The
 * first entry is held in first; a matching second entry is written to SettingsStore along with the
 * password type, and the activity finishes with RESULT_OK. A mismatch clears first, so the user
 * starts over from the first entry. The number pad reports single digits, collected until the
 * configured length is reached, while the pattern view reports whole patterns. The launch helpers
 * take the activity class from AppLockManager's UI config, and mode travels as an extra that
 * onCreate does not read.
 */
package com.talrobex.hidemaster.lib.core.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.lib.core.ui.view.numpad.LockNumberView;
import com.talrobex.hidemaster.lib.core.ui.view.pattern.LockPatternView;

import java.util.ArrayList;
import java.util.List;

import app.lock.manager.AppLockManager;
import app.lock.util.PasswordUtils;

/**
 * Sets a new PIN (type 2) or pattern (type 1): entered twice, then stored. The result carries
 * key_lock_pwd_type.
 */
public class BaseLockCreateActivity extends Activity implements LockNumberView.OnNumPadListener,
        LockPatternView.OnPatternListener {
    private static final String EXTRA_TYPE = "lock_type";
    private static final String EXTRA_MODE = "lock_mode";

    private int lockType;
    /**
     * Null means the next entry is the first; otherwise this holds the encoded first entry
     * awaiting confirmation.
     */
    private String first;
    private final List<Integer> digits = new ArrayList<>();
    private TextView prompt;
    private LockNumberView numberView;
    private LockPatternView patternView;

    /**
     * The target class comes from configuration, so the activity started may be a different class
     * from this one.
     */
    private static Intent createIntent(Activity activity, int lockTypeId, int mode) {
        Intent intent = new Intent(activity, AppLockManager.getInstance().getConfig().uiConfig.createActivity);
        intent.putExtra(EXTRA_TYPE, lockTypeId);
        intent.putExtra(EXTRA_MODE, mode);
        return intent;
    }

    public static void launchForResult(Activity activity, int lockTypeId, int mode, int requestCode) {
        activity.startActivityForResult(createIntent(activity, lockTypeId, mode), requestCode);
    }

    /**
     * With finished true, the caller is closed right after the start, which takes it off the back
     * stack.
     */
    public static void launch(Activity activity, int lockTypeId, int mode, boolean finished) {
        activity.startActivity(createIntent(activity, lockTypeId, mode));
        if (finished) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 1, including a missing extra, becomes type 2.
        lockType = getIntent().getIntExtra(EXTRA_TYPE, 2) == 1 ? 1 : 2;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        prompt = new TextView(this);
        prompt.setGravity(Gravity.CENTER);
        prompt.setPadding(0, 48, 0, 48);
        root.addView(prompt);
        if (lockType == 2) {
            numberView = (LockNumberView) getLayoutInflater().inflate(R.layout.view_lock_number_skin, root, false);
            numberView.setOnNumPadListener(this);
            root.addView(numberView);
        } else {
            patternView = new LockPatternView(this, true);
            patternView.setOnPatternListener(this);
            root.addView(patternView);
        }
        setContentView(root);
        prompt.setText(R.string.password);
    }

    private void onEntered(String encoded) {
        // Example with the PIN 1234: the first entry stores its encoding and asks for
        // confirmation. Entering 1234 again saves it, while entering 1243 clears first and shows
        // the mismatch text, so the next entry counts as a new first entry.
        if (first == null) {
            first = encoded;
            prompt.setText(R.string.confirm);
            return;
        }
        if (!first.equals(encoded)) {
            first = null;
            prompt.setText(lockType == 2 ? R.string.number_password_do_not_match : R.string.pattern_do_not_match);
            return;
        }
        if (lockType == 2) {
            SettingsStore.getInstance().setNumberPassword(encoded);
        } else {
            SettingsStore.getInstance().setPatternPassword(encoded);
        }
        // The type is stored alongside the password, so getPassword then reads the entry just
        // written; the other type's older password stays stored.
        SettingsStore.getInstance().setPasswordType(lockType);
        setResult(RESULT_OK, new Intent().putExtra("key_lock_pwd_type", lockType));
        finish();
    }

    @Override
    public void onDigit(int digit) {
        digits.add(digit);
        // Digits accumulate up to exactly the configured length. They are encoded first, then the
        // list and pad are reset so the confirmation starts empty, and only then does onEntered
        // run.
        if (digits.size() == AppLockManager.getInstance().getConfig().numberPasswordLength) {
            String encoded = PasswordUtils.encodeNumber(digits);
            digits.clear();
            numberView.reset();
            onEntered(encoded);
        }
    }

    @Override
    public void onClear() {
        // Discards every collected digit of the current entry; first is untouched.
        digits.clear();
    }

    @Override
    public void onDelete() {
        // The guard stops a delete on an empty entry from throwing.
        if (!digits.isEmpty()) {
            digits.remove(digits.size() - 1);
        }
    }

    @Override
    public void onPatternComplete(List<LockPatternView.Cell> pattern) {
        // The grid is cleared before validation, so both a rejected and an accepted pattern leave
        // it empty for the next try.
        patternView.clearPattern();
        // A pattern of fewer than four cells is rejected without touching first, so a short
        // pattern during confirmation keeps the first entry waiting.
        if (pattern.size() < 4) {
            prompt.setText(R.string.draw_at_least_four_dots);
            return;
        }
        onEntered(PasswordUtils.encodePattern(pattern));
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
}
