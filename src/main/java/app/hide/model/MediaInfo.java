/*
 * A plain holder for one file record: its local path, relative path, name, file id, status, size,
 * mime type, storage id and version, each with a getter and a setter.
 */
package app.hide.model;

/**
 * One row of cloud_sync_file_record (CloudSyncFileInfoDao): a file kept on Drive and where it lives
 * locally. status: 0 queued, 1 uploading, 2 failed, 3 uploaded, 4 downloaded.
 */
public class MediaInfo {
    /**
     * Boxed Long, so it is null until the record has an id.
     */
    private Long id;
    private String filePath;
    private String relativePath;
    private String fileName;
    private String fileId;
    /**
     * Starts at 0, the first of the listed states, for an instance built with no arguments.
     */
    private int status;
    /**
     * Primitive long, so it reads 0 until set.
     */
    private long fileSize;
    private String mimeType;
    private String storageId;
    /**
     * The strings fileId, storageId and version are null until set.
     */
    private String version;

    public MediaInfo() {
    }

    /**
     * The arguments follow the field order; status is the sixth argument and fileSize the seventh.
     */
    public MediaInfo(Long id, String filePath, String relativePath, String fileName, String fileId, int status,
                     long fileSize, String mimeType, String storageId, String version) {
        this.id = id;
        this.filePath = filePath;
        this.relativePath = relativePath;
        this.fileName = fileName;
        this.fileId = fileId;
        this.status = status;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
        this.storageId = storageId;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int; nothing here limits it to the listed codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
