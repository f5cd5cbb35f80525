/*
 * Sets up HostAnalyzer with this package's rule lookup and script downloader, a context and a
 * cache folder, then calls HostAnalyzerHook.
 */
package com.talrobex.hidemaster.ui.activity.script

import android.content.Context
import com.video.cap.common.util.HostAnalyzerHook
import com.video.cap.hunter.HostAnalyzer
import java.io.File

/**
 * 用于初始化 hostAnalyzer
 */
object ScriptDownloadConfig {

    @JvmStatic
    fun init(context: Context) {
        val configBuilder = HostAnalyzer.Config.Builder()
        configBuilder.apply {
            setHostRecordFinder(HostRecordProvider())
            setScriptDownloadCall(ScriptDownloader())
            setContext(context)
            // Scripts are cached in a video_script subfolder of the context's external cache
            // directory.
            setCacheDir(File(context.externalCacheDir, "video_script").absolutePath)
        }
        HostAnalyzer.getInstance().init(configBuilder.build())
        HostAnalyzerHook.hook(false)
    }

}
