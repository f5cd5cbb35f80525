/*
 * Collects its settings through Builder and builds the view from them. On confirm it validates the
 * typed name and hands the album change to a one-off background thread. The worker's boolean
 * result is posted back to the view's thread, where the progress bar is hidden, the confirm button
 * is re-enabled and the callbacks run. Nothing in confirm dismisses the dialog; the cancel button
 * dismisses it only when no cancel listener is set.
 */
package com.talrobex.hidemaster.hider.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.util.analytics.HidePathManager;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.binding.DialogHiderAddFolderBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks for an album name and creates the album (mode 0) or renames the album at the folder path
 * (mode 1). The success reaches the folder listener with the new name and the result callback.
 */
public class HiderAddFolderDialog extends Dialog {

    /** Told the album's name after it was created or renamed. */
    public interface FolderOperateListener {
        void OnFolderOperateSuccess(String folderName);
    }

    /**
     * Adds nothing to FolderOperateListener; an instance of either type is accepted wherever a
     * FolderOperateListener is taken.
     */
    public interface OnFolderOperateListener extends FolderOperateListener {
    }

    private final Builder builder;
    private final DialogHiderAddFolderBinding binding;

    private HiderAddFolderDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        binding = DialogHiderAddFolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(builder.title);
        binding.inputField.setHint(builder.hint);
        // In rename mode the current name is pre-filled for editing; in create mode only the hint
        // is set.
        if (builder.mode == 1 && builder.folderName != null) {
            binding.inputField.setText(builder.folderName);
        }
        binding.inputAlert.setVisibility(View.GONE);
        binding.progressFolderOp.setVisibility(View.GONE);
        // When a cancel listener is set, it receives this dialog and BUTTON_NEGATIVE and is left
        // to close it.
        binding.btnCancel.setOnClickListener(v -> {
            if (builder.cancelListener != null) {
                builder.cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            } else {
                dismiss();
            }
        });
        binding.btnConfirm.setOnClickListener(v -> confirm());
    }

    private void confirm() {
        String name = binding.inputField.getText().toString().trim();
        HideFile.FileType type = HidePathManager.actionTypeToFileType(builder.actionType);
        // Rejects a name that is empty after trimming, contains the path separator, starts with a
        // dot, or already names another folder of this file type. Keeping the current name passes
        // the duplicate check: renaming "Trip" to "Trip" skips the lookup because it equals
        // folderName. On failure the hint text appears in the alert line and the dialog stays
        // open.
        if (TextUtils.isEmpty(name) || name.contains(File.separator) || name.startsWith(".")
                || (!name.equals(builder.folderName) && AppGlobals.getFolder(type, name) != null)) {
            binding.inputAlert.setText(builder.hint);
            binding.inputAlert.setVisibility(View.VISIBLE);
            return;
        }
        // The button stays disabled until the result is posted back, so repeated taps cannot start
        // a second create or rename.
        binding.progressFolderOp.setVisibility(View.VISIBLE);
        binding.btnConfirm.setEnabled(false);
        // A fresh single-thread executor is made for each confirm; shutdown right after execute
        // still lets the queued task run and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            boolean ok = builder.mode == 1
                    ? AppGlobals.renameFolder(type, builder.folderPath, name)
                    : AppGlobals.createFolder(type, name);
            // Posting to the root view moves the UI updates and callbacks back onto the thread
            // that owns the views.
            binding.getRoot().post(() -> {
                binding.progressFolderOp.setVisibility(View.GONE);
                binding.btnConfirm.setEnabled(true);
                if (ok && builder.folderListener != null) {
                    builder.folderListener.OnFolderOperateSuccess(name);
                }
                // The result callback hears about both outcomes, while the folder listener hears
                // only about success.
                if (builder.resultCallback != null) {
                    builder.resultCallback.invoke(ok);
                }
            });
        });
        executor.shutdown();
    }

    public static class Builder {
        final Context context;
        String title;
        String hint;
        String folderPath;
        String folderName;
        String actionType = HidePathManager.ACTION_ALBUM_TYPE_PHOTO;
        long createTime;
        int mode;
        Function1<Boolean, Unit> resultCallback;
        DialogInterface.OnClickListener cancelListener;
        FolderOperateListener folderListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * setMessage and setTipMsg only alias setHint, so whichever of the three is called last
         * wins.
         */
        public Builder setMessage(String message) {
            return setHint(message);
        }

        public Builder setTipMsg(String message) {
            return setHint(message);
        }

        public Builder setFolderPath(String folderPath) {
            this.folderPath = folderPath;
            return this;
        }

        public Builder setFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        /** 1 renames the album at the folder path; anything else creates a new album. */
        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setResultCallback(Function1<Boolean, Unit> callback) {
            this.resultCallback = callback;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * setNegativeListener and setNegativeButton are aliases of setCancelListener, just as the
         * two folder-listener setters below alias setOnFolderOperateListener.
         */
        public Builder setNegativeListener(DialogInterface.OnClickListener listener) {
            return setCancelListener(listener);
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            return setCancelListener(listener);
        }

        public Builder setOnFolderOperateListener(FolderOperateListener listener) {
            this.folderListener = listener;
            return this;
        }

        public Builder setFolderOperateListener(FolderOperateListener listener) {
            return setOnFolderOperateListener(listener);
        }

        public Builder OnFolderOperateListener(FolderOperateListener listener) {
            return setOnFolderOperateListener(listener);
        }

        /**
         * Each call constructs and inflates a new dialog from the builder's current fields; create
         * does the same as build.
         */
        public HiderAddFolderDialog build() {
            return new HiderAddFolderDialog(this);
        }

        public HiderAddFolderDialog create() {
            return build();
        }
    }
}
