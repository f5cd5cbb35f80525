/*
 * Wraps the blocking GoogleDriveClient calls in Play services Tasks, so callers get a Task at once
 * while the Drive request runs on a background thread. Two executors share the work. A thread pool
 * runs transfers, deletes and updates, plus usage stats and id generation when a token is given. A
 * single-thread executor runs the list and query calls in the order they were submitted.
 * Cancelling a token only ends the returned Task; the blocking call keeps running to the end.
 * Results and failures come straight from GoogleDriveClient, so a Task can succeed with null when
 * no Drive is set up.
 */
package app.cloud.drive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * google drive client
 */
public class AsyncDriveClient implements AsyncDriveApi {
    /**
     * Sets the amount of time an idle thread waits before terminating
     */
    private static final int KEEP_ALIVE_TIME = 60;
    /**
     * Sets the Time Unit to seconds
     */
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

    /**
     * Gets the number of available cores
     * (not always the same as the maximum number of cores)
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Clamped to 2 to 4 threads: with 8 cores, min(7, 4) = 4 and max(2, 4) = 4; with 2 cores,
     * min(1, 4) = 1 and max(2, 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    // 最大线程池大小
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * The blocking client that every call delegates to; only the constructor sets it, and its
     * methods read the shared Drive from DriveManager instead of holding one.
     */
    private GoogleDriveClient driveClient;

    // 异步，核心+最大线程数
    private final Executor executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            KEEP_ALIVE_TIME,
            KEEP_ALIVE_TIME_UNIT,
            new LinkedBlockingQueue<>(),
            Executors.defaultThreadFactory(),
            new ThreadPoolExecutor.AbortPolicy());

    /**
     * Runs one task at a time in the order submitted, so list and query calls never overlap, and a
     * slow list delays every later call queued here.
     */
    private final Executor singleExecutor = Executors.newSingleThreadExecutor();

    /**
     * DriveManager passes in its own GoogleDriveClient, so the blocking API and the async API it
     * hands out share one client.
     */
    public AsyncDriveClient(GoogleDriveClient driveClient) {
        this.driveClient = driveClient;
    }

    /**
     * Each method has the same shape. With a token, a pool task runs the blocking call and
     * completes taskCompletionSource with the result or the caught exception, and its task is
     * returned at once. Without a token, the call goes through Tasks.call with the named executor.
     */
    @Override
    public Task<Void> deleteFile(String fileId, @Nullable CancellationTokenSource cancellationToken) {
        if (cancellationToken != null) {
            // Built on the token so that cancelling the source cancels the returned Task right
            // away, without waiting for the pool task to finish.
            final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>(cancellationToken.getToken());
            executor.execute(() -> {
                try {
                    driveClient.deleteFile(fileId);
                    // trySetResult rather than setResult: after cancellation the Task is already
                    // complete and setResult would throw on the worker thread, while trySetResult
                    // just returns false.
                    taskCompletionSource.trySetResult((Void) null);
                } catch (Exception e) {
                    taskCompletionSource.trySetException(e);
                }
            });
            return taskCompletionSource.getTask();
        }
        // Without a token the delete still runs on the pool, and the Void callable returns null as
        // its only possible result.
        return Tasks.call(executor, () -> {
            driveClient.deleteFile(fileId);
            return null;
        });
    }

    @Override
    public @Nullable Task<About> getUsageStats(String fields, @Nullable CancellationTokenSource cancellationToken) {
        // Usage stats go to the pool when a token is given, but to singleExecutor without one,
        // where they wait behind any pending list or query calls.
        if (cancellationToken != null) {
            final TaskCompletionSource<About> taskCompletionSource = new TaskCompletionSource<>(cancellationToken.getToken());
            executor.execute(() -> {
                try {
                    taskCompletionSource.trySetResult(driveClient.getUsageStats(fields));
                } catch (Exception e) {
                    taskCompletionSource.trySetException(e);
                }
            });
            return taskCompletionSource.getTask();
        }
        // An exception thrown inside Tasks.call fails the returned Task with that exception, just
        // as the catch does on the token path.
        return Tasks.call(singleExecutor, () -> driveClient.getUsageStats(fields));
    }

    @Nullable
    @Override
    public Task<FileList> queryFiles(String name, String mimeType, @Nullable CancellationTokenSource cancellationToken) {
        // Both paths use singleExecutor, so a query waits for earlier list calls even when a token
        // is given.
        if (cancellationToken != null) {
            final TaskCompletionSource<FileList> taskCompletionSource = new TaskCompletionSource<>(cancellationToken.getToken());
            singleExecutor.execute(() -> {
                try {
                    taskCompletionSource.trySetResult(driveClient.queryFiles(name, mimeType));
                } catch (Exception e) {
                    taskCompletionSource.trySetException(e);
                }
            });
            return taskCompletionSource.getTask();
        }
        return Tasks.call(singleExecutor, () -> driveClient.queryFiles(name, mimeType));
    }

    @Override
    public @Nullable Task<List<File>> listFiles(@NonNull String spaceName, @Nullable String fields, @Nullable CancellationTokenSource cancellationToken) {
        // One listFiles task may make several page requests, and it holds singleExecutor until the
        // last page arrives.
        if (cancellationToken != null) {
            final TaskCompletionSource<List<File>> taskCompletionSource = new TaskCompletionSource<>(cancellationToken.getToken());
            singleExecutor.execute(() -> {
                try {
                    taskCompletionSource.trySetResult(driveClient.listFiles(spaceName, fields));
                } catch (Exception e) {
                    taskCompletionSource.trySetException(e);
                }
            });
            return taskCompletionSource.getTask();
        }
        return Tasks.call(singleExecutor, () -> driveClient.listFiles(spaceName, fields));
    }

    @Override
    public @Nullable Task<List<File>> listAppDataFiles(@Nullable String fields, @Nullable CancellationTokenSource cancellationToken) {
        // Both paths stay on singleExecutor, so this call stays in order with the other list and
        // query calls.
        if (cancellationToken != null) {
            final TaskCompletionSource<List<File>> taskCompletionSource = new TaskCompletionSource<>(cancellationToken.getToken());
            singleExecutor.execute(() -> {
                try {
                    taskCompletionSource.trySetResult(driveClient.listAppDataFiles(fields));
                } catch (Exception e) {
                    taskCompletionSource.trySetException(e);
                }
            });
            return taskCompletionSource.getTask();
        }
        return Tasks.call(singleExecutor, () -> driveClient.listAppDataFiles(fields));
    }

    @Override
    public Task<Void> exportFile(@NonNull java.io.File target, @NonNull String fileId, @NonNull String mimeType, @Nullable CancellationTokenSource cancellationToken) {
        // Exports and downloads use the pool on both paths, so several transfers can run at once,
        // up to the pool's thread count.
        if (cancellationToken != null) {
            final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>(cancellationToken.getToken());
            executor.execute(() -> {
                try {
                    driveClient.exportFile(target, fileId, mimeType);
                    taskCompletionSource.trySetResult((Void) null);
                } catch (Exception e) {
                    taskCompletionSource.trySetException(e);
                }
            });
            return taskCompletionSource.getTask();
        }
        return Tasks.call(executor, () -> {
            driveClient.exportFile(target, fileId, mimeType);
            return null;
        });
    }

    @Override
    public Task<Void> downloadFile(@NonNull java.io.File target, @NonNull String fileId, @Nullable CancellationTokenSource cancellationToken) {
        if (cancellationToken != null) {
            final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>(cancellationToken.getToken());
            executor.execute(() -> {
                try {
                    driveClient.downloadFile(target, fileId);
                    taskCompletionSource.trySetResult((Void) null);
                } catch (Exception e) {
                    taskCompletionSource.trySetException(e);
                }
            });
            return taskCompletionSource.getTask();
        }
        return Tasks.call(executor, () -> {
            driveClient.downloadFile(target, fileId);
            return null;
        });
    }

    @Override
    public Task<Void> downloadToStream(@NonNull OutputStream os, @NonNull String fileId, @Nullable CancellationTokenSource cancellationToken) {
        // The stream is written from a pool thread and is not closed here; the caller must keep it
        // open until the Task completes and close it afterwards.
        if (cancellationToken != null) {
            final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>(cancellationToken.getToken());
            executor.execute(() -> {
                try {
                    driveClient.downloadToStream(os, fileId);
                    taskCompletionSource.trySetResult((Void) null);
                } catch (Exception e) {
                    taskCompletionSource.trySetException(e);
                }
            });
            return taskCompletionSource.getTask();
        }
        return Tasks.call(executor, () -> {
            driveClient.downloadToStream(os, fileId);
            return null;
        });
    }

    @Override
    public Task<File> uploadFile(java.io.File file, String id, String originalFilename, String mimeType, Map<String, String> appProps, @Nullable CancellationTokenSource cancellationToken) {
        // The metadata File that Drive returns for the upload becomes the Task result, or null
        // when no Drive is set.
        if (cancellationToken != null) {
            final TaskCompletionSource<File> taskCompletionSource = new TaskCompletionSource<>(cancellationToken.getToken());
            executor.execute(() -> {
                try {
                    File meta = driveClient.uploadFile(file, id, originalFilename, mimeType, appProps);
                    taskCompletionSource.trySetResult(meta);
                } catch (Exception e) {
                    taskCompletionSource.trySetException(e);
                }
            });
            return taskCompletionSource.getTask();
        }
        return Tasks.call(executor, () -> driveClient.uploadFile(file, id, originalFilename, mimeType, appProps));
    }

    @Override
    public @Nullable Task<File> updateFile(String fileId, File file, @Nullable CancellationTokenSource cancellationToken) {
        // The result holds only the fields that GoogleDriveClient.updateFile asks for, so other
        // properties of the returned File are unset.
        if (cancellationToken != null) {
            final TaskCompletionSource<File> taskCompletionSource = new TaskCompletionSource<>(cancellationToken.getToken());
            executor.execute(() -> {
                try {
                    File meta = driveClient.updateFile(fileId, file);
                    taskCompletionSource.trySetResult(meta);
                } catch (Exception e) {
                    taskCompletionSource.trySetException(e);
                }
            });
            return taskCompletionSource.getTask();
        }
        return Tasks.call(executor, () -> driveClient.updateFile(fileId, file));
    }

    /**
     * Delegates to generateIds. Without a token it runs on singleExecutor, and with one on the
     * pool.
     */
    @Override
    public @Nullable Task<List<String>> generateIds(int count, @Nullable CancellationTokenSource cancellationToken) {
        if (cancellationToken != null) {
            final TaskCompletionSource<List<String>> taskCompletionSource = new TaskCompletionSource<>(cancellationToken.getToken());
            executor.execute(() -> {
                try {
                    List<String> ids = driveClient.generateIds(count);
                    taskCompletionSource.trySetResult(ids);
                } catch (Exception e) {
                    taskCompletionSource.trySetException(e);
                }
            });
            return taskCompletionSource.getTask();
        }
        return Tasks.call(singleExecutor, () -> driveClient.generateIds(count));
    }

    @Override
    public @Nullable Task<File> createTestFile() {
        // Takes no token, so this Task cannot be cancelled, and it always runs on the pool.
        return Tasks.call(executor, () -> driveClient.createTestFile());
    }
}
