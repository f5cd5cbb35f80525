/*
 * Shows the stored notes in a vertical list and switches between a normal mode and a multi-select
 * edit mode, each applied through a NoteModeStrategy. Notes come from the presenter through a
 * callback that fills the adapter and toggles the empty view. Adding a note opens NoteEditActivity
 * for a result, and the list reloads only when that screen returns its refresh flag as true.
 * Deleting checked notes goes through a confirm dialog and removes them from the adapter without
 * reloading. Whenever normal mode is applied here, isEditMode is cleared with it.
 */
package com.talrobex.hidemaster.ui.activity.note;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.ui.activity.note.presenter.NoteEditMode;
import com.talrobex.hidemaster.ui.activity.note.presenter.NoteModeStrategy;
import com.talrobex.hidemaster.ui.activity.note.presenter.NoteNormalMode;
import com.talrobex.hidemaster.ui.dialog.NoteDelDialog;
import com.talrobex.hidemaster.ui.floatingactionbutton.AddFloatingActionButton;
import com.talrobex.hidemaster.ui.widget.SpacingItemDecoration;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.storage.DpUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.contract.ErrorContract;
import com.talrobex.hidemaster.work.presenter.NoteListPresenter;

import java.util.Collections;

public class NoteListActivity extends BaseActivity<NoteListPresenter> implements ErrorContract.View2 {
    /**
     * Request code for NoteEditActivity; onActivityResult reloads only for this code.
     */
    public static final int REQUEST_ADD_NOTE = 1001;
    /**
     * Boolean extra set by NoteEditActivity.finishWithResult; true means the list must reload.
     */
    public static final String EXTRA_REFRESH_NOTE = "refresh_note";

    private ImageView navBackView;
    public TextView titleView3;
    public RecyclerView recyclerView;
    public CheckBox selectAllCheck;
    public com.talrobex.hidemaster.ui.note.NoteAdapter adapter;
    private ConstraintLayout emptyContainer;
    public AddFloatingActionButton addButton;
    public FrameLayout bottomDelContainer;
    private NoteDelDialog deleteDialog;
    private NoteModeStrategy normalMode;
    private NoteModeStrategy editMode;
    /**
     * Tracks which strategy is in force; the back arrow and the back key read it to leave edit
     * mode before leaving the screen.
     */
    public boolean isEditMode = false;

    @Override
    protected void initView() {
        initHeader();
        initRecyclerView();
        initEmptyView();
        initAddButton();
        initDeleteDialog();

        initModes();

        loadNotes(true);
        StatisticsManager.getInstance().sendNormal("note", "note_show", false);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.note_list);
        // Starts with an empty list; loadNotes replaces it once the presenter answers.
        adapter = new com.talrobex.hidemaster.ui.note.NoteAdapter(Collections.emptyList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(DpUtils.dpToPx(this, 12)));
        recyclerView.setAdapter(adapter);
    }

    private void initHeader() {
        navBackView = findViewById(R.id.nav_back);
        navBackView.setOnClickListener(v -> {
            // In edit mode the back arrow only returns to normal mode; otherwise it closes the
            // screen.
            if (isEditMode) {
                getMode(false).apply();
                isEditMode = false;
            } else {
                StatisticsManager.getInstance().sendNormal("note", "note_back_click", false);
                finish();
            }
        });

        titleView3 = findViewById(R.id.nav_title);
        selectAllCheck = findViewById(R.id.note_select_all);
        selectAllCheck.setOnClickListener(v -> {
            // isChecked already reflects the click, so "off-on" is sent when the box has just
            // become checked. The count is read after setAllChecked is called.
            presenter.setAllChecked(selectAllCheck.isChecked());
            StatisticsManager.getInstance().sendWithExpands("note", "note_list_edit_all_click", new String[] {selectAllCheck.isChecked() ? "off-on" : "on-off", String.valueOf(adapter.getCheckedNotes().size())},false);
        });
    }

    private void initEmptyView() {
        emptyContainer = findViewById(R.id.empty_container);
    }

    private void initAddButton() {
        addButton = findViewById(R.id.note_add);
        addButton.setOnClickListener(v -> {
            StatisticsManager.getInstance().sendNormal("note", "note_add_click", false);
            NoteEditActivity.start(this, null, REQUEST_ADD_NOTE);
        });
    }

    private void initDeleteDialog() {
        bottomDelContainer = findViewById(R.id.note_bottom_del_container);
        // The dialog is created just below; this listener only uses it when clicked, after
        // initView has finished.
        bottomDelContainer.setOnClickListener(v -> {
            deleteDialog.show();
        });

        deleteDialog = new NoteDelDialog(this);
        deleteDialog.setConfirmListener(v -> {
            // The checked count is sent before deleteChecked runs.
            StatisticsManager.getInstance().sendWithExpands("note", "note_list_edit_delete_click", new String[] {"delete", String.valueOf(adapter.getCheckedNotes().size())},false);
            showProgressDialog(false,null);
            presenter.deleteChecked(result -> {
                dismissProgressDialog();
                if (result) {
                    // On success the checked notes are dropped from the adapter directly rather
                    // than reloaded from the presenter, and then normal mode is restored.
                    adapter.removeNotes(adapter.getCheckedNotes());
                    getMode(false).apply();
                    isEditMode = false;
                } else {
                    ToastUtils.showToast(getString(R.string.note_delete_error));
                }
            });
            // Dismissed as soon as the delete starts; the progress dialog covers the wait for the
            // result.
            deleteDialog.dismiss();
        });
        deleteDialog.setCancelListener(v -> {
            StatisticsManager.getInstance().sendWithExpands("note", "note_list_edit_delete_click", new String[] {"cancel", String.valueOf(adapter.getCheckedNotes().size())},false);
            deleteDialog.dismiss();
        });
    }

    private void initModes() {
        normalMode = new NoteNormalMode(this);
        editMode = new NoteEditMode(this);
    }

    public NoteModeStrategy getMode(boolean edit) {
        return edit ? editMode : normalMode;
    }

    public void setDeleteEnabled(boolean enable) {
        bottomDelContainer.setEnabled(enable);
    }

    /**
     * Each call shows the progress dialog and registers a fresh callback; a null or empty result
     * shows the empty view. Statistics are sent only for the first load from initView, with the
     * note count as text, or 0 for null.
     */
    private void loadNotes(boolean needStatistics) {
        showProgressDialog(false,null);
        presenter.registerListCallback(notes -> {
            dismissProgressDialog();
            if (needStatistics) {
                StatisticsManager.getInstance().sendWithExtra("space", "note_list_show", notes == null ? 0 + "" : notes.size() + "", false);
            }
            if (notes == null || notes.isEmpty()) {
                adapter.setNotes(Collections.emptyList());
            } else {
                adapter.setNotes(notes);
            }
            updateEmptyState();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NoteEditActivity always returns RESULT_OK, so the refresh flag decides. Discarding, or
        // leaving with nothing changed, returns false and skips the reload.
        if (requestCode == REQUEST_ADD_NOTE && resultCode == RESULT_OK && data.getExtras() != null && data.getExtras().containsKey(EXTRA_REFRESH_NOTE) && data.getExtras().getBoolean(EXTRA_REFRESH_NOTE)) {
            loadNotes(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: close the delete dialog, then leave edit mode, then close the
        // screen.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            return;
        }

        if (isEditMode) {
            getMode(false).apply();
            isEditMode = false;
            return;
        }

        super.onBackPressed();
        StatisticsManager.getInstance().sendNormal("note", "note_back_click", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    public static Intent createIntent() {
        Intent intent = new Intent(PrivacySpaceApplication.getInstance(), NoteListActivity.class);
        // Built on the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is
        // needed to start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    public void updateEmptyState() {
        if (adapter != null && emptyContainer != null) {
            // The empty view shows when the adapter holds no list or an empty one.
            emptyContainer.setVisibility(adapter.getNotes() == null || adapter.getNotes().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasError() {
        return isActivityDestroyed();
    }

    @Override
    protected NoteListPresenter createPresenter() {
        return new NoteListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_list;
    }

}
