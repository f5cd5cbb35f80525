/*
 * Plain mutable record of a site rule, exposed both as public fields and as bean accessors.
 * HostAnalyzer names the download from path and thumbPath, and sets folder once the file is saved,
 * so a cached instance changes in place.
 */
package com.video.cap.hunter.entity;

/** A site rule: title = domain, path = script url, folder = downloaded script file, thumbPath = md5, mimeType = rules. */
public class Script {
    public String folder;
    public String mimeType;
    public String thumbPath;
    public String path;
    public String title;

    public String getFolder() { return folder; }
    public void setFolder(String folder) { this.folder = folder; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getThumbPath() { return thumbPath; }
    public void setThumbPath(String thumbPath) { this.thumbPath = thumbPath; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
