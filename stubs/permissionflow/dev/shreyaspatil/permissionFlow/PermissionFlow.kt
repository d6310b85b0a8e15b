// Stand-in for the Permission Flow library (dev.shreyaspatil.permissionFlow): a small working replacement with only the members this app calls.
package dev.shreyaspatil.permissionFlow

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * Observable runtime-permission states. Each state is read with ContextCompat.checkSelfPermission
 * when first asked for, again whenever an activity of the app resumes (the user may have changed
 * it in the system settings), and after a request made through
 * [dev.shreyaspatil.permissionFlow.utils.registerForPermissionFlowRequestsResult].
 */
class PermissionFlow private constructor() {

    private val states = ConcurrentHashMap<String, MutableStateFlow<PermissionState>>()

    @Volatile
    private var context: Context? = null

    fun getPermissionState(permission: String): StateFlow<PermissionState> =
        states.getOrPut(permission) { MutableStateFlow(readState(permission, activity = null, previous = null)) }
            .asStateFlow()

    /**
     * Reads [permissions] again. With an [activity] the rationale answer is read too; without one
     * the last known answer is kept (and cleared once the permission is granted).
     */
    internal fun refresh(permissions: Collection<String>, activity: Activity?) {
        permissions.forEach { permission ->
            val flow = states[permission]
            if (flow == null) {
                states[permission] = MutableStateFlow(readState(permission, activity, previous = null))
            } else {
                flow.value = readState(permission, activity, flow.value)
            }
        }
    }

    private fun readState(permission: String, activity: Activity?, previous: PermissionState?): PermissionState {
        val context = checkNotNull(activity ?: context) { "PermissionFlow.init(context) has not been called" }
        val granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        val rationale = when {
            granted -> false
            activity != null -> ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
            else -> previous?.isRationaleRequired
        }
        return PermissionState(permission, granted, rationale)
    }

    @Synchronized
    private fun attach(context: Context) {
        if (this.context != null) return
        val appContext = context.applicationContext ?: context
        this.context = appContext
        (appContext as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = refresh(states.keys.toList(), activity = null)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    companion object {
        private val instance = PermissionFlow()

        /** Must be called once, with any context of the app, before states are asked for. */
        fun init(context: Context) = instance.attach(context)

        fun getInstance(): PermissionFlow = instance
    }
}
