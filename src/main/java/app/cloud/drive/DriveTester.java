/*
 * Manual checks of the async Drive API through DriveManager, each logging its outcome under the
 * "info" tag. Every call passes a null token, so it goes through the Tasks.call paths and cannot
 * be cancelled. The listeners run on the main thread, because none of them names an executor.
 * Drive must already be set up; otherwise the calls succeed with null results, and the success
 * listeners log nothing for null.
 */
package app.cloud.drive;

import android.os.Environment;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.HashMap;
import java.util.List;

// 这个文件是测试
public class DriveTester {
    /**
     * The Drive id of the file that downloadVideo fetches.
     */
    private static final String FILE_ID = "1qpmCc7UPW2f76bQP2UehpKXmmsftTVELNEAAQafdxvqlVS7J5w";

    public void testGenerateIds() {
        // Asks for one id and logs only the first one returned.
        DriveManager.getInstance().getAsyncApi()
                .generateIds(1, null)
                .addOnCompleteListener((Task<List<String>> task) -> {

                })
                .addOnSuccessListener((OnSuccessListener<List<String>>) ids -> {
                    if (ids != null && !ids.isEmpty()) {
                        Log.e("info", "testGenerateIds: " + ids.get(0));
                    }
                })
                .addOnFailureListener((OnFailureListener) e -> {
                    Log.e("info", "testGenerateIds: " + e.getMessage());
                });
    }

    public void testTimestamps() {
        // All five uploads share one start time, so each logged cost runs from this moment to that
        // upload's completion, not just that upload's own duration.
        long start = System.currentTimeMillis();
        Log.e("info", "test: 开始的时间 = " + start);

        // The five uploads are queued together on AsyncDriveClient's pool, so how many run at once
        // depends on its core size.
        testUpload(1, start);
        testUpload(2, start);
        testUpload(3, start);
        testUpload(4, start);
        testUpload(5, start);
    }

    public void downloadVideo() {
        // FileOutputStream does not create the tmp directory, so if it is absent the download
        // fails and the failure listener logs the message.
        java.io.File targetFile = new java.io.File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tmp" + File.separator + "download.mp4");
        DriveManager.getInstance().getAsyncApi()
                .downloadFile(targetFile, FILE_ID, null)
                .addOnCompleteListener((Task<Void> task) -> {
                    Log.e("info", "downloadVideo: addOnCompleteListener ");
                })
                .addOnSuccessListener((OnSuccessListener<Void>) aVoid -> {
                    Log.e("info", "downloadVideo: addOnSuccessListener ");
                })
                .addOnFailureListener((OnFailureListener) e -> {
                    Log.e("info", "downloadVideo: addOnFailureListener " + e.getMessage());
                });
    }

    public void queryAll() {
        // The "*" fields value asks Drive for every file field, and listFiles reads the whole app
        // data folder page by page before success fires.
        DriveManager.getInstance().getAsyncApi()
                .listAppDataFiles("*", null)
                .addOnCompleteListener((Task<List<com.google.api.services.drive.model.File>> task) -> {
                    Log.e("info", "queryAll: addOnCompleteListener ");
                })
                .addOnSuccessListener((OnSuccessListener<List<com.google.api.services.drive.model.File>>) list -> {
                    if (list != null) {
                        Log.e("info", "queryAll: addOnSuccessListener " + list.size());
                    }
                })
                .addOnFailureListener((OnFailureListener) e -> {
                    Log.e("info", "queryAll: addOnFailureListener ");
                });
    }



    private void testUpload(int i, long start) {
        DriveManager.getInstance().getAsyncApi()
                .uploadFile(new java.io.File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + i + ".mp4"),
                        "",
                        "",
                        "",
                        new HashMap<String, String>(),
                        null)
                .addOnCompleteListener((Task<com.google.api.services.drive.model.File> task) -> {
                    // The complete listener fires on both success and failure, so each upload logs
                    // at least this line.
                    long end = System.currentTimeMillis();
                    Log.e("info", "test: " + i + ".mp4 addOnCompleteListener cost = " + elapsedMillis(end, start) + "ms, now = " + end);
                })
                .addOnSuccessListener((OnSuccessListener<com.google.api.services.drive.model.File>) file -> {
                    if (file != null) {
                        long end = System.currentTimeMillis();
                        Log.e("info", "test: " + i + ".mp4 addOnSuccessListener cost = " + elapsedMillis(end, start) + "ms, success = " + file.getId() + ", now = " + end);
                    }
                })
                .addOnFailureListener((OnFailureListener) e -> {
                    long end = System.currentTimeMillis();
                    Log.e("info", "test: " + i + ".mp4 addOnFailureListener cost = " + elapsedMillis(end, start) + "ms ， error = " + e.getMessage() + ", now = " + end);
                });
    }

    private long elapsedMillis(long endTime, long startTime) {
        // Plain difference in milliseconds: an end of 1500 and a start of 1000 give 500.
        return endTime - startTime;
    }
}
