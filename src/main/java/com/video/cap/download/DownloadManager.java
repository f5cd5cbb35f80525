/*
 * Keeps the download task list in memory and in a JSON file in the app's files dir, and moves
 * tasks through states 0–6. Callers add, start, pause, cancel or delete tasks; each change is
 * saved, then schedule() picks waiting tasks up to the config's maxTaskCount, builds an OkHttp
 * call with a Range header and runs it on a thread pool. The running map of id to call decides
 * what is live: pause, cancel and delete remove and cancel the call, and run() checks the map so
 * it stops quietly once its call is gone. load() must see a context first, since it sets
 * appContext.
 */
package com.video.cap.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.video.cap.download.contentprovider.Content;
import com.video.cap.download.contentprovider.DownloadHistory;
import com.video.cap.download.data.DownloadConfig;
import com.video.cap.download.receiver.UpdateDownloadTaskCountReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The download engine: keeps the task list (saved as JSON in the app's files), runs up to the
 * configured number of tasks at once in the download service, downloads with OkHttp and resumes
 * from the bytes already on disk (HTTP Range).
 */
public class DownloadManager {
    /**
     * The one instance; task, running and started state are read and changed under its monitor.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();
    private static final Gson GSON = new Gson();
    /**
     * Newest task at index 0; schedule walks from the end, so the oldest waiting task starts
     * first.
     */
    private final List<DownloadHistory> tasks = new ArrayList<>();
    private final Map<String, Call> running = new HashMap<>();
    /**
     * Ids scheduled at least once in this process, so a later start reports status 2 instead of 0.
     */
    private final Set<String> started = new HashSet<>();
    /**
     * Copy-on-write so worker threads can iterate listeners while other threads add or remove
     * them.
     */
    private final List<DownloadListener2> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private Class<? extends Service> serviceClass;
    /**
     * Set by attach and cleared by detach; while null, schedule, report and stopIfIdle do nothing.
     */
    private VideoFileDownloadService service;
    /**
     * Set once by load; also marks that the saved list has been read, and save writes nothing
     * while it is null.
     */
    private Context appContext;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Told about task changes, off the main thread. The first argument of onProgress is the task's file name. */
    public interface DownloadListener2 {
        void onPreStart(DownloadHistory history);

        void onStart(DownloadHistory history);

        void onProgress(String filePath, long curByte, long totalByte);

        void onComplete(DownloadHistory history);
    }

    /**
     * Only records the service class; nothing starts until bind.
     */
    public void start(Class<? extends Service> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /** Makes sure the download service runs. */
    public void bind(Context context) {
        load(context);
        // Starting the service leads to its onCreate attaching it here and its onStartCommand
        // calling schedule.
        if (service == null && serviceClass != null) {
            appContext.startService(new Intent(appContext, serviceClass));
        }
    }

    public void unbind(Context context) {
        // The context is not used; the service stops only when no task is waiting or running and
        // no listener is registered.
        stopIfIdle();
    }

    public boolean isReady() {
        return service != null;
    }

    public void addListener(DownloadListener2 listener) {
        // A listener already in the list is not added twice.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DownloadListener2 listener) {
        listeners.remove(listener);
    }

    /** A copy of the list (newest first); the entries are the live tasks. */
    public synchronized List<DownloadHistory> getHistories(Context context) {
        load(context);
        return new ArrayList<>(tasks);
    }

    public void addTask(Context context, boolean userStart, String url, String headers, String pageUrl,
                        String coverUrl, String duration, String title, Supplier<String> saveDir, String versionTitle) {
        load(context);
        DownloadHistory history = new DownloadHistory();
        Content c = history.getContent();
        // Creation time in base 36 followed by the URL's hash in base 36; the hash can be
        // negative, which puts a '-' inside the id.
        history.setId(Long.toString(System.currentTimeMillis(), 36) + Integer.toString(url.hashCode(), 36));
        history.setTime(System.currentTimeMillis());
        c.setDownloadUrl(url);
        c.setHeaders(headers);
        c.setPageUrl(pageUrl);
        c.setThumbnailUrl(coverUrl);
        c.setDuration(duration);
        c.setTitle(title);
        c.setVersionTitle(versionTitle);
        // The supplier is read once, at creation.
        c.setSaveDir(saveDir == null ? null : saveDir.get());
        synchronized (this) {
            tasks.add(0, history);
            save();
        }
        // If the service is not attached yet, schedule returns at once and the service's start
        // command schedules later.
        bind(context);
        schedule(context);
    }

    public synchronized Boolean isTaskExists(Context context, String url) {
        load(context);
        for (DownloadHistory h : tasks) {
            if (TextUtils.equals(url, h.getUrl())) return true;
        }
        return false;
    }

    public void startTask(Context context, DownloadHistory history) {
        List<DownloadHistory> list = new ArrayList<>();
        list.add(history);
        startTasks(context, list);
    }

    /** Queues the given unfinished tasks (state 4); they start as slots are free. */
    public void startTasks(Context context, List<DownloadHistory> list) {
        load(context);
        synchronized (this) {
            for (DownloadHistory item : list) {
                DownloadHistory h = find(item.getId());
                // Done tasks and tasks with a live call are skipped; failed, paused and waiting
                // ones become waiting and report status 5.
                if (h != null && h.getState() != 0 && !running.containsKey(h.getId())) {
                    h.setState(4);
                    // The caller's object may be a separate copy of the listed task, so it is
                    // updated too.
                    item.setState(4);
                    report(5, h, true);
                }
            }
            save();
        }
        bind(context);
        schedule(context);
    }

    public void pauseTasks(List<DownloadHistory> list) {
        // A task that was never prepared has no file path, so it is looked up by id instead.
        for (DownloadHistory h : list) pauseTask(h.getFilePath() == null ? h.getId() : h.getFilePath());
    }

    public static void pauseAllTasks(Context context) {
        INSTANCE.load(context);
        INSTANCE.pauseTasks(INSTANCE.getHistories(context));
    }

    /** Pauses the task with this file path (or id); true when it was running or waiting. */
    public boolean pauseTask(String filePath) {
        DownloadHistory h;
        synchronized (this) {
            h = findByPath(filePath, null);
            // Only downloading, waiting or connecting tasks can be paused; other states return
            // false with nothing changed.
            if (h == null || (h.getState() != 2 && h.getState() != 4 && h.getState() != 6)) return false;
            h.setState(3);
            // Taking the call out of running makes run() stop without reporting a failure, whether
            // it is still connecting or already reading.
            Call call = running.remove(h.getId());
            if (call != null) call.cancel();
            save();
        }
        // Status and listener callbacks are made outside the lock.
        report(3, h, true);
        notifyComplete(h);
        return true;
    }

    /** Stops the task and drops its partial file; true when it was running. */
    public boolean cancelTask(String filePath, String url) {
        DownloadHistory h;
        boolean wasRunning;
        synchronized (this) {
            h = findByPath(filePath, url);
            if (h == null || h.getState() == 0) return false;
            Call call = running.remove(h.getId());
            wasRunning = call != null;
            if (call != null) call.cancel();
            // Removing the partial file means a later start sends no Range header and begins at
            // byte 0.
            if (h.getFilePath() != null) new File(h.getFilePath()).delete();
            h.getContent().setProgress(0);
            // The task ends up paused with zero progress, and no status or listener callback is
            // made.
            h.setState(3);
            save();
        }
        return wasRunning;
    }

    /** Removes the task from the list; the number of removed rows. */
    public int delete(Context context, String id) {
        load(context);
        synchronized (this) {
            DownloadHistory h = find(id);
            if (h == null) return 0;
            Call call = running.remove(id);
            if (call != null) call.cancel();
            // The downloaded file stays on disk; only the list entry goes.
            tasks.remove(h);
            save();
        }
        // Scheduling again lets a waiting task take the freed slot.
        schedule(context);
        return 1;
    }

    /** True while the task is live here (connecting or downloading): the list pauses it on a tap, else shows it paused. */
    public synchronized boolean canOpen(DownloadHistory history) {
        return history != null && running.containsKey(history.getId());
    }

    /** Unfinished tasks. */
    public synchronized int getTaskCount(Context context) {
        load(context);
        int n = 0;
        for (DownloadHistory h : tasks) if (h.getState() != 0) n++;
        return n;
    }

    public int countTasks(Context context) {
        return getTaskCount(context);
    }

    /** (finished, all). */
    public synchronized Pair<Integer, Integer> getSuccessAndTotal(Context context) {
        load(context);
        // Finished equals all minus unfinished: 10 tasks with 3 unfinished give (7, 10).
        return new Pair<>(tasks.size() - getTaskCount(context), tasks.size());
    }

    public void updateMaxTaskCount(Context context, int count) {
        Intent intent = new Intent(UpdateDownloadTaskCountReceiver.ACTION);
        // Limited to this app's package; the new limit travels in EXTRA_COUNT.
        intent.setPackage(context.getPackageName());
        intent.putExtra(UpdateDownloadTaskCountReceiver.EXTRA_COUNT, count);
        context.sendBroadcast(intent);
    }

    void attach(VideoFileDownloadService service) {
        this.service = service;
        // If nothing has loaded yet, the service itself serves as the context for reading the
        // saved list.
        load(service);
    }

    void detach(VideoFileDownloadService service) {
        // Only clears when it is the same instance, so a late destroy of an older service leaves a
        // newer one attached.
        if (this.service == service) this.service = null;
    }

    /** Starts waiting tasks while slots are free and the network allows it. */
    public void schedule(Context context) {
        load(context);
        // Read into a local once, since attach and detach can change the field from other threads.
        VideoFileDownloadService svc = service;
        if (svc == null) return;
        DownloadConfig config = svc.getConfig();
        List<DownloadHistory> toStart = new ArrayList<>();
        synchronized (this) {
            if (networkAllowed(config)) {
                // Stops once running plus picked reaches the limit: with a limit of 3 and 1
                // running, at most 2 are picked. With no usable network none are picked.
                for (int i = tasks.size() - 1; i >= 0 && running.size() + toStart.size() < config.maxTaskCount; i--) {
                    DownloadHistory h = tasks.get(i);
                    if (h.getState() == 4 && !running.containsKey(h.getId())) toStart.add(h);
                }
            }
            for (DownloadHistory h : toStart) {
                // Naming comes before buildRequest because the request needs the file path to
                // compute the Range offset.
                prepare(h, config);
                h.setState(6);
                // The call goes into running under the lock before its thread starts, so a pause
                // in between still finds and cancels it.
                running.put(h.getId(), client.newCall(buildRequest(h)));
            }
            svc.onRunningChanged(running.size());
        }
        for (DownloadHistory h : toStart) {
            boolean again;
            synchronized (this) {
                // Set.add returns false for an id already present, which marks this as a repeat
                // start.
                again = !started.add(h.getId());
            }
            report(again ? 2 : 0, h, true);
            for (DownloadListener2 l : listeners) l.onPreStart(h);
            // Each task runs on its own pooled thread.
            executor.execute(() -> run(h));
        }
        // Stops the service when this pass left nothing waiting or running.
        stopIfIdle();
    }

    /** Pauses running tasks when only Wi-Fi is allowed and it is gone; else starts waiting ones. */
    public void onNetworkChanged(Context context) {
        VideoFileDownloadService svc = service;
        if (svc == null) return;
        if (!networkAllowed(svc.getConfig())) {
            List<DownloadHistory> runningTasks = new ArrayList<>();
            synchronized (this) {
                // Running tasks are collected under the lock and paused outside it, because
                // pauseTask locks and reports per task.
                for (DownloadHistory h : tasks) if (running.containsKey(h.getId())) runningTasks.add(h);
            }
            pauseTasks(runningTasks);
        } else {
            schedule(context);
        }
    }

    private boolean networkAllowed(DownloadConfig config) {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one not yet connected, blocks downloads.
        if (info == null || !info.isConnected()) return false;
        // With onlyWifi set, the active network must be Wi-Fi; otherwise any connected network is
        // enough.
        return !config.isOnlyWifi() || info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void prepare(DownloadHistory h, DownloadConfig config) {
        Content c = h.getContent();
        // A task that already has a name and path keeps them, so resuming appends to the same
        // file.
        if (!TextUtils.isEmpty(c.getFileName()) && c.getFilePath() != null) return;
        DownloadConfig.TaskName name = new DownloadConfig.TaskName();
        name.url = c.getDownloadUrl();
        // Characters not allowed in file names become '_': "a/b:c" gives "a_b_c".
        name.name = c.getTitle() == null ? "" : c.getTitle().replaceAll("[\\\\/:*?\"<>|]", "_");
        name.suffix = c.getVersionTitle();
        // Without a generator the task id itself is the file name.
        String fileName = config.fileNameGenerator != null ? config.fileNameGenerator.generate(name) : h.getId();
        String dir = config.saveDir != null ? config.saveDir : appContext.getExternalFilesDir("download").getAbsolutePath();
        c.setFileName(fileName);
        c.setFilePath(new File(dir, fileName).getAbsolutePath());
    }

    private Request buildRequest(DownloadHistory h) {
        Content c = h.getContent();
        Request.Builder b = new Request.Builder().url(c.getDownloadUrl());
        if (!TextUtils.isEmpty(c.getHeaders())) {
            try {
                // Headers are stored as a JSON object of name to value; malformed JSON is ignored
                // and the request goes out without them.
                Map<String, String> headers = GSON.fromJson(c.getHeaders(), new TypeToken<Map<String, String>>() {}.getType());
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) b.header(e.getKey(), e.getValue());
                }
            } catch (RuntimeException ignore) {
            }
        }
        long done = new File(c.getFilePath()).length();
        // The file length gives the resume point: 1048576 bytes on disk send "bytes=1048576-"; a
        // missing file has length 0 and sends no Range.
        if (done > 0) b.header("Range", "bytes=" + done + "-");
        return b.build();
    }

    private void run(DownloadHistory h) {
        Call call;
        synchronized (this) {
            call = running.get(h.getId());
        }
        // No call means the task was paused or deleted before this thread began.
        if (call == null) return;
        Content c = h.getContent();
        File file = new File(c.getFilePath());
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            // Only 206 means the server honoured Range and bytes are appended; a plain 200
            // rewrites the file from the start.
            boolean append = response.code() == 206;
            long offset = append ? file.length() : 0;
            long length = body.contentLength();
            // Total is the bytes on disk plus the body length: 1 MB on disk and a 4 MB body give 5
            // MB. An unknown length (-1) gives 0 until the end.
            c.setTotalLength(length < 0 ? 0 : offset + length);
            c.setProgress(offset);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            synchronized (this) {
                if (running.get(h.getId()) != call) return; // paused while connecting
            }
            setState(h, 2);
            for (DownloadListener2 l : listeners) l.onStart(h);
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[16 * 1024];
                long done = offset;
                long lastReport = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    c.setProgress(done);
                    long now = SystemClock.uptimeMillis();
                    // Progress callbacks happen at most once per 300 ms of uptime; the first chunk
                    // always reports since lastReport starts at 0.
                    if (now - lastReport > 300) {
                        lastReport = now;
                        for (DownloadListener2 l : listeners) l.onProgress(c.getFileName(), done, c.getTotalLength());
                    }
                }
                // With an unknown length, the total becomes the bytes actually written.
                if (c.getTotalLength() <= 0) c.setTotalLength(done);
            }
            finished(h);
        } catch (IOException | RuntimeException e) {
            boolean stillMine;
            synchronized (this) {
                // Only the thread whose call is still in running marks the failure; after a pause,
                // cancel or delete nothing is reported.
                stillMine = running.remove(h.getId()) != null;
                if (stillMine) {
                    // State 1 means failed; it is reported as status 4 to the status listener.
                    h.setState(1);
                    save();
                }
            }
            if (stillMine) {
                report(4, h, false);
                notifyComplete(h);
            }
            // Scheduling runs on failure as well as success, so waiting tasks fill the freed slot.
            afterTask();
        }
    }

    private void finished(DownloadHistory task) {
        VideoFileDownloadService svc = service;
        // The app keeps one callback for all tasks, so the moved task is found by its id.
        com.video.cap.common.Callback<DownloadHistory> done = result -> {
            DownloadHistory moved = result;
            DownloadHistory h;
            synchronized (this) {
                // The listed task with the moved record's id is updated; with no moved record, or
                // an unknown id, the original task is used.
                h = moved != null && find(moved.getId()) != null ? find(moved.getId()) : task;
                if (moved != null && moved != h) {
                    Content m = moved.getContent();
                    File target = new File(String.valueOf(m.getSaveDir()), String.valueOf(m.getFileName()));
                    // Location fields are copied only when the moved record names an existing file
                    // in a known save folder.
                    if (m.getSaveDir() != null && target.exists()) {
                        h.getContent().setSaveDir(m.getSaveDir());
                        h.getContent().setFileName(m.getFileName());
                        h.getContent().setFilePath(target.getAbsolutePath());
                    }
                }
                // Completion sets state 0 and restamps the time to when it finished.
                h.setState(0);
                h.setTime(System.currentTimeMillis());
                save();
            }
            report(7, h, false);
            notifyComplete(h);
        };
        synchronized (this) {
            // The task leaves running before the complete listener is called.
            running.remove(task.getId());
        }
        // With no service, no listener, or a listener that returns true, the task finishes here;
        // on false the listener holds done and may call it later.
        if (svc == null || svc.getConfig().completeListener == null
                || svc.getConfig().completeListener.onDownloadTaskComplete(svc, task, done)) {
            done.onResult(task);
        }
        // The next task is scheduled without waiting for done to run.
        afterTask();
    }

    private void afterTask() {
        if (appContext != null) schedule(appContext);
    }

    private void stopIfIdle() {
        VideoFileDownloadService svc = service;
        if (svc == null) return;
        synchronized (this) {
            // The service gets the running count even when it is then kept alive.
            svc.onRunningChanged(running.size());
            // Any waiting, downloading or connecting task keeps the service running.
            for (DownloadHistory h : tasks) if (h.getState() == 4 || h.getState() == 2 || h.getState() == 6) return;
        }
        // Registered listeners also keep it running.
        if (listeners.isEmpty()) svc.stopSelf();
    }

    private void setState(DownloadHistory h, int state) {
        synchronized (this) {
            h.setState(state);
            save();
        }
    }

    private void report(int status, DownloadHistory h, boolean userStart) {
        VideoFileDownloadService svc = service;
        if (svc == null) return;
        // The service hears about every change; the status listener gets the same change as a
        // one-id array.
        svc.onTaskChanged(h.getId());
        if (svc.getConfig().statusListener != null) {
            svc.getConfig().statusListener.onStatusChanged(status, new String[]{h.getId()}, userStart);
        }
    }

    private void notifyComplete(DownloadHistory h) {
        for (DownloadListener2 l : listeners) l.onComplete(h);
    }

    private DownloadHistory find(String id) {
        for (DownloadHistory h : tasks) if (TextUtils.equals(id, h.getId())) return h;
        return null;
    }

    private DownloadHistory findByPath(String filePath, String url) {
        for (DownloadHistory h : tasks) {
            // First pass matches path or id in any state; the second matches the URL among
            // unfinished tasks only.
            if (filePath != null && (filePath.equals(h.getFilePath()) || filePath.equals(h.getId()))) return h;
        }
        for (DownloadHistory h : tasks) {
            if (url != null && url.equals(h.getUrl()) && h.getState() != 0) return h;
        }
        return null;
    }

    private synchronized void load(Context context) {
        // Runs at most once per process; later calls, even with another context, do nothing. A
        // null context leaves appContext null.
        if (appContext != null || context == null) return;
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File file = storeFile();
        // Without a saved file the list starts empty.
        if (!file.exists()) return;
        try {
            List<DownloadHistory> saved;
            try (java.io.Reader in = new java.io.InputStreamReader(new java.io.FileInputStream(file), StandardCharsets.UTF_8)) {
                saved = GSON.fromJson(in, new TypeToken<List<DownloadHistory>>() {}.getType());
            }
            // A file holding JSON null leaves the list empty.
            if (saved == null) return;
            for (DownloadHistory h : saved) {
                // Tasks cut off by a restart come back paused.
                if (h.getState() == 2 || h.getState() == 6) h.setState(3);
                tasks.add(h);
            }
        } catch (IOException | RuntimeException ignore) {
        }
    }

    private File storeFile() {
        return new File(appContext.getFilesDir(), "video_download_tasks.json");
    }

    private void save() {
        if (appContext == null) return;
        // The whole list is rewritten on every change; write errors are dropped.
        try (FileOutputStream out = new FileOutputStream(storeFile())) {
            out.write(GSON.toJson(tasks).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignore) {
        }
    }
}
