/*
 * Edits one note, or creates one when the launching intent brings no note, and then returns to the
 * list with a flag that says whether the list must reload. Both text fields report every change
 * through watchers. These keep the done button enabled only while the title or the body holds
 * text. The title watcher also trims the title until presenter.countWidth is at most the limit. A
 * keyboard listener grows a placeholder and shrinks the body's maximum height while the keyboard
 * is up. Leaving goes through handleBackRequest, which either finishes at once or shows a dialog
 * that saves, deletes an emptied note, or discards.
 */
package com.talrobex.hidemaster.ui.activity.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.ui.dialog.NoteSaveDialog;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.SoftKeyboardWatcher;
import com.talrobex.hidemaster.util.KeyboardUtils;
import com.talrobex.framework.utils.DisplayUtils;
import com.talrobex.hidemaster.work.contract.ErrorContract;
import com.talrobex.hidemaster.work.presenter.NoteEditPresenter;

import app.hide.model.SelectableItem;

import java.lang.ref.WeakReference;

public class NoteEditActivity extends BaseActivity<NoteEditPresenter> implements ErrorContract.View2{
    private static final String TAG = "Privacy/note";
    private static final String EXTRA_NOTE_OBJ = "note_obj";
    /**
     * Upper bound for presenter.countWidth of the title; the title watcher deletes text until the
     * width is no more than this, and the toast message is formatted with it.
     */
    private static final int MAX_TITLE_LENGTH = 100;


    /**
     * Note being edited, read from the intent extra; null means a new note. Back handling and
     * isUnchanged compare the fields against its stored title and content.
     */
    @Nullable
    public SelectableItem note;

    private ImageView navBackView;
    private ImageView doneView;
    public EditText contentEdit;
    public EditText titleEdit;
    private NoteSaveDialog saveDialog;
    /**
     * Set once the first layout of the body field has run; onStart only reopens the keyboard after
     * that.
     */
    private boolean firstLayoutDone;

    private View placeholderView;
    /**
     * Keeps the body field from running under the keyboard. While the keyboard is shown, the
     * body's maximum height is the screen height less the nav bar, the title, both top margins and
     * the keyboard height; when it is hidden, the keyboard term is dropped.
     */
    private SoftKeyboardWatcher.KeyboardHeightListener keyboardListener = new SoftKeyboardWatcher.KeyboardHeightListener() {
        @Override
        public void onKeyboardShown(int height) {
            Log.e(TAG, "note edit page onKeyBoardShow: height = " + height);
            if (placeholderView != null) {
                int placeholderHeight = placeholderView.getHeight();
                // The placeholder is sized to the keyboard only while it still has zero height, so
                // once it has a measured height, later shows keep it.
                if (placeholderHeight == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) placeholderView.getLayoutParams();
                    params.height = height;
                }
                placeholderView.setVisibility(View.VISIBLE);
            }
            if (contentEdit != null) {
                // Example: a 2000 px screen, four dimensions summing to 300 px and an 800 px
                // keyboard give a maximum of 900 px; onKeyboardHidden would give 1700 px.
                contentEdit.setMaxHeight(DisplayUtils.getScreenHeight(PrivacySpaceApplication.getAppContext())
                        - PrivacySpaceApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.note_edit_nav_height)
                        - PrivacySpaceApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.note_edit_title_height)
                        - PrivacySpaceApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.note_edit_title_top_margin)
                        - PrivacySpaceApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.note_edit_content_top_margin)
                        - height);
            }
        }

        @Override
        public void onKeyboardHidden(int height) {
            Log.e(TAG, "note edit page onKeyBoardHide: height = " + height);
            if (placeholderView != null) {
                placeholderView.setVisibility(View.GONE);
            }
            if (contentEdit != null) {
                contentEdit.setMaxHeight(DisplayUtils.getScreenHeight(PrivacySpaceApplication.getAppContext())
                        - PrivacySpaceApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.note_edit_nav_height)
                        - PrivacySpaceApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.note_edit_title_height)
                        - PrivacySpaceApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.note_edit_title_top_margin)
                        - PrivacySpaceApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.note_edit_content_top_margin));
            }
        }
    };

    /**
     * Caps the title width. selectionStart and selectionEnd hold the caret or selection at the
     * time of the change and are moved back as text is removed.
     */
    private TextWatcher titleWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = titleEdit.getSelectionStart();
            selectionEnd = titleEdit.getSelectionEnd();

            // Detached while trimming and calling setText, so these edits do not re-enter this
            // method; it is attached again at the end.
            titleEdit.removeTextChangedListener(this);

            // Each pass removes from one before selectionStart through selectionEnd, then moves
            // both marks back by one. With the caret at the start, the last character goes instead.
            while (presenter.countWidth(s) > MAX_TITLE_LENGTH) {
                if (selectionStart <= 0) {
                    s.delete(s.length() - 1, s.length());
                } else {
                    // Example: if the title "abcdef" with "cd" selected (start 2, end 4) is over
                    // the limit, the first pass removes "bcd" and leaves "aef" with marks 1 and 3.
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                }
                // showToast is called once per pass, so trimming several characters calls it
                // several times.
                ToastUtils.showToast(String.format(getString(R.string.note_edit_title_max_input), MAX_TITLE_LENGTH));

            }
            updateDoneEnabled();

            // setText puts the trimmed text back into the field, and setSelection then returns the
            // caret to the saved start.
            titleEdit.setText(s);
            titleEdit.setSelection(selectionStart);
            titleEdit.addTextChangedListener(this);
        }

    };

    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // updateDoneEnabled only reads the fields, so the body watcher's sole job is to keep
            // the done button in step with the body text.
            contentEdit.removeTextChangedListener(contentWatcher);
            updateDoneEnabled();
            contentEdit.addTextChangedListener(contentWatcher);
        }
    };
    @Override
    protected void initView() {
        readNoteFromIntent();
        bindNavAndDoneButtons();
        initTitleEdit();
        initContentEdit();

        initSaveDialog();

        fillFromNote();
        // Needed because for a new note fillFromNote sets no text and no watcher fires.
        updateDoneEnabled();


        setupContentFocus();
        registerKeyboardListener();
    }

    private void bindNavAndDoneButtons() {
        navBackView = findViewById(R.id.nav_back);
        navBackView.setOnClickListener(v -> {
            hideKeyboard();
            StatisticsManager.getInstance().sendNormal("note", "note_info_back", false);
            handleBackRequest();
        });

        doneView = findViewById(R.id.note_done);
        // Enabled only while some text is present, so a click saves a note with a title, a body or
        // both. The activity finishes with the refresh flag only on success; on failure it stays
        // open and shows a toast.
        doneView.setOnClickListener(v -> {
            StatisticsManager.getInstance().sendNormal("note", "note_save_click", false);
            hideKeyboard();
            showProgressDialog(false,null);
            presenter.saveNote(result -> {
                dismissProgressDialog();
                Log.e(TAG, "result: 保存便签结果 " + result);
                if (result) {
                    finishWithResult(true);
                } else {
                    ToastUtils.showToast(getString(R.string.note_save_error));
                }
            });
        });
    }

    /**
     * Shown by handleBackRequest when there are unsaved changes.
     */
    private void initSaveDialog() {
        saveDialog = new NoteSaveDialog(this);
        saveDialog.setSaveListener(v -> {
            StatisticsManager.getInstance().sendWithExtra("note", "note_back_save_click", "save", false);
            showProgressDialog(false,null);
            // Saving an emptied note deletes it instead. handleBackRequest finishes early for an
            // empty new note, so when it opens this dialog with empty input, note is non-null.
            if (isInputEmpty()) {
                presenter.deleteNote(ret -> {
                    dismissProgressDialog();
                    if (ret) {
                        finishWithResult(true);
                    } else {
                        ToastUtils.showToast(getString(R.string.note_delete_error));
                    }
                });
            } else {
                presenter.saveNote(result -> {
                    dismissProgressDialog();
                    Log.e(TAG, "result: 保存便签结果 " + result);
                    if (result) {
                        finishWithResult(true);
                    } else {
                        ToastUtils.showToast(getString(R.string.note_save_error));
                    }
                });
            }
        });
        // Discard leaves without the refresh flag, so the list does not reload.
        saveDialog.setDiscardListener(v -> {
            StatisticsManager.getInstance().sendWithExtra("note", "note_back_save_click", "discard", false);
            finishWithResult(false);
        });
    }

    private void initTitleEdit() {
        placeholderView = findViewById(R.id.placeholder);
        titleEdit = findViewById(R.id.title_edit);
        titleEdit.addTextChangedListener(titleWatcher);
    }

    private void registerKeyboardListener() {
        // The weak references are read at once, so attach receives the listener and the activity
        // themselves. The listener is a field and lives as long as this activity.
        final WeakReference<SoftKeyboardWatcher.KeyboardHeightListener> keyboardListenerRef = new WeakReference<>(keyboardListener);
        final WeakReference<Activity> activityRef = new WeakReference<>(this);
        if (activityRef.get() != null && keyboardListenerRef.get() != null) {
            SoftKeyboardWatcher.attach(activityRef.get(), keyboardListenerRef.get());
        }
    }

    private void setupContentFocus() {
        // Runs once: after the first layout pass, the body gets focus with the caret at its end
        // and the keyboard opens. The listener then removes itself so later layouts do not repeat
        // this.
        contentEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.requestFocus();
                contentEdit.setSelection(contentEdit.getText().length());
                showSoftKeyboard();
                firstLayoutDone = true;
                contentEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)PrivacySpaceApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard's state rather than only showing it. onStart
            // calls this only after the first layout and only when the save dialog is not showing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void fillFromNote() {
        if (note != null) {
            titleEdit.setText(note.title);
            contentEdit.setText(note.content);
        }
    }

    private void handleBackRequest() {
        // Leaves at once without the refresh flag when a new note is still empty or an existing
        // note matches its stored title and content. Any other state asks through the save dialog.
        if ((isInputEmpty() && note == null) || (note != null && isUnchanged())) {
            finishWithResult(false);
            return;
        }

        if (saveDialog != null) {
            saveDialog.show();
            StatisticsManager.getInstance().sendNormal("note", "note_back_save_show", false);
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(contentEdit);
    }

    private void readNoteFromIntent() {
        // A null item passed to start leaves note null here, so the page then acts as a new note.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_NOTE_OBJ)) {
            note = (SelectableItem) getIntent().getSerializableExtra(EXTRA_NOTE_OBJ);
        }
    }

    private void initContentEdit() {
        contentEdit = findViewById(R.id.content_edit);
        contentEdit.addTextChangedListener(contentWatcher);
    }

    public void finishWithResult(boolean modified) {
        // RESULT_OK is always used; the boolean extra alone tells NoteListActivity whether to
        // reload.
        Intent intent = new Intent();
        intent.putExtra(NoteListActivity.EXTRA_REFRESH_NOTE, modified);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        handleBackRequest();
        // If handleBackRequest opened the save dialog, the back event is not reported here; the
        // dialog's show event is reported instead.
        if (saveDialog == null || !saveDialog.isShowing()) {
            StatisticsManager.getInstance().sendNormal("note", "note_info_back", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        hideKeyboard();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reopens the keyboard when the page comes back to the foreground, but not before the
        // first layout has focused the body and not over the save dialog.
        if (firstLayoutDone && (saveDialog == null || !saveDialog.isShowing())) {
            showSoftKeyboard();
        }
    }

    public boolean isInputEmpty() {
        // Checks length only, so a title or body made of spaces counts as input.
        boolean isTitleEmpty = titleEdit.getText().length() <= 0;
        boolean isContentEmpty = contentEdit.getText().length() <= 0;
        Log.w(TAG, "updatePrepareSaveState: isTitleEmpty = " + isTitleEmpty + ", isContentEmpty = " + isContentEmpty);
        return isTitleEmpty && isContentEmpty;
    }

    public boolean isUnchanged() {
        // TextUtils.equals compares by characters, and a null stored title or content never equals
        // a field's text, so such a note counts as changed.
        return note != null &&
                TextUtils.equals(note.title, titleEdit.getText()) &&
                TextUtils.equals(note.content, contentEdit.getText());
    }

    /**
     * Needs doneView, titleEdit and contentEdit bound, since the watchers call it as soon as any
     * text is set.
     */
    public void updateDoneEnabled() {
        doneView.setEnabled(!isInputEmpty());
    }

    /**
     * The caller gets requestCodeAddNote back in its onActivityResult; NoteListActivity reloads
     * only for its own REQUEST_ADD_NOTE code.
     */
    public static void start(Activity activity, @Nullable SelectableItem item, int requestCodeAddNote) {
        Intent intent = new Intent(activity, NoteEditActivity.class);
        intent.putExtra(EXTRA_NOTE_OBJ, item);
        activity.startActivityForResult(intent, requestCodeAddNote);
    }

    @Override
    protected NoteEditPresenter createPresenter() {
        return new NoteEditPresenter(this);
    }

    @Override
    public boolean hasError() {
        return isActivityDestroyed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_edit;
    }

}
