/*
 * Checks and requests external storage and camera access. Below Android R, storage access means
 * the runtime WRITE_EXTERNAL_STORAGE permission; from R on, it means all-files access as reported
 * by Environment.isExternalStorageManager. checkWritePermissions is the single storage check, and
 * the other storage queries delegate to it. checkWritePermission hands the request to a headless
 * PermissionFragment, added once per activity class, while requestWritePermissions asks directly.
 * The three dialog methods show the same prompt leading to the app's permission settings, then log
 * a statistics event and set a LocalSettings flag.
 */
package com.talrobex.hidemaster.util

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import base.lib.common.permission.settings.AppSettingsHelper
import com.talrobex.framework.utils.LogUtils.Logger
import com.talrobex.framework.utils.storage.LogSwitch
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.permission.PermissionFragment
import com.talrobex.hidemaster.ui.dialog.CommonPromptDialog
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.work.data.LocalSettings
import com.talrobex.hidemaster.work.helper.UsageAccessMonitor
import com.talrobex.hidemaster.work.callback.MonitorCallback
import com.video.cap.common.CallResult

object RequestPermissionsUtils {
    /**
     * Points at the object itself, exposed as a static field so Java callers can write
     * RequestPermissionsUtils.instance.
     */
    @JvmField
    val instance = this

    /** Storage access as the browser and hide presenters ask for it. */
    object StoragePermission {
        @JvmStatic
        fun hasPermission(context: Context): Boolean = checkWritePermissions(context)
    }


    /**
     * Returns true only when storage access is already held. Otherwise it may start a request and
     * returns false, so any later outcome must come through the callback given to the fragment.
     */
    @JvmStatic
    fun checkWritePermission(activity: FragmentActivity, permissionCallback: PermissionFragment.PermissionCallback?): Boolean {
        val hasWritePermission = checkWritePermissions(activity)
        if (!hasWritePermission) {
            Logger.d("PermissionFragment", "hasWritePermission=$hasWritePermission  activity=${activity::class.java.simpleName}")
            val tag = "PermissionFragment"
            // Gives one tag per activity class, e.g. MainActivity yields
            // "MainActivityPermissionFragment". If a fragment with that tag is already attached,
            // nothing is added and the new callback is not registered.
            val tagAct = "${activity::class.java.simpleName}$tag"
            if (activity.supportFragmentManager.findFragmentByTag(tagAct) == null) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                val permissionFragment = PermissionFragment.newInstance()
                permissionCallback?.let {
                    permissionFragment.addCallback(activity, it)
                }
                // The fragment has no container view; it is found again only by this tag.
                transaction.add(permissionFragment, tagAct).commit()
            }
            return false
        }
        return true
    }

    fun requestWritePermissions(activity: Activity, requestCode: Int): Boolean {
        // On R and later, the runtime storage permission is ignored and only all-files access
        // counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val isStorageManager = Environment.isExternalStorageManager()
            if (!isStorageManager) {
                LogSwitch.requestManageStorage(activity, requestCode)
                // On success, the monitor closes whatever activity this one started with
                // requestCode, bringing the user back from the settings screen. Failure is
                // ignored.
                UsageAccessMonitor().start(object : MonitorCallback {
                    override fun success() {
                        activity.finishActivity(requestCode)
                    }

                    override fun fail() {
                        // nothing
                    }
                })
            }
            // Reports the state read before the request, so this is false even if the user grants
            // access afterwards.
            return isStorageManager
        } else {
            return if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                true
            } else {
                // The user's answer arrives in the activity's onRequestPermissionsResult under
                // requestCode.
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
                false
            }
        }
    }

    /**
     * Shows a cancelable prompt with no result callback. Confirming opens the app's permission
     * settings.
     */
    fun openWriteCameraPermissionDialog(context: Context) {
        CommonPromptDialog.Builder(context)
            .setTitle(context.getString(R.string.permission_prompt))
            .setMessage(context.getString(R.string.necessary_permission_desc))
            .setConfirmText(context.getString(R.string.permission_permit), DialogInterface.OnClickListener { dialog, _ ->
                AppSettingsHelper.openPermissionSettings(context)
                dialog.dismiss()
            })
            .setCancelText(context.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ ->
                dialog.cancel()
            })
            .create()
            .show()
        // The event and the flag are recorded as soon as the dialog is shown, whatever the user
        // later chooses.
        StatisticsManager.getInstance().sendNormal("dlg_action", "main_permission_show", false)
        LocalSettings.setFlagOverride(true)
    }

    fun hasStoragePermission(context: Context): Boolean = checkWritePermissions(context)

    fun isGranted(context: Context): Boolean = checkWritePermissions(context)

    /**
     * Example: on API 29 a granted WRITE_EXTERNAL_STORAGE gives true, but on API 30 the same grant
     * gives false unless all-files access is on.
     */
    fun checkWritePermissions(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } else {
            Environment.isExternalStorageManager()
        }
    }

    fun checkCameraPermissions(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true only if the camera is already granted. Otherwise it starts the system request
     * and returns false; the answer comes later with requestCode.
     */
    fun requestCameraPermissions(activity: Activity, requestCode: Int): Boolean {
        var hasPermission = false
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), requestCode)
        }
        return hasPermission
    }

    /**
     * Unlike the Context overload, this dialog cannot be cancelled from outside. The callback
     * receives true on confirm and false on cancel, and the dialog is returned so the caller can
     * dismiss it.
     */
    fun openWriteCameraPermissionDialog(context: Activity, callback: CallResult<Boolean>?): CommonPromptDialog {
        val dialog = CommonPromptDialog.Builder(context)
            .setTitle(context.getString(R.string.permission_prompt))
            .setMessage(context.getString(R.string.necessary_permission_desc))
            .setConfirmText(context.getString(R.string.permission_permit), DialogInterface.OnClickListener { dialog, _ ->
                AppSettingsHelper.openPermissionSettings(context)
                dialog.dismiss()
                callback?.onResult(true)
            })
            .setCancelText(context.getString(R.string.dialog_cancel), DialogInterface.OnClickListener { dialog, _ ->
                dialog.cancel()
                callback?.onResult(false)
            })
            .create()
        // Blocks the back key and outside taps, so the callback fires only from the two buttons.
        dialog.setCancelable(false)
        dialog.show()
        StatisticsManager.getInstance().sendNormal("dlg_action", "main_permission_show", false)
        LocalSettings.setFlagOverride(true)
        return dialog
    }

    /**
     * Same prompt and callback rules as the Activity overload, but it takes any Context and the
     * callback may be omitted.
     */
    fun showStorePermissionAlertDialog(context: Context, callback: CallResult<Boolean>? = null): Dialog {
        val dialog = CommonPromptDialog.Builder(context)
            .setTitle(context.getString(R.string.permission_prompt))
            .setMessage(context.getString(R.string.necessary_permission_desc))
            .setConfirmText(context.getString(R.string.permission_permit), DialogInterface.OnClickListener { dialog, _ ->
                AppSettingsHelper.openPermissionSettings(context)
                dialog.dismiss()
                callback?.onResult(true)
            })
            .setCancelText(context.getString(R.string.dialog_cancel), DialogInterface.OnClickListener { dialog, _ ->
                dialog.cancel()
                callback?.onResult(false)
            })
            .create()
        dialog.setCancelable(false)
        dialog.show()
        StatisticsManager.getInstance().sendNormal("dlg_action", "main_permission_show", false)
        LocalSettings.setFlagOverride(true)
        return dialog
    }


}
