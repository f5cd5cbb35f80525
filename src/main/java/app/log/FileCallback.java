package app.log;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Receives the zip LogManager.exportLogs made (null when there was nothing to pack).
 */
public abstract class FileCallback {
    @Nullable
    private File file;

    public void onFileReady(@Nullable File file) {
    }

    void deliver(@Nullable File file) {
        this.file = file;
        onFileReady(file);
    }

    /** Deletes the exported zip. */
    public void cleanup() {
        if (file != null) {
            file.delete();
        }
    }
}
