/*
 * ScriptManager passes a cache file path and, when ok is true, uses that path rather than the path
 * reported back.
 */
package com.video.cap.hunter;

import com.video.cap.hunter.entity.Script;

/** Downloads a site rule's script file. */
public interface ScriptDownloadCall {
    void startDownload(Script script, String savePath, ScriptDownloadCallback callback);

    interface ScriptDownloadCallback {
        void onScriptDownloaded(String path, boolean ok);
    }
}
