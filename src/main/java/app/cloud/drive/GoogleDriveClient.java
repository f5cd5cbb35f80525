/*
 * Runs each Drive operation synchronously against the Drive service held by DriveManager, fetching
 * it afresh on every call. When no Drive has been built, the lookup methods return null and
 * delete, download and export skip the request, so callers see no error. Uploads, id generation,
 * listing and the test file use the app data folder. queryFiles searches the user's drive space,
 * and listFiles follows page tokens until every result is read.
 */
package app.cloud.drive;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.GeneratedIds;

import com.google.api.client.http.FileContent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * google drive client
 */
public class GoogleDriveClient implements DriveApi {
    public static final String TAG = "CloudSyncManager/GDrive";

    // Escapes backslashes and single quotes so a value can sit inside a quoted Drive query term
    private static String escapeQueryValue(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: it's becomes it\'s, and a\b becomes a\\b. A null value comes back as
        // null.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public @Nullable FileList queryFiles(String name, String type) throws IOException {
        if (DriveManager.getInstance().getDrive() != null) {
            // Matches the name and mime type exactly and runs the request once, so only the first
            // page of matches is returned.
            return DriveManager.getInstance().getDrive().files().list()
                    .setQ("name = '" + escapeQueryValue(name) + "' and mimeType ='" + escapeQueryValue(type) + "'")
                    .setSpaces("drive")
                    .setFields("files(id, name,size,createdTime,modifiedTime,starred)")
                    .execute();
        }
        return null;
    }

    @Override
    public void deleteFile(String fileId) throws IOException {
        if (DriveManager.getInstance().getDrive() != null) {
            DriveManager.getInstance().getDrive().files().delete(fileId).execute();
        }
    }

    @Override
    public @Nullable About getUsageStats(String fields) throws IOException {
        Log.e(TAG, "getUsageStats: fields = " + fields);
        if (DriveManager.getInstance().getDrive() != null) {
            // An empty or null fields value falls back to storageQuota, the part of About that
            // holds usage and limit.
            return DriveManager.getInstance().getDrive().about().get()
                    .setFields(TextUtils.isEmpty(fields) ? "storageQuota" : fields)
                    .execute();
        }
        return null;
    }

    @Override
    public @Nullable List<com.google.api.services.drive.model.File> listFiles(@NonNull String spaceName, @Nullable String fields) throws IOException {
        if (DriveManager.getInstance().getDrive() != null) {
            // Pages of up to 200 files are appended until Drive returns no next page token: 450
            // files take three requests, returning 200, 200 and 50.
            List<com.google.api.services.drive.model.File> list = new ArrayList<>();
            String pageToken = null;
            do {
                // A custom fields value must include nextPageToken, or the response lacks it and
                // the loop stops after the first page; the default "*" includes it.
                FileList result = DriveManager.getInstance().getDrive().files().list()
                        .setSpaces(spaceName)
                        .setPageToken(pageToken)
                        .setPageSize(200)
                        .setFields(TextUtils.isEmpty(fields) ? "*" : fields)
                        .execute();
                pageToken = result.getNextPageToken();
                if (result != null) {
                    list.addAll(result.getFiles());
                }
            } while (pageToken != null);
            return list;
        }
        return null;
    }

    @Override
    public @Nullable List<com.google.api.services.drive.model.File> listAppDataFiles(@Nullable String fields) throws IOException {
        return listFiles("appDataFolder", fields);
    }

    /**
     * 下载 Google 文档时，必须指定导出的格式
     */
    @Override
    public void exportFile(@NonNull java.io.File target, @NonNull String fileId, @NonNull String mimeType) throws IOException {
        // The target is opened before the Drive check, so it is created or truncated even when no
        // Drive is set, and the try closes it after success or failure.
        try (FileOutputStream fos = new FileOutputStream(target)) {
            if (DriveManager.getInstance().getDrive() != null) {
                DriveManager.getInstance().getDrive().files().export(fileId, mimeType).executeMediaAndDownloadTo(fos);
            }
        }
    }

    @Override
    public void downloadFile(@NonNull java.io.File target, @NonNull String fileId) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(target)) {
            // downloadToStream leaves the stream open, and the try here closes it after the
            // download ends or throws.
            downloadToStream(fos, fileId);
        }
    }

    @Override
    public void downloadToStream(@NonNull OutputStream os, @NonNull String fileId) throws IOException {
        if (DriveManager.getInstance().getDrive() != null) {
            DriveManager.getInstance().getDrive().files().get(fileId).executeMediaAndDownloadTo(os);
        }
    }

    @Override
    public File uploadFile(@NonNull java.io.File file, String id, String originalFilename, @Nullable String mimeType, @Nullable Map<String, String> appProps) throws IOException {
        List<String> parents = Collections.singletonList("appDataFolder");
        // Each upload gets the app data folder as its only parent and the local file name as its
        // Drive name.
        File metadata = new File()
                .setParents(parents)
                .setAppProperties(appProps)
                .setMimeType(mimeType)
                .setOriginalFilename(originalFilename)
                .setName(file.getName());
        // A non-empty id, for example one from generateIds, becomes the new file's id; empty or
        // null lets Drive assign one.
        if (!TextUtils.isEmpty(id)) {
            metadata.setId(id);
        }
        FileContent mediaContent = new FileContent(mimeType, file);
        if (DriveManager.getInstance().getDrive() != null) {
            com.google.api.services.drive.Drive.Files.Create insert = DriveManager.getInstance().getDrive().files().create(metadata, mediaContent);
            MediaHttpUploader mediaHttpUploader = insert.getMediaHttpUploader();
            mediaHttpUploader.setDisableGZipContent(true);
            // Files over 10 MiB (10485760 bytes) get an explicit chunk size, so a 25 MiB file goes
            // up in chunks of 10, 10 and 5 MiB; smaller files keep the uploader's default.
            if (file.length() > 10 * 1024 * 1024L) {
                mediaHttpUploader.setChunkSize(uploadChunkSize(file.length()));
            }
            // When no Drive is set, null is returned instead, after the metadata and content have
            // already been built.
            return (File) insert.execute();
        }
        return null;
    }

    private int uploadChunkSize(long fileLength) {
        // 10 MiB is a multiple of 256 KiB, the unit that MediaHttpUploader requires for chunk
        // sizes.
        return 10 * 1024 * 1024;
    }

    @Override
    public @Nullable File updateFile(String fileId, File file) throws IOException {
        if (DriveManager.getInstance().getDrive() != null) {
            // Drive applies the given File as changes to fileId, and only the listed fields come
            // back in the result.
            return DriveManager.getInstance().getDrive().files()
                    .update(fileId, file)
                    .setFields("id, name, size, appProperties, originalFilename, kind")
                    .execute();
        }
        return null;
    }

    @Override
    public @Nullable List<String> generateIds(int count) throws IOException {
        if (DriveManager.getInstance().getDrive() != null) {
            // The ids are reserved in the app data space, so they can be passed as the id to
            // uploadFile.
            GeneratedIds generatedIds = DriveManager.getInstance().getDrive().files()
                    .generateIds()
                    .setSpace("appDataFolder")
                    .setCount(count)
                    .execute();
            return generatedIds.getIds();
        }
        return null;
    }

    @Override
    public @Nullable File createTestFile() throws IOException {
        if (DriveManager.getInstance().getDrive() != null) {
            File fileMetadata = new File()
                    .setParents(Collections.singletonList("appDataFolder"))
                    .setMimeType("text/plain")
                    .setAppProperties(new HashMap<>())
                    .setName("12av");

            // Creates the file from metadata alone with no content, so the file is empty.
            return DriveManager.getInstance().getDrive().files().create(fileMetadata)
                    .execute();
        }
        return null;
    }
}
