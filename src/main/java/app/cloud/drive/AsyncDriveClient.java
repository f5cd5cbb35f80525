package app.cloud.drive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import f.f.a.c.k.b;
import f.f.a.c.k.m_2;
import f.f.a.c.k.n_2;
import f.f.a.c.k.p_2;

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
     * With 1 to 3 CPUs this is 2, and it is capped at 4; for example, 8 CPUs gives min(7, 4) = 4.
     * The queue below is unbounded, so the pool adds threads only up to this core size and extra
     * tasks wait in the queue.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    // 最大线程池大小
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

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
     * One thread runs tasks in submission order. Queries, both listings, and usage stats or id
     * generation without a token share it, so these never overlap each other.
     */
    private final Executor singleExecutor = Executors.newSingleThreadExecutor();

    /**
     * Every call delegates to driveClient; this class only chooses the thread and wraps the
     * result.
     */
    public AsyncDriveClient(GoogleDriveClient driveClient) {
        this.driveClient = driveClient;
    }

    /**
     * Each method has the same shape. With a token, a pool task runs the blocking call and
     * completes taskCompletionSource with the result or the caught exception, and its task is
     * returned at once. Without a token, the call goes through p_2.a with the named executor.
     */
    @Override
    public m_2<Void> deleteFile(String fileId, @Nullable b cancellationToken) {
        if (cancellationToken != null) {
            final n_2<Void> taskCompletionSource = new n_2<>(cancellationToken.b());
            executor.execute(() -> {
                try {
                    driveClient.deleteFile(fileId);
                    // The cast picks the value overload of b; a bare null would be ambiguous with
                    // b(Exception).
                    taskCompletionSource.b((Void) null);
                } catch (Exception e) {
                    // Any Exception, runtime ones included, completes the task as failed, so
                    // listeners are not left waiting.
                    taskCompletionSource.b(e);
                }
            });
            return taskCompletionSource.a();
        }
        return p_2.a(executor, () -> {
            driveClient.deleteFile(fileId);
            return null;
        });
    }

    /**
     * With a token this runs on the shared pool; without one it queues on singleExecutor.
     */
    @Override
    public @Nullable m_2<About> getUsageStats(String fields, @Nullable b cancellationToken) {
        if (cancellationToken != null) {
            final n_2<About> taskCompletionSource = new n_2<>(cancellationToken.b());
            executor.execute(() -> {
                try {
                    taskCompletionSource.b(driveClient.getUsageStats(fields));
                } catch (Exception e) {
                    taskCompletionSource.b(e);
                }
            });
            return taskCompletionSource.a();
        }
        return p_2.a(singleExecutor, () -> driveClient.getUsageStats(fields));
    }

    /**
     * Both paths use singleExecutor, so a query waits behind any listing already in progress.
     */
    @Nullable
    @Override
    public m_2<FileList> queryFiles(String name, String mimeType, @Nullable b cancellationToken) {
        if (cancellationToken != null) {
            final n_2<FileList> taskCompletionSource = new n_2<>(cancellationToken.b());
            singleExecutor.execute(() -> {
                try {
                    taskCompletionSource.b(driveClient.queryFiles(name, mimeType));
                } catch (Exception e) {
                    taskCompletionSource.b(e);
                }
            });
            return taskCompletionSource.a();
        }
        return p_2.a(singleExecutor, () -> driveClient.queryFiles(name, mimeType));
    }

    /**
     * Paging can issue many requests in a row; while it runs, every later singleExecutor task
     * waits.
     */
    @Override
    public @Nullable m_2<List<File>> listFiles(@NonNull String spaceName, @Nullable String fields, @Nullable b cancellationToken) {
        if (cancellationToken != null) {
            final n_2<List<File>> taskCompletionSource = new n_2<>(cancellationToken.b());
            singleExecutor.execute(() -> {
                try {
                    taskCompletionSource.b(driveClient.listFiles(spaceName, fields));
                } catch (Exception e) {
                    taskCompletionSource.b(e);
                }
            });
            return taskCompletionSource.a();
        }
        return p_2.a(singleExecutor, () -> driveClient.listFiles(spaceName, fields));
    }

    @Override
    public @Nullable m_2<List<File>> listAppDataFiles(@Nullable String fields, @Nullable b cancellationToken) {
        if (cancellationToken != null) {
            final n_2<List<File>> taskCompletionSource = new n_2<>(cancellationToken.b());
            singleExecutor.execute(() -> {
                try {
                    taskCompletionSource.b(driveClient.listAppDataFiles(fields));
                } catch (Exception e) {
                    taskCompletionSource.b(e);
                }
            });
            return taskCompletionSource.a();
        }
        return p_2.a(singleExecutor, () -> driveClient.listAppDataFiles(fields));
    }

    /**
     * Transfers use the pool so several exports, downloads and uploads can run at once, up to
     * CORE_POOL_SIZE.
     */
    @Override
    public m_2<Void> exportFile(@NonNull java.io.File target, @NonNull String fileId, @NonNull String mimeType, @Nullable b cancellationToken) {
        if (cancellationToken != null) {
            final n_2<Void> taskCompletionSource = new n_2<>(cancellationToken.b());
            executor.execute(() -> {
                try {
                    driveClient.exportFile(target, fileId, mimeType);
                    taskCompletionSource.b((Void) null);
                } catch (Exception e) {
                    taskCompletionSource.b(e);
                }
            });
            return taskCompletionSource.a();
        }
        return p_2.a(executor, () -> {
            driveClient.exportFile(target, fileId, mimeType);
            return null;
        });
    }

    @Override
    public m_2<Void> downloadFile(@NonNull java.io.File target, @NonNull String fileId, @Nullable b cancellationToken) {
        if (cancellationToken != null) {
            final n_2<Void> taskCompletionSource = new n_2<>(cancellationToken.b());
            executor.execute(() -> {
                try {
                    driveClient.downloadFile(target, fileId);
                    taskCompletionSource.b((Void) null);
                } catch (Exception e) {
                    taskCompletionSource.b(e);
                }
            });
            return taskCompletionSource.a();
        }
        return p_2.a(executor, () -> {
            driveClient.downloadFile(target, fileId);
            return null;
        });
    }

    @Override
    public m_2<Void> downloadToStream(@NonNull OutputStream os, @NonNull String fileId, @Nullable b cancellationToken) {
        if (cancellationToken != null) {
            final n_2<Void> taskCompletionSource = new n_2<>(cancellationToken.b());
            executor.execute(() -> {
                try {
                    driveClient.downloadToStream(os, fileId);
                    taskCompletionSource.b((Void) null);
                } catch (Exception e) {
                    taskCompletionSource.b(e);
                }
            });
            return taskCompletionSource.a();
        }
        return p_2.a(executor, () -> {
            driveClient.downloadToStream(os, fileId);
            return null;
        });
    }

    /**
     * Five concurrent testUpload calls share the pool; any beyond CORE_POOL_SIZE wait in its
     * queue.
     */
    @Override
    public m_2<File> uploadFile(java.io.File file, String id, String originalFilename, String mimeType, Map<String, String> appProps, @Nullable b cancellationToken) {
        if (cancellationToken != null) {
            final n_2<File> taskCompletionSource = new n_2<>(cancellationToken.b());
            executor.execute(() -> {
                try {
                    File meta = driveClient.uploadFile(file, id, originalFilename, mimeType, appProps);
                    taskCompletionSource.b(meta);
                } catch (Exception e) {
                    taskCompletionSource.b(e);
                }
            });
            return taskCompletionSource.a();
        }
        return p_2.a(executor, () -> driveClient.uploadFile(file, id, originalFilename, mimeType, appProps));
    }

    @Override
    public @Nullable m_2<File> updateFile(String fileId, File file, @Nullable b cancellationToken) {
        if (cancellationToken != null) {
            final n_2<File> taskCompletionSource = new n_2<>(cancellationToken.b());
            executor.execute(() -> {
                try {
                    File meta = driveClient.updateFile(fileId, file);
                    taskCompletionSource.b(meta);
                } catch (Exception e) {
                    taskCompletionSource.b(e);
                }
            });
            return taskCompletionSource.a();
        }
        return p_2.a(executor, () -> driveClient.updateFile(fileId, file));
    }

    /**
     * Delegates to generateIds2. Without a token it runs on singleExecutor, and with one on the
     * pool.
     */
    @Override
    public @Nullable m_2<List<String>> generateIds(int count, @Nullable b cancellationToken) {
        if (cancellationToken != null) {
            final n_2<List<String>> taskCompletionSource = new n_2<>(cancellationToken.b());
            executor.execute(() -> {
                try {
                    List<String> ids = driveClient.generateIds2(count);
                    taskCompletionSource.b(ids);
                } catch (Exception e) {
                    taskCompletionSource.b(e);
                }
            });
            return taskCompletionSource.a();
        }
        return p_2.a(singleExecutor, () -> driveClient.generateIds2(count));
    }

    /**
     * Takes no token and always runs on the pool.
     */
    @Override
    public @Nullable m_2<File> createTestFile() {
        return p_2.a(executor, () -> driveClient.createTestFile());
    }
}
