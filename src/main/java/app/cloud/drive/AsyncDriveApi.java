package app.cloud.drive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import f.f.a.c.k.b;
import f.f.a.c.k.m_2;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Non-blocking counterpart of DriveApi. Each method mirrors the DriveApi method of the same name,
 * with generateIds mapping to generateIds2, and takes a final token that may be null.
 */
public interface AsyncDriveApi {
    /**
     * Creates an empty text/plain file named "12av" in the app data folder.
     */
    @Nullable m_2<File> createTestFile();

    @Nullable m_2<List<String>> generateIds(int count, @Nullable b cancellationToken);

    /**
     * originalFileId follows the DriveApi rule: empty means Drive assigns the id.
     */
    m_2<File> uploadFile(@NonNull java.io.File file, String originalFileId, String originalFilename, @Nullable String mimeType, @Nullable Map<String, String> appProps, @Nullable b cancellationToken);

    @Nullable m_2<File> updateFile(String fileId, File file, @Nullable b cancellationToken);

    /**
     * @param fileName name of the file
     * @param mimeType mime type of the file
     * @return {@code FileList}
     */
    @Nullable m_2<FileList> queryFiles(String fileName, String mimeType, @Nullable b cancellationToken);

    @Nullable m_2<List<com.google.api.services.drive.model.File>> listAppDataFiles(@Nullable String fields, @Nullable b cancellationToken);

    /**
     * The target file is truncated when the task starts, before any data arrives.
     */
    m_2<Void> downloadFile(@NonNull java.io.File target, @NonNull String fileId, @Nullable b cancellationToken);

    m_2<Void> downloadToStream(@NonNull OutputStream os, @NonNull String fileId, @Nullable b cancellationToken);

    m_2<Void> exportFile(@NonNull java.io.File target, @NonNull String fileId, @NonNull String mimeType, @Nullable b cancellationToken);

    @Nullable m_2<List<com.google.api.services.drive.model.File>> listFiles(@NonNull String spaceName, @Nullable String fields, @Nullable b cancellationToken);

    m_2<Void> deleteFile(String fileId, @Nullable b cancellationToken);

    @Nullable m_2<About> getUsageStats(String fields, @Nullable b cancellationToken);
}
