/*
 * Declares the blocking Drive operations the app uses: upload, update, query, list, download,
 * export, delete, id generation and quota lookup. Each method is marked @WorkerThread because it
 * does network I/O and may throw IOException. GoogleDriveClient implements these methods, and
 * AsyncDriveClient wraps the same calls in Tasks for callers on the main thread.
 */
package app.cloud.drive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface DriveApi {
    /**
     * Creates an empty text/plain file named "12av" in the app data folder.
     */
    @WorkerThread
    @Nullable File createTestFile() throws IOException;

    /**
     * In GoogleDriveClient, a non-empty originalFileId becomes the new file's id and
     * originalFilename is stored as metadata, while the Drive name comes from the local file.
     */
    @WorkerThread
    File uploadFile(@NonNull java.io.File file, String originalFileId, String originalFilename, @Nullable String mimeType, @Nullable Map<String, String> appProps) throws IOException;

    @WorkerThread
    @Nullable File updateFile(String fileId, File file) throws IOException;

    /**
     * @param fileName name of the file
     * @param mimeType mime type of the file
     * @return {@code FileList}
     */
    @WorkerThread
    @Nullable FileList queryFiles(String fileName, String mimeType) throws IOException;

    /**
     * The ids are drawn from the app data space, so they can serve as uploadFile's originalFileId
     * for files created there.
     */
    @WorkerThread
    @Nullable List<String> generateIds(int count) throws IOException;

    @WorkerThread
    @Nullable List<com.google.api.services.drive.model.File> listAppDataFiles(@Nullable String fields) throws IOException;

    @WorkerThread
    void downloadFile(@NonNull java.io.File target, @NonNull String fileId) throws IOException;

    @WorkerThread
    void exportFile(@NonNull java.io.File target, @NonNull String fileId, @NonNull String mimeType) throws IOException;

    @WorkerThread
    void downloadToStream(@NonNull OutputStream os, @NonNull String fileId) throws IOException;

    @WorkerThread
    @Nullable List<com.google.api.services.drive.model.File> listFiles(@NonNull String spaceName, @Nullable String fields) throws IOException;

    @WorkerThread
    void deleteFile(String fileId) throws IOException;

    @WorkerThread
    @Nullable About getUsageStats(String fields) throws IOException;
}
