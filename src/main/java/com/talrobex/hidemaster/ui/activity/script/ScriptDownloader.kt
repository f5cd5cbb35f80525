/*
 * Downloads a script that HostAnalyzer asks for through the shared FileDownloader and reports the
 * result back through the given callback. A successful download is also stored through RuleFacade
 * under the script title, and HostRecordProvider reads rules from RuleFacade. Both the finished
 * path and the error path report to the callback with script.path.
 */
package com.talrobex.hidemaster.ui.activity.script

import com.talrobex.framework.utils.log.LogUtils
import com.talrobex.hidemaster.ui.activity.videorule.RuleFacade
import com.talrobex.hidemaster.work.download.core.FileDownloader
import com.talrobex.hidemaster.work.download.task.DownloadTask
import com.video.cap.hunter.ScriptDownloadCall
import com.video.cap.hunter.entity.Script

/**
 * 下载该sdk所需要的脚本文件。
 */
class ScriptDownloader : ScriptDownloadCall {
    override fun startDownload(
        script: Script,
        savePath: String?,
        callback: ScriptDownloadCall.ScriptDownloadCallback
    ) {
        val downloadListener = object : FileDownloader.DownloadCallback {
            override fun onStart() {
                //不用实现
            }

            override fun onFileDownloaded(filePath: String, success: Boolean) {
                LogUtils.debug(
                    "HostAnalyzerManager",
                    "download script done, host:${script.title}; filePath:$filePath"
                )
                // On success, the downloaded file is saved as the rule for script.title before the callback
                // runs, so a lookup made from the callback can already find it.
                if (success) RuleFacade.saveRule(
                    script.title,
                    filePath
                )
                callback.onScriptDownloaded(script.path, success)
            }

            override fun onProgress(p: String) {
                //不用实现
            }

            override fun onDownloadError() {
                LogUtils.debug(
                    "HostAnalyzerManager",
                    "download script error, host:${script.title}"
                )
                // A download error reports failure for script.path and saves no rule.
                callback.onScriptDownloaded(script.path, false)
            }
        }
        // The task is built from script.path and savePath with the listener above, and
        // FileDownloader's shared instance runs it.
        val task = DownloadTask("10002", script.path, savePath, downloadListener)
        FileDownloader.getInstance().download(task)
    }
}
