/*
 * Holds the download service's settings as public mutable fields that callers set directly, with
 * no checks. These are the parallel task limit (2 by default), the save directory, the storage
 * mode, and the hooks for file naming, task status, foreground handling and completion. Receivers
 * added through addReceiver collect in a final list that the service can register and unregister.
 */
package com.video.cap.download.data;

import com.video.cap.download.TaskStatusListener;
import com.video.cap.download.listener.DownloadCompleteListener;
import com.video.cap.download.receiver.RegistrableReceiver;
import com.video.cap.download.service.foreground.ForegroundCallback;

import java.util.ArrayList;
import java.util.List;

/** Settings of the download service. */
public class DownloadConfig {
    public int maxTaskCount = 2;
    public String saveDir;
    public boolean legacyStorage;
    public FileNameGenerator fileNameGenerator;
    public TaskStatusListener statusListener;
    public ForegroundCallback foregroundCallback;
    public DownloadCompleteListener completeListener;
    public final List<RegistrableReceiver> receivers = new ArrayList<>();

    public void addReceiver(RegistrableReceiver receiver) {
        receivers.add(receiver);
    }

    public boolean isOnlyWifi() {
        return false;
    }

    /** Name parts of a task. */
    public static class TaskName {
        public String url;
        public String name;
        public String suffix;
    }

    public interface FileNameGenerator {
        String generate(TaskName task);
    }
}
