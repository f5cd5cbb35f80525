/*
 * Requests external storage access once attached to an activity and routes the outcome to a
 * callback registered for that activity. Below Android R it asks for WRITE_EXTERNAL_STORAGE at
 * runtime if not yet granted; on R and above, when the app is not the external storage manager, it
 * calls LogSwitch.startManageStorageSettings with request code 107 and starts a
 * UsageAccessMonitor. Results arrive in onRequestPermissionsResult or onActivityResult: on success
 * the callback stored through addCallback receives the request code, otherwise MainActivity is
 * started and the host is finished 500 ms later. The callback is looked up when the result
 * arrives, so addCallback must run before then, not necessarily before attach.
 */
package com.talrobex.hidemaster.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talrobex.framework.utils.ThreadUtils
import com.talrobex.framework.utils.permission.LogSwitch
import com.talrobex.hidemaster.ui.activity.MainActivity
import com.talrobex.hidemaster.work.callback.MonitorCallback
import com.talrobex.hidemaster.work.helper.UsageAccessMonitor
import java.util.WeakHashMap

class PermissionFragment : Fragment() {

    /**
     * Keys are weakly held, so an activity dropped elsewhere does not stay reachable through this
     * map; one callback per activity, a later addCallback replaces the earlier one.
     */
    val weakPermissionCallbacks = WeakHashMap<Activity, PermissionCallback>()

    fun addCallback(activity: Activity, permissionCallback: PermissionCallback) {
        weakPermissionCallbacks[activity] = permissionCallback
        Log.e(
            PermissionFragmentConstants.TAG,
            "addCallback: $permissionCallback"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(
            PermissionFragmentConstants.TAG,
            "onActivityResult: $requestCode"
        )
        // Null when the fragment is detached or no callback was registered for the host, in which
        // case a success does nothing.
        val permissionCallback = activity?.let {
            weakPermissionCallbacks[it]
        }
        // Success is judged by asking the system whether the app now manages external storage, not
        // by resultCode or requestCode.
        if (android.os.Environment.isExternalStorageManager()) {
            permissionCallback?.onPermissionResult(requestCode)
        } else {
            activity?.let {
                Log.e(
                    PermissionFragmentConstants.TAG,
                    "onRequestPermissionsResult: 拒绝权限， 启动首页"
                )
                val intent = Intent(it, MainActivity::class.java)
                it.startActivity(intent)
                // The host is finished only after MainActivity has been launched, so the app keeps
                // a visible screen.
                ThreadUtils.postDelayed({
                    it.finish()
                }, 500)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Android R split: legacy runtime permission below it, the all-files management state from
        // R onward.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    107
                )
            }
        } else {
            if (!android.os.Environment.isExternalStorageManager()) {
                LogSwitch.startManageStorageSettings(
                    activity,
                    107
                )

                // On success it finishes any activity the host started for result with request
                // code 107.
                val usageAccessMonitor = UsageAccessMonitor()
                usageAccessMonitor.start6(object : MonitorCallback {
                    override fun success() {
                        activity?.finishActivity(107)
                    }

                    override fun onFailure() {
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.let {
            // Removing the entry here keeps a callback from being reached after this fragment is
            // gone.
            if (weakPermissionCallbacks.containsKey(it)) {
                weakPermissionCallbacks.remove(it)
            }
        }
        Log.e(PermissionFragmentConstants.TAG, "onDestroy: ")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionCallback = activity?.let {
            weakPermissionCallbacks[it]
        }
        Log.e(
            PermissionFragmentConstants.TAG,
            "onRequestPermissionsResult: $requestCode ${permissions.getOrNull(0)}    ${grantResults.getOrNull(0)} $activity  $permissionCallback"
        )
        // Only the first grant result is read; an empty array, as from a cancelled request, counts
        // as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionCallback?.onPermissionResult(requestCode)
        } else {
            activity?.let {
                Log.e(
                    PermissionFragmentConstants.TAG,
                    "onRequestPermissionsResult: 拒绝权限， 启动首页"
                )
                val intent = Intent(it, MainActivity::class.java)
                it.startActivity(intent)
                // Same denial fallback as onActivityResult, but posted as a
                // FinishActivityOnDenyRunnable instead of a lambda.
                ThreadUtils.postDelayed(FinishActivityOnDenyRunnable(it), 500)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both methods have empty defaults, so implementers override only what they need; this
     * fragment only ever calls onPermissionResult.
     */
    interface PermissionCallback {
        fun onPermissionResult(requestCode: Int) {}
        fun onActivityResult(requestCode: Int) {
            // 使用代码块提供默认实现
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PermissionFragment {
            return PermissionFragment()
        }

    }
}
