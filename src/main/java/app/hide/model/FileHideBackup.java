package app.hide.model;

import android.content.ContentValues;

/** One row of the external "file_hide_backup" table: where a hidden file now lives and where it came from. */
public class FileHideBackup {
    public static final String[] ALL_COLUMNS = {"_id", "current_file_path", "origin_file_path", "update_time"};

    private Long id;
    private String currentFilePath;
    private String originFilePath;
    private long updateTime;

    /** The columns to write; the id is left out so an insert picks a new one. */
    public static ContentValues toContentValues(FileHideBackup record) {
        ContentValues values = new ContentValues();
        values.put("current_file_path", record.currentFilePath);
        values.put("origin_file_path", record.originFilePath);
        values.put("update_time", record.updateTime);
        return values;
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public String getCurrentFilePath() { return currentFilePath; }

    public void setCurrentFilePath(String currentFilePath) { this.currentFilePath = currentFilePath; }

    public void setOriginFilePath(String originFilePath) { this.originFilePath = originFilePath; }

    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
}
