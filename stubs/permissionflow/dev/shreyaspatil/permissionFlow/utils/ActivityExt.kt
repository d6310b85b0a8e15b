// Stand-in for the Permission Flow library (dev.shreyaspatil.permissionFlow): a small working replacement with only the members this app calls.
package dev.shreyaspatil.permissionFlow.utils

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import dev.shreyaspatil.permissionFlow.PermissionFlow

/**
 * Registers a launcher that requests the permissions it is given and then updates their states
 * in [PermissionFlow]. Like any activity-result registration, call it before the activity starts.
 */
fun ComponentActivity.registerForPermissionFlowRequestsResult(): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        PermissionFlow.getInstance().refresh(results.keys, activity = this)
    }
