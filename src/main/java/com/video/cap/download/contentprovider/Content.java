package com.video.cap.download.contentprovider;

/**
 * The task record of a download: what is fetched, from which page, and where it is saved. The
 * history hands the same record out as content, task info, video info and task.
 */
public class Content {
    String downloadUrl;
    String pageUrl;
    String headers;
    String title;
    String versionTitle;
    String thumbnailUrl;
    String duration;
    /** Folder the finished file is moved to. */
    String saveDir;
    String fileName;
    /** Where the bytes are now. */
    String filePath;
    long downloadedLength;
    long totalLength;
    transient String speed = "";

    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public void setPageUrl(String pageUrl) { this.pageUrl = pageUrl; }
    public String getHeaders() { return headers; }
    public void setHeaders(String headers) { this.headers = headers; }
    public void setTitle(String title) { this.title = title; }
    public String getVersionTitle() { return versionTitle; }
    public void setVersionTitle(String versionTitle) { this.versionTitle = versionTitle; }
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
    public void setDuration(String duration) { this.duration = duration; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public void setTotalLength(long totalLength) { this.totalLength = totalLength; }
    public String getDownloadUrl() { return downloadUrl; }
    public String getPageUrl() { return pageUrl; }
    public String getTitle() { return title; }
    public String getDuration() { return duration; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFilePath() { return filePath; }
    public String getSaveDir() { return saveDir; }
    public void setSaveDir(String saveDir) { this.saveDir = saveDir; }
    public String getDisplayName() { return title; }
    public long getDownloadedLength() { return downloadedLength; }
    public long getTotalLength() { return totalLength; }
    public void setProgress(long downloaded) { this.downloadedLength = downloaded; }
    public String getSpeed() { return speed; }
    public void setSpeed(String speed) { this.speed = speed; }
}
