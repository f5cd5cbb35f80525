/*
 * Shows a progress dialog while the selected files are moved into a folder and keeps it up for a
 * minimum time before reporting success. The dialog's callback starts the service through
 * SelectHideFileDialog.startIntentService, and the service's boolean result picks the path. On
 * false the dialog is dismissed at once. On true a runnable dismisses it, runs the caller's
 * callback, shows a toast and shows an interstitial ad. The dialog is kept in one object-wide
 * field that each call overwrites, so both paths dismiss whichever dialog the field currently
 * holds.
 */
package com.talrobex.hidemaster.rebuild.hidefile

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.talrobex.hide.FileStorage
import com.talrobex.hide.file.HideFile
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ads.AdIds
import com.talrobex.hidemaster.ads.AdManager
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialogManager
import com.talrobex.hidemaster.ui.activity.operation.dialog.ProgressCountDialog
import com.talrobex.hidemaster.ui.activity.operation.dialog.SelectHideFileDialog
import com.talrobex.hidemaster.util.ToastUtils
import com.talrobex.hidemaster.util.analytics.StatisticsManager

object DialogHelper {

    /**
     * Minimum time in milliseconds, compared against SystemClock.elapsedRealtime differences, that
     * the progress dialog stays up before the success path runs.
     */
    const val PROGRESS_LEAST_DURATION = 800
    /**
     * Written right after the dialog is created, and reset to null on both the failure and the
     * success path.
     */
    @SuppressLint("StaticFieldLeak")
    private var hideProgressDialog: ProgressCountDialog? = null

    @JvmStatic
    fun showHideProgressDialog(
        context: Context,
        isTakePhoto: Boolean,
        actionType: String,
        selectItemInoList: List<HideFile>,
        dirPath: String,
        onActionSuccess: () -> Unit
    ) {
        // The minimum duration is counted from this call, not from when the service is started.
        val startTime = SystemClock.elapsedRealtime()
        // Runs the caller's callback before the toast and the ad, so the caller's state is updated
        // while the dialog is already gone.
        val runnable = Runnable {
            BaseCommonDialogManager.safetyDismissDialog(context, hideProgressDialog)
            hideProgressDialog = null
            onActionSuccess.invoke()

            ToastUtils.showToastSafely(
                context.getString(
                    R.string.hide_file_succeed,
                    "${selectItemInoList.size}",
                    FileStorage.getDisplayName(dirPath)
                )
            )
            //展示插屏广告
            AdManager.getInstance()
                .showInsertAd(context, AdIds.AdSceneKeys.operateFileInsert)
        }
        val progressCountDialog =
            ProgressCountDialog(
                context,
                isTakePhoto,
                actionType,
                selectItemInoList.size
            ) {
                // Forwards the value the dialog hands to its callback, together with the target
                // path, action type and file list.
                SelectHideFileDialog.startIntentService(
                    context,
                    dirPath,
                    actionType,
                    it,
                    selectItemInoList
                ) {
                    //error
                    if (!it) {
                        BaseCommonDialogManager.safetyDismissDialog(context, hideProgressDialog)
                        hideProgressDialog = null
                    } else {
                        // For example, a success reported after 300 ms posts the runnable with a
                        // 500 ms delay, while one reported after 1200 ms runs it at once.
                        val executionTime = SystemClock.elapsedRealtime() - startTime
                        if (executionTime > PROGRESS_LEAST_DURATION) {
                            runnable.run()
                        } else {
                            // Posting to the main looper makes the delayed runnable touch the
                            // dialog and the UI on the main thread.
                            Handler(Looper.getMainLooper()).postDelayed(
                                runnable,
                                PROGRESS_LEAST_DURATION - executionTime
                            )
                        }
                    }
                }
            }
        hideProgressDialog = progressCountDialog
        BaseCommonDialogManager.safetyShowDialog(context, progressCountDialog)
        // The analytics event fires as soon as the dialog is shown and carries the action type and
        // the file count.
        StatisticsManager.getInstance().sendWithExpands(
            "import",
            "import_move_show",
            arrayOf(actionType, "${selectItemInoList.size}"),
            false
        )
    }
}
