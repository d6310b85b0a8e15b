package com.fensanix.features.verification.legacy

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.fensanix.features.verification.api.Tracker
import com.fensanix.puffin.R

/**
 * This class shows a dialog where external storage permissions can be explained
 *
 * Use it as follows:
 *  1. create a StoragePermissionHelper with the default or your custom parameters
 *  2. call [requestPermission] method if you want to request permission explicitly
 *
 * For matching your custom parameters your activity must implement: onRequestPermissionsResult
 * delegating as follows:
 *
 * <code>
 *  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
 *      permissionHelper.respondPermission(permissions, grantResults)
 *  }
 * </code>
 */
class StoragePermissionHelper(
    val activity: Activity,
    val accepted: () -> Unit = {},
    val denied: () -> Unit = {}
) {

    companion object {
        const val PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE
        /**
         * Request code 2, distinct from the camera helper's 3. respondPermission does not check
         * it.
         */
        const val REQUEST_STORAGE_PERMISSION = 2
    }

    // Reads the current grant on every call; nothing is cached, so a grant or revoke made in
    // settings is seen next time.
    fun hasPermission() = ContextCompat.checkSelfPermission(
        activity,
        PERMISSION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Request permissions if not provided, otherwise go ahead immediately
     */
    fun requestPermission() {
        when {
            // The rationale dialog appears only when the platform reports an earlier denial;
            // otherwise the system prompt is shown directly.
            !hasPermission() ->
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION)) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.verification_permissions_denied_title)
                        .setMessage(R.string.verification_permissions_storage_rationale)
                        .setPositiveButton(R.string.common_retry) { _, _ ->
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf(PERMISSION),
                                REQUEST_STORAGE_PERMISSION
                            )
                        }
                        .setNegativeButton(R.string.generic_cancel) { _, _ ->
                            Tracker.tracker.storagePermissionStatus(activity, false)
                            // Only Cancel records a tracked denial. Retry re-requests, and that
                            // result arrives through respondPermission.
                            denied()
                        }
                        .show()
                } else
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(PERMISSION),
                        REQUEST_STORAGE_PERMISSION
                    )
            else -> accepted()
        }
    }

    /**
     * Respond to permissions request
     */
    fun respondPermission(permissions: Array<out String>, grantResults: IntArray) =
        permissions.forEachIndexed { index, permission ->
            if (permission == PERMISSION && index < grantResults.size)
                // The index guard skips entries with no matching result. An empty grantResults
                // array, as after an interrupted request, calls neither callback.
                when (grantResults[index]) {
                    PackageManager.PERMISSION_GRANTED -> accepted()
                    else -> denied()
                }
        }
}
