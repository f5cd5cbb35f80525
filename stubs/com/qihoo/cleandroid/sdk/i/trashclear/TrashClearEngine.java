// Stand-in for the 360 clean SDK (com.qihoo.cleandroid), which is not served. A small working
// replacement: scans the folders it is pointed at for cache, temporary, log, APK files and empty
// folders, deletes what stays selected; boost lists running apps via ActivityManager and ends them.
package com.qihoo.cleandroid.sdk.i.trashclear;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.IClearModule;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's engine (module and IClear in one). Option "scan_paths" names the folders to scan,
 * ";"-separated; by default the external storage root.
 */
public class TrashClearEngine implements IClearModule, IClear {
    public static final String OPTION_SCAN_PATHS = "scan_paths";
    private static final int MAX_DEPTH = 12;
    private final Context context;
    private final Map<String, String> options = new LinkedHashMap<>();
    private final List<TrashCategory> categories = new ArrayList<>();
    private final List<ICallbackScan> scanCallbacks = new ArrayList<>();
    private final List<ICallbackClear> clearCallbacks = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private volatile int status = STATUS_IDLE;
    private volatile boolean canceled;

    public TrashClearEngine(Context context) {
        this.context = context;
    }

    @Override
    public void setOption(String key, String value) {
        options.put(key, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T queryInterface(Class<T> type) {
        return type.isInstance(this) ? (T) this : null;
    }

    @Override
    public synchronized void registerCallback(ICallbackScan scan, ICallbackClear clear, Handler h) {
        if (scan != null && !scanCallbacks.contains(scan)) {
            scanCallbacks.add(scan);
        }
        if (clear != null && !clearCallbacks.contains(clear)) {
            clearCallbacks.add(clear);
        }
        if (h != null) {
            handler = h;
        }
    }

    @Override
    public synchronized void unregisterCallback(ICallbackScan scan, ICallbackClear clear) {
        scanCallbacks.remove(scan);
        clearCallbacks.remove(clear);
    }

    private synchronized List<ICallbackScan> scanners() {
        return new ArrayList<>(scanCallbacks);
    }

    private synchronized List<ICallbackClear> clearers() {
        return new ArrayList<>(clearCallbacks);
    }

    private List<File> roots() {
        List<File> roots = new ArrayList<>();
        String paths = options.get(OPTION_SCAN_PATHS);
        if (paths != null && !paths.isEmpty()) {
            for (String p : paths.split(";")) {
                if (!p.isEmpty()) {
                    roots.add(new File(p));
                }
            }
        } else {
            roots.add(Environment.getExternalStorageDirectory());
        }
        return roots;
    }

    private static int typeOf(File file, boolean inCache, boolean inTemp, boolean inLog, boolean inThumbs) {
        String name = file.getName().toLowerCase(Locale.US);
        if (name.endsWith(".apk")) {
            return 34;
        }
        if (inCache) {
            return 31;
        }
        if (inThumbs) {
            return 36;
        }
        if (inTemp || name.endsWith(".tmp") || name.endsWith(".temp")) {
            return 32;
        }
        if (inLog || name.endsWith(".log")) {
            return 33;
        }
        return 0;
    }

    private TrashCategory category(int type) {
        for (TrashCategory c : categories) {
            if (c.type == type) {
                return c;
            }
        }
        return null;
    }

    /** Returns true when dir holds nothing (after the walk). */
    private void walk(File dir, int depth, boolean inCache, boolean inTemp, boolean inLog, boolean inThumbs) {
        if (canceled || depth > MAX_DEPTH) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        if (children.length == 0 && depth > 0) {
            found(323, dir, 0);
            return;
        }
        for (File child : children) {
            if (canceled) {
                return;
            }
            String name = child.getName().toLowerCase(Locale.US);
            if (child.isDirectory()) {
                walk(child, depth + 1, inCache || name.equals("cache") || name.equals(".cache"),
                        inTemp || name.equals("temp") || name.equals("tmp") || name.equals(".tmp"),
                        inLog || name.equals("log") || name.equals("logs"),
                        inThumbs || name.equals(".thumbnails"));
            } else {
                int type = typeOf(child, inCache, inTemp, inLog, inThumbs);
                if (type != 0) {
                    found(type, child, child.length());
                }
            }
        }
    }

    private void found(int type, File file, long size) {
        TrashCategory category = category(type);
        TrashInfo info = new TrashInfo();
        info.type = type;
        info.path = file.getAbsolutePath();
        info.desc = file.getName();
        info.size = size;
        synchronized (this) {
            category.trashInfoList.add(info);
            category.recount();
        }
        final long total = total(false), cleanable = total(true);
        handler.post(() -> {
            for (ICallbackScan cb : scanners()) {
                cb.onFoundJunk(total, cleanable, info);
                cb.onFoundJunk(type, total, cleanable, info);
            }
        });
    }

    private synchronized long total(boolean selected) {
        long sum = 0;
        for (TrashCategory c : categories) {
            sum += selected ? c.selectedSize : c.size;
        }
        return sum;
    }

    @Override
    public void scan() {
        if (status == STATUS_SCANNING || status == STATUS_CLEARING) {
            return;
        }
        status = STATUS_SCANNING;
        canceled = false;
        synchronized (this) {
            categories.clear();
            int[] types = {31, 36, 32, 323, 33, 34};
            String[] names = {"Cache", "Thumbnails", "Temporary files", "Empty folders", "Logs", "APK files"};
            for (int i = 0; i < types.length; i++) {
                categories.add(new TrashCategory(types[i], names[i]));
            }
        }
        handler.post(() -> {
            for (ICallbackScan cb : scanners()) {
                cb.onStart();
            }
        });
        new Thread(() -> {
            List<File> roots = roots();
            for (int i = 0; i < roots.size() && !canceled; i++) {
                final int progress = i;
                final String desc = roots.get(i).getPath();
                handler.post(() -> {
                    for (ICallbackScan cb : scanners()) {
                        cb.onProgressUpdate(progress, roots.size(), desc);
                    }
                });
                walk(roots.get(i), 0, false, false, false, false);
            }
            final boolean wasCanceled = canceled;
            status = STATUS_SCAN_FINISHED;
            handler.post(() -> {
                for (TrashCategory c : getCategoryList()) {
                    for (ICallbackScan cb : scanners()) {
                        cb.onSingleTaskEnd(c.type, c.size, c.selectedSize);
                    }
                }
                for (ICallbackScan cb : scanners()) {
                    cb.onAllTaskEnd(wasCanceled);
                }
            });
        }, "TrashScan").start();
    }

    @Override
    public void cancelScan() {
        canceled = true;
    }

    /** The categories keep what was cleaned (the result animation counts it down); a new scan starts afresh. */
    @Override
    public void clear() {
        if (status == STATUS_SCANNING || status == STATUS_CLEARING) {
            return;
        }
        final List<TrashInfo> list = getClearList();
        status = STATUS_CLEARING;
        canceled = false;
        handler.post(() -> {
            for (ICallbackClear cb : clearers()) {
                cb.onStart();
            }
        });
        new Thread(() -> {
            for (int i = 0; i < list.size() && !canceled; i++) {
                TrashInfo info = list.get(i);
                File file = new File(info.path);
                if (!file.isDirectory() || file.list() == null || file.list().length == 0) {
                    file.delete();
                }
                final int progress = i + 1;
                handler.post(() -> {
                    for (ICallbackClear cb : clearers()) {
                        cb.onProgressUpdate(progress, list.size(), info);
                    }
                });
            }
            final boolean wasCanceled = canceled;
            status = STATUS_CLEAR_FINISHED;
            handler.post(() -> {
                for (ICallbackClear cb : clearers()) {
                    cb.onFinish(wasCanceled);
                }
            });
        }, "TrashClear").start();
    }

    @Override
    public void cancelClear() {
        canceled = true;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isScanFinished() {
        return status == STATUS_SCAN_FINISHED || status == STATUS_CLEAR_FINISHED;
    }

    @Override
    public synchronized List<TrashCategory> getCategoryList() {
        return new ArrayList<>(categories);
    }

    @Override
    public synchronized List<TrashInfo> getClearList() {
        List<TrashInfo> list = new ArrayList<>();
        for (TrashCategory c : categories) {
            for (TrashInfo t : c.trashInfoList) {
                if (t.isSelected && !t.isInWhiteList) {
                    list.add(t);
                }
            }
        }
        return list;
    }

    @Override
    public synchronized void onCheckedChanged(TrashCategory category) {
        boolean select = !category.isSelectedAll;
        for (TrashInfo t : category.trashInfoList) {
            t.isSelected = select;
        }
        category.recount();
    }

    @Override
    public synchronized void onCheckedChanged(TrashInfo info) {
        info.isSelected = !info.isSelected;
        TrashCategory c = category(info.type);
        if (c != null) {
            c.recount();
        }
    }

    @Override
    public synchronized void onWhitelistChanged(TrashInfo info) {
        info.isInWhiteList = !info.isInWhiteList;
        TrashCategory c = category(info.type);
        if (c != null) {
            c.recount();
        }
    }

    @Override
    public void destroy() {
        canceled = true;
    }
}
