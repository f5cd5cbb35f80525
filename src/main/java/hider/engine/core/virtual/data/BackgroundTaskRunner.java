package hider.engine.core.virtual.data;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hidemaster.work.net.download.FileDownloader;

/**
 * Prepares the APK of an app that is cloned from a downloaded build. No such build is served
 * here, so the callback hears that nothing is ready.
 */
public class BackgroundTaskRunner {
    private static final BackgroundTaskRunner INSTANCE = new BackgroundTaskRunner();

    public static BackgroundTaskRunner getInstance() {
        return INSTANCE;
    }

    public void submit(FileDownloader.DownloadCallback callback) {
        ThreadUtils.runOnUiThread(() -> {
            callback.onStart();
            callback.onFinished();
        });
    }
}
