package com.fensanix.mapping.ui.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.annotation.IntDef
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.fensanix.framework.R
import com.fensanix.mapping.ui.util.GpsUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

@Deprecated("Replaced by [LocationRepository]")
class GpsHelper {
    companion object {
        const val REQUEST_PERMISSION = 24

        /**
         * The app is currently receiving GPS updates
         */
        const val CONNECTED = 0

        /**
         * The app is not receiving GPS updates but they can be enabled
         */
        const val DISCONNECTED = 1

        /**
         * The app is not receiving GPS updates as it is disabled in system settings
         */
        const val DISABLED = 2

        /**
         * The app is not receiving GPS updates but they can be requested
         */
        const val PERMISSION = 3

        /**
         * The app is not receiving GPS updates but they can be re-enabled in system settings
         */
        const val BLOCKED = 4

        /**
         * The app is not receiving GPS updates due to unknown culprit
         */
        const val UNKNOWN = 5

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            CONNECTED, DISCONNECTED, DISABLED, PERMISSION, BLOCKED, UNKNOWN,
        )
        annotation class Status
    }

    private var provider: FusedLocationProviderClient? = null

    private var activity: Context? = null

    private var locationCallback: (LatLng, live: Boolean) -> Unit = { _, _ -> }

    private var isListening = false

    private val callback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the first fix of a batch is reported; a batch with no locations is dropped.
            val first = locationResult.locations?.firstOrNull() ?: return
            // Fixes from the update stream are passed with live = true, and the cached fix in
            // listen() with false.
            locationCallback(LatLng(first.latitude, first.longitude), true)
        }
    }

    fun connect(activity: Context, listen: Boolean = true, locationListener: (LatLng, live: Boolean) -> Unit) {
        this.activity = activity
        this.locationCallback = locationListener
        this.provider = LocationServices.getFusedLocationProviderClient(activity)
        // Updates start here only if permission is already held. Otherwise the caller goes through
        // requestPermission() and permissionResult().
        if (GpsUtils.hasLocationPermission(activity) && listen) {
            listen()
        }
    }

    fun disconnect() {
        stopListening()
    }

    @SuppressLint("MissingPermission")
    fun listen() {
        // The last known location can succeed with null, and then no callback is made.
        provider?.lastLocation?.addOnSuccessListener {
            it?.also { locationCallback(LatLng(it.latitude, it.longitude), false) }
        }
        listenForUpdates()
    }

    fun stopListening() {
        isListening = false
        provider?.removeLocationUpdates(callback)
    }

    @Status
    fun getStatus(context: Context? = activity) = context?.let { GpsUtils.getGpsState(it) }?.let { state ->
        when (state) {
            // CONNECTED comes from the isListening flag, not from whether fixes are actually
            // arriving.
            GpsUtils.GpsState.PermissionOnGpsOn -> if(isListening) CONNECTED else DISCONNECTED
            GpsUtils.GpsState.PermissionOnGpsOff -> DISABLED
            GpsUtils.GpsState.PermissionOffOpenSettings -> BLOCKED
            GpsUtils.GpsState.PermissionOffCanPrompt -> PERMISSION
            else -> UNKNOWN
        }
    } ?: UNKNOWN

    /**
     * Reads the task result directly, which throws if the task has not completed yet.
     */
    fun getLastLocation() = provider?.lastLocation?.result
    /**
     * The callback is never invoked when no last location is cached.
     */
    fun getLastLocation(callback: (LatLng) -> Unit) {
        provider?.lastLocation?.addOnSuccessListener{
            it?.also { callback(LatLng(it.latitude, it.longitude)) }
        }
    }

    @SuppressLint("MissingPermission")
    private fun listenForUpdates() {
        // Removing first leaves a single registration of callback, even when this runs again from
        // permissionResult().
        provider?.removeLocationUpdates(callback)
        isListening = true
        provider?.run{
            val request = LocationRequest.create().apply {
                // Asks for an update every 10 s, at most every 5 s, and only after moving at least
                // 5 metres.
                interval = 10000
                fastestInterval = 5000
                smallestDisplacement = 5F

                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            // Results come in on the main looper, so locationCallback runs on the UI thread.
            requestLocationUpdates(request, callback, Looper.getMainLooper())
        }
    }

    /**
     * This throws unless connect was given an Activity.
     */
    fun requestPermission() {
        ActivityCompat.requestPermissions(
            activity as Activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_PERMISSION
        )
    }

    /**
     * The outcome is read from the current system GPS state. It returns true, and starts updates,
     * only when permission is granted and GPS is on.
     */
    fun permissionResult(permissions: Array<out String>, grantResults: IntArray): Boolean {
        return  when (activity?.let { GpsUtils.getGpsState(it) }) {
            GpsUtils.GpsState.PermissionOnGpsOn -> {
                listenForUpdates()
                true
            }
            else -> false
        }
    }

    fun showDisabledDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.dialog_notification_alert_gps_off)
            .setPositiveButton(R.string.location_prompt_settings) { _, _ ->
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(R.string.location_prompt_close, null)
            .show()
    }

}
