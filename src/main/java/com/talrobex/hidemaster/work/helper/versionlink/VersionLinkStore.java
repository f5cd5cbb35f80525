/*
 * Keeps the version chain in an in-memory list and mirrors it to the JSON file
 * app_version_link_file in the app's files directory. Reads go through preload or getLinkString,
 * which call loadFromFile while the list is empty. That load parses the file with Gson and falls
 * back to a single install entry when the text is empty or yields no entries. Writes append to the
 * list and rewrite the whole file through saveToFile, with the write lock guarding both loading
 * and saving.
 */
package com.talrobex.hidemaster.work.helper.versionlink;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.talrobex.framework.utils.FileUtils;
import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.application.PrivacySpaceApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class VersionLinkStore {

    private static final Gson GSON = new Gson();

    @NonNull
    private List<VersionLink> links = new CopyOnWriteArrayList<>();

    @NonNull
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    @NonNull
    private final VersionLinkLogger logger = new VersionLinkLogger();

    private String buildVersion() {
        // Yields "1.0.1_2", the version stamped on every entry created here.
        return String.format("%s_%s", "1.0.1", 2);
    }

    @WorkerThread
    private void loadFromFile() {
        try {
            lock.writeLock().lock();
            // Checked again under the lock so that a thread waiting behind another loader does not
            // re-read the file and replace links that were already loaded.
            if (CollectionUtils.isNotEmpty(links)) {
                return;
            }
            File file = new File(PrivacySpaceApplication.getInstance().getFilesDir(),
                    "app_version_link_file");
            // Only a file that already existed is read; a missing one is created empty and the
            // list is left as it was.
            boolean exists = ensureFileExists(file);
            if (exists) {
                String json = FileUtils.readString(file);
                if (!TextUtils.isEmpty(json)) {
                    Type type = new TypeToken<List<VersionLink>>() {
                    }.getType();
                    try {
                        List<VersionLink> parsed = GSON.fromJson(json, type);
                        // Gson can return null, e.g. for the JSON literal null, so the current
                        // list is kept in that case.
                        if (parsed != null) {
                            links = new CopyOnWriteArrayList<>(parsed);
                        }
                    } catch (JsonParseException e) {
                        LogUtils.debug(VersionLinkManager.LINK_TAG,
                                "解析app_version_link_file文件失败 : " + e.getMessage());
                    }
                }
                // Runs even after a parse failure; on a first load links is still empty at this
                // point, so the chain is reset to one install entry for the current version.
                ensureValid(json, links);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void addDefaultLink() {
        VersionLink link = createLink(VersionLinkApi.TYPE_INSTALL);
        links = new CopyOnWriteArrayList<>();
        links.add(link);
    }

    private String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(System.currentTimeMillis());
    }

    public void saveToFile() {
        try {
            lock.writeLock().lock();
            // Serializes the whole list, so the file holds the full chain rather than only the
            // newest entry; the write lock keeps a concurrent load from replacing links mid-write.
            String json = GSON.toJson(links);
            LogUtils.debug(VersionLinkManager.LINK_TAG,
                    "写入升级链到本地文件存储, json串 : " + json);

            File file = new File(PrivacySpaceApplication.getInstance().getFilesDir(),
                    "app_version_link_file");
            ensureFileExists(file);

            LogUtils.debug(VersionLinkManager.LINK_TAG,
                    "开始写app_version_link_file文件，json : " + json);
            FileUtils.writeString(json, file);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void saveLink(@NonNull VersionLink versionLink) {
        // Loading first makes the new entry append after the stored chain instead of overwriting
        // the file with only this entry. If the list is already loaded, the append and write run
        // on the calling thread; otherwise they run on a background thread.
        preload(new VersionLinkApi.ListCallback() {
            @Override
            public void onSuccess(@NonNull List<VersionLink> links) {
                addLinkToList(versionLink);
                saveToFile();
            }

            @Override
            public void onError(int code) {

            }
        });
    }

    public VersionLink createLink(@NonNull @VersionLinkApi.LinkType String type) {
        return new VersionLink(currentTime(), type, buildVersion());
    }

    /**
     * 建议在子线程调用
     */
    @WorkerThread
    public String getLinkString() {
        if (CollectionUtils.isNotEmpty(links)) {
            LogUtils.debug(VersionLinkManager.LINK_TAG,
                    "同步方法获取文件中的升级链数据，已加载到内存中，" +
                            " 不需要再进行io读文件，直接返回");
        } else {
            LogUtils.debug(VersionLinkManager.LINK_TAG,
                    "同步方法获取文件中的升级链数据，未加载到内存中，" +
                            " 开始进行io读文件");
            // Loads on the calling thread, which is why this method must not run on the main
            // thread.
            loadFromFile();
        }
        return joinLinks(links);
    }

    private void addLinkToList(@NonNull VersionLink versionLink) {
        links.add(versionLink);
    }

    public void fetchLinkString(@NonNull VersionLinkApi.StringCallback callback) {
        preload(new VersionLinkApi.ListCallback() {
            @Override
            public void onSuccess(@NonNull List<VersionLink> links) {
                callback.onSuccess(joinLinks(links));
            }

            @Override
            public void onError(int code) {
                callback.onError(code);
                logger.logResult(VersionLinkLogger.ERROR_UPLOAD);
            }
        });
    }

    private String joinLinks(@NonNull List<VersionLink> links) {
        StringBuilder sb = new StringBuilder();
        int len = links.size();
        // Puts a newline between entries, e.g. three entries A, B, C give "A\nB\nC", and a single
        // entry gets no separator.
        for (int i = 0; i < len; i++) {
            VersionLink linkString = links.get(i);
            // Null entries, which Gson produces from a null element in the JSON array, are
            // skipped; the separator test still uses the index, so a null last entry leaves a
            // trailing newline.
            if (linkString == null) {
                continue;
            }
            sb.append(linkString.toString());
            if (len > 1 && i != len - 1) {
                sb.append("\n");
            }
        }
        LogUtils.debug(VersionLinkManager.LINK_TAG,
                "构建升级链上报参数， 应用链的字符串为 : " + sb.toString());
        return sb.toString();
    }

    public void preload(@NonNull VersionLinkApi.ListCallback callback) {
        // A non-empty list means it is already loaded, so the callback runs synchronously on the
        // caller's thread; otherwise it runs later on a background thread after the file is read.
        if (CollectionUtils.isNotEmpty(links)) {
            LogUtils.debug(VersionLinkManager.LINK_TAG,
                    "升级链已预加载到内存中， 不需要再进行io读文件");
            callback.onSuccess(links);
        } else {
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    loadFromFile();
                    LogUtils.debug(VersionLinkManager.LINK_TAG,
                            "预加载app_version_link_file文件到内存成功，升级链数量为 : " +
                                    links.size());
                    if (callback != null) {
                        callback.onSuccess(links);
                    }
                }
            });
        }
    }

    /**
     * 确保数据错乱兼容处理
     */
    private void ensureValid(String json, List<VersionLink> links) {
        if (TextUtils.isEmpty(json)
                || !CollectionUtils.isNotEmpty(links)) {
            LogUtils.debug(VersionLinkManager.LINK_TAG,
                    "读取到升级链本地文件已损坏，" +
                            "app_version_link_file文件，写入当前版本默认数据");
            addDefaultLink();
        }
    }

    private boolean ensureFileExists(File file) {
        if (!file.exists()) {
            // Parent directories are created first, because createNewFile throws IOException when
            // they are missing.
            File parent = new File(file.getParent());
            parent.mkdirs();
            try {
                LogUtils.debug(VersionLinkManager.LINK_TAG,
                        "创建app_version_link_file文件，是否成功 : "
                                + file.createNewFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns true only for a file that existed before this call, so a freshly created,
            // still empty file is not read.
            return false;
        }
        return true;
    }
}
