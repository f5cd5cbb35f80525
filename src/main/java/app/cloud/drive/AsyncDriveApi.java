package app.cloud.drive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Non-blocking counterpart of DriveApi. Each method mirrors the DriveApi method of the same name,
 * and takes a final token that may be null.
 */
public interface AsyncDriveApi {
    /**
     * Creates an empty text/plain file named "12av" in the app data folder.
     */
    @Nullable Task<File> createTestFile();

    @Nullable Task<List<String>> generateIds(int count, @Nullable CancellationTokenSource cancellationToken);

    /**
     * originalFileId follows the DriveApi rule: empty means Drive assigns the id.
     */
    Task<File> uploadFile(@NonNull java.io.File file, String originalFileId, String originalFilename, @Nullable String mimeType, @Nullable Map<String, String> appProps, @Nullable CancellationTokenSource cancellationToken);

    @Nullable Task<File> updateFile(String fileId, File file, @Nullable CancellationTokenSource cancellationToken);

    /**
     * @param fileName name of the file
     * @param mimeType mime type of the file
     * @return {@code FileList}
     */
    @Nullable Task<FileList> queryFiles(String fileName, String mimeType, @Nullable CancellationTokenSource cancellationToken);

    @Nullable Task<List<com.google.api.services.drive.model.File>> listAppDataFiles(@Nullable String fields, @Nullable CancellationTokenSource cancellationToken);

    /**
     * The target file is truncated when the task starts, before any data arrives.
     */
    Task<Void> downloadFile(@NonNull java.io.File target, @NonNull String fileId, @Nullable CancellationTokenSource cancellationToken);

    Task<Void> downloadToStream(@NonNull OutputStream os, @NonNull String fileId, @Nullable CancellationTokenSource cancellationToken);

    Task<Void> exportFile(@NonNull java.io.File target, @NonNull String fileId, @NonNull String mimeType, @Nullable CancellationTokenSource cancellationToken);

    @Nullable Task<List<com.google.api.services.drive.model.File>> listFiles(@NonNull String spaceName, @Nullable String fields, @Nullable CancellationTokenSource cancellationToken);

    Task<Void> deleteFile(String fileId, @Nullable CancellationTokenSource cancellationToken);

    @Nullable Task<About> getUsageStats(String fields, @Nullable CancellationTokenSource cancellationToken);
}
