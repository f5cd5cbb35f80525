/*
 * Uploads the app's exported log archive to a server, tagged with a feedback id. startSync puts
 * the id into an intent extra and starts the service. onStartCommand passes the intent to
 * handleIntent. If the id is present, handleIntent asks LogManager to export logs, with a
 * SendAction as the callback. When SendAction is handed an existing file, it posts a multipart
 * form holding the encoded id and the file, logs the outcome, then calls cleanup and stops the
 * service.
 */
package com.talrobex.hidemaster.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.net.http.HttpClient
import app.log.FileCallback
import app.log.LogManager
import com.video.cap.common.log.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.lang.ref.WeakReference

/**
 * @description: 用于日志的上传
 */
class SyncLogService : Service() {

    companion object {
        private const val TAG = "SyncLogService"

        private const val UPLOAD_FEEDBACK_ID = "upload_feedback_id"

        /**
         * Any exception from startService is swallowed, so the caller gets no signal that the
         * upload never began.
         */
        fun startSync(context: Context, feedbackId: String) {
            try {
                val intent = Intent(context, SyncLogService::class.java)
                intent.putExtra(UPLOAD_FEEDBACK_ID, feedbackId)
                context.startService(intent)
            } catch (e: Exception) {
                // no ops
            }

        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleIntent(intent)
        // After the process is killed, the system will not restart the service, so an interrupted
        // upload is dropped rather than retried.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null means the service can only be started, never bound.
        return null
    }

    private fun handleIntent(data: Intent?) {
        val id = data?.getStringExtra(UPLOAD_FEEDBACK_ID)
        // A null intent or a missing or empty id stops the service without exporting anything.
        if (id.isNullOrEmpty()) {
            stopSelf()
        } else {
            sendLog(id)
            stopSelf()
        }
    }

    private fun sendLog(id: String) {
        LogManager.exportLogs(SendAction(this, id))
    }

    class SendAction(service: SyncLogService, private val feedbackId: String) : FileCallback() {

        /**
         * Held weakly so the callback does not keep the service alive; if the service has been
         * collected, the final stopSelf is skipped.
         */
        private val serviceRef = WeakReference(service)

        override fun onFileReady(file: File?) {

            Logger.log(TAG, "ready to upload logs, fileId: $feedbackId ,file is exits ${file?.exists()}, file path: ${file?.absolutePath}")

            // A null or missing file skips the upload entirely, and then neither cleanup nor
            // stopSelf runs from this callback.
            file?.takeIf { file.exists() }?.let {
                val requestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("id", HttpClient.encode(feedbackId))
                    .addFormDataPart("filedata",it.name,it.asRequestBody("application/x-zip-compressed".toMediaType()))
                    .build()
                val request = Request.Builder().url(HttpClient.baseUrl("https://api.service.example") + "/api/update")
                    .post(requestBody)
                    .build()
                try {
                    // The call is synchronous on whatever thread delivers onFileReady. In OkHttp,
                    // error status codes do not throw, so they reach the success log with their
                    // code.
                    val response = HttpClient.getInstance().loggingClient.newCall(request).execute()
                    Logger.log(TAG, "upload log in service success, code is ${response?.code}, message: ${response.body?.string()}")
                } catch (e : Exception) {
                    Logger.log(TAG, "upload log in service error: ${e.message}")
                }
                // Runs after both a successful upload and a caught failure.
                cleanup()
                serviceRef.get()?.stopSelf()
            }
        }

    }
}
