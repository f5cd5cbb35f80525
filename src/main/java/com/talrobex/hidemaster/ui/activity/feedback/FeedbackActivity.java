/*
 * Feedback screen where the user writes a message and an optional contact, then sends both through
 * FeedbackPresenter, which reports back through the View2 callbacks. The send button is enabled
 * only while the message has non-whitespace text, and sendFeedback further requires 20 to 1000
 * trimmed characters and a network connection. sourceTag is read from the "from" extra in
 * onCreate, and initView uses it to pick the hint and the stay-tuned panel. showProgress toggles
 * the mail-app picker dialog, and the chosen app is passed back to the presenter together with the
 * pending content. Pressing back asks for confirmation when unsent text would be lost.
 */
package com.talrobex.hidemaster.ui.activity.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talrobex.framework.utils.NetworkUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.ui.dialog.CommonProgressDialog;
import com.talrobex.hidemaster.ui.dialog.CommonPromptDialog;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.inject.BindView;
import com.talrobex.hidemaster.util.inject.ViewInjector;
import com.talrobex.hidemaster.work.contract.FeedbackContract;
import com.talrobex.hidemaster.work.presenter.FeedbackPresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View2 {

    @BindView(R.id.editor)
    EditText editor;

    @BindView(R.id.editor_contact)
    EditText contactEditor;

    @BindView(R.id.btn_send)
    Button sendButton;

    @BindView(R.id.stay_tuned_img)
    ImageView stayTunedImage;

    @BindView(R.id.stay_tuned_explan)
    TextView stayTunedText;

    @BindView(R.id.stay_tuned_layout)
    View stayTunedLayout;

    /**
     * Set to true once the input passes validation and back to false in showError; while it is
     * true, back closes the screen without a prompt.
     */
    private boolean sending;

    /**
     * Created lazily in showSuccess and reused afterwards.
     */
    private CommonProgressDialog progressDialog2;
    /**
     * Created on the first showProgress call and dismissed in onStop.
     */
    private FeedbackDialog feedbackDialog;
    private String sourceTag;

    /**
     * The mode depends only on whether the contact is empty: MODE_SEND_PLAIN calls
     * presenter.setContact and MODE_SEND_WITH_CONTACT calls presenter.reportError.
     */
    private static final int MODE_SEND_PLAIN = 1;
    private static final int MODE_SEND_WITH_CONTACT = 2;

    /**
     * Static, so the last sent values outlive this activity instance. They are written in
     * sendFeedback, and onTargetSelected reads pendingContent.
     */
    private static String pendingContact;
    private static String pendingContent;

    /**
     * 打开反馈页的入口
     */
    public static final String FROM_RATE_US = "from_rate_us";
    public static final String FROM_SETTING = "from_setting";
    public static final String FROM_HIDE_NOTES = "from_hide_notes";
    public static final String FROM_CLOUD_ALBUM = "from_cloud_album";

    /**
     * NEW_TASK is needed because the intent is built from the application context; the "from"
     * extra becomes sourceTag in onCreate.
     */
    public static Intent newIntent(String from) {
        Intent intent = new Intent(PrivacySpaceApplication.getInstance(), FeedbackActivity.class);
        intent.putExtra("from", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void dismissFeedbackDialog() {
        if (feedbackDialog == null) {
            return;
        }
        if (!feedbackDialog.isShowing()) {
            return;
        }
        feedbackDialog.dismiss();
    }

    /**
     * Disables the button for empty or whitespace-only text, for example "   ". The 20-character
     * minimum is not checked here; sendFeedback enforces it.
     */
    private void updateSendButton() {
        String text = editor.getText().toString();
        if (TextUtils.isEmpty(text)
                || TextUtils.isEmpty(text.trim())) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }
    }

    /**
     * Shows the progress dialog, creating it on first use and never showing it twice.
     */
    @Override
    public void showSuccess() {
        if (progressDialog2 == null) {
            progressDialog2 = new CommonProgressDialog(this);
        }
        if (!progressDialog2.isShowing()) {
            progressDialog2.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    /**
     * Resets sending so back prompts again. The msg argument is ignored, and a fixed failure
     * string is shown instead.
     */
    @Override
    public void showError(String msg) {
        sending = false;
        Toast.makeText(this, getString(R.string.feedback_fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * ViewInjector.inject must run before the bound fields (editor, stayTunedLayout and so on) are
     * touched; the toolbar is looked up directly, so it can be used before injection.
     */
    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ViewInjector.inject(this);
        // Entry from hidden notes gets a blank title, the suggestion hint and the stay-tuned panel
        // with a note image; entry from the cloud album gets the same, minus the image change.
        if (FROM_HIDE_NOTES.equals(sourceTag)) {
            toolbar.setTitle("");
            editor.setHint(R.string.feedback_func_suggest);
            // 设置未来功能提示
            stayTunedLayout.setVisibility(View.VISIBLE);
            stayTunedImage.setImageResource(R.drawable.ic_function_to_be_continue_note);

        } else if (FROM_CLOUD_ALBUM.equals(sourceTag)) {
            toolbar.setTitle("");
            editor.setHint(R.string.feedback_func_suggest);
            stayTunedLayout.setVisibility(View.VISIBLE);
        }

        // The presenter's stored content prefills the contact field, not the message field.
        String content = presenter.getContent();
        if (!TextUtils.isEmpty(content)) {
            contactEditor.setText(content);
        }
        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        // Runs once up front, because the watcher fires only on later edits.
        updateSendButton();
        // The activity itself handles the click, and onClick routes btn_send to sendFeedback.
        sendButton.setOnClickListener(this);
    }


    /**
     * Acts as a toggle: the first call creates and shows the picker, and a call while it is
     * showing dismisses it. The listener is attached only when the dialog is created.
     */
    @Override
    public void showProgress() {
        if (feedbackDialog == null) {
            feedbackDialog = new FeedbackDialog(this);
            feedbackDialog.setListener(this);
        }

        if (feedbackDialog.isShowing()) {
            feedbackDialog.dismiss();
        } else {
            feedbackDialog.show();
        }
    }

    /**
     * Shows the success toast and closes the screen.
     */
    @Override
    public void onCancel() {
        Toast.makeText(this, getString(R.string.feedback_suc), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Leaves at once if a send is in progress or the trimmed text is empty; otherwise it shows a
     * confirm dialog. Analytics events record the prompt being shown, confirmed or closed.
     */
    @Override
    public void onBackPressed() {
        String content = editor.getText().toString().trim();
        if (sending || TextUtils.isEmpty(content)) {
            finish();
        } else {
            new CommonPromptDialog.Builder(this)
                    .setTitle(getString(R.string.tips))
                    .setMessage(getString(R.string.feedback_exit_prompt_msg))
                    .setConfirmText(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            StatisticsManager.getInstance().sendNormal("dlg_action", "feedback_exit_ok", false);
                            finish();
                        }
                    }).setCancelText(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    StatisticsManager.getInstance().sendNormal("dlg_action", "feedback_exit_close", false);
                }
            }).create().show();

            StatisticsManager.getInstance().sendNormal("dlg_action", "feedback_exit_show", false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            sendFeedback();
        }
    }

    /**
     * sourceTag is set before super.onCreate, so it is already available by the time initView
     * reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null) {
            sourceTag = getIntent().getExtras().getString("from");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Routes the hardware back key through onBackPressed so the unsaved-text prompt applies, and
     * consumes the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Keeps the mail-app picker from staying open while the screen is in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        dismissFeedbackDialog();
    }

    /**
     * Checks the network first, then validates the trimmed message, records the pending values,
     * hands the contact to presenter.setTitle, hides the keyboard and dispatches by mode.
     */
    void sendFeedback() {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(this, getString(R.string.network_send_error), Toast.LENGTH_SHORT).show();
            return;
        }

        String content = editor.getText().toString().trim();
        String contact = contactEditor.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, getString(R.string.empty_feedback), Toast.LENGTH_SHORT).show();
            return;
        } else if (content.length() < 20) {
            int lack = 20 - content.length();
            Toast.makeText(this, String.format(getString(R.string.feedback_lack_words), lack), Toast.LENGTH_SHORT).show();
            return;
        } else if (content.length() > 1000) {
            Toast.makeText(this, getString(R.string.feedback_limit_words), Toast.LENGTH_SHORT).show();
            return;
        }

        sending = true;
        pendingContent = content;
        pendingContact = contact;
        // setTitle receives the contact in both modes, even when it is empty.
        presenter.setTitle(contact);

        // 收起虚拟键盘
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // getSystemService may return null, hence the guard.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        int mode;
        if (TextUtils.isEmpty(contact)) {
            mode = MODE_SEND_PLAIN;
        } else {
            mode = MODE_SEND_WITH_CONTACT;
        }
        switch (mode) {
            case MODE_SEND_PLAIN:
                presenter.setContact(pendingContact, pendingContent);
                break;
            case MODE_SEND_WITH_CONTACT:
                presenter.reportError(pendingContact, pendingContent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Passes the chosen app and pendingContent to the presenter; pendingContent is whatever the
     * most recent sendFeedback stored, and it is null if no send has happened yet.
     */
    @Override
    public void onTargetSelected(ShareTarget target) {
        presenter.setListener(target, pendingContent);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FeedbackSourceTag {
    }
}
