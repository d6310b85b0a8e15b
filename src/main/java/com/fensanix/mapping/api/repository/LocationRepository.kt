package com.fensanix.mapping.api.repository

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.fensanix.framework.di.AppContext
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.mapping.ui.util.GpsUtils
import com.fensanix.mapping.ui.util.asLatLng
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription

/**
 * The device's location: whether it can be had ([status]), the last known fix, and a flow of
 * [Result]s that follows permission, location services and fixes from the fused location provider.
 *
 * Listening is shared: [listen] starts updates for every collector of [locationFlow] and [close]
 * stops them for all.
 */
class LocationRepository @Inject constructor(
    @AppContext private val appContext: Context,
    private val requestType: LocationRequestType,
) {

    sealed class Result {
        /** Location permission is missing and has not been refused yet: it can be requested. */
        data object PermissionRequired : Result()

        /** The user refused the permission, and the system would still show its prompt again. */
        data object DeniedPermission : Result()

        /** The permission was refused for good: the system ignores further prompts, only the app settings can grant it. */
        data object Ignored : Result()

        /** Location services are turned off, or the device has none. */
        data object DisabledAdapter : Result()

        /** Location can be had, but no updates are being listened for. */
        data object DisabledListening : Result()

        /** Updates are being listened for. */
        data object Listening : Result()

        /** A fix, live or the last one known. */
        data class LocationUpdate(val location: Location) : Result()
    }

    private val client: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(appContext)
    }

    /**
     * Every change made here (listening started or stopped, a permission answer, a fix) is sent to
     * all collectors; the oldest undelivered ones are dropped if a collector falls behind.
     */
    private val results = MutableSharedFlow<Result>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private var listening = false
    private var lastFix: Location? = null

    private var permissionDenied = false
    private var permissionIgnored = false

    /** The activity the permission was last requested from, to ask it whether a refusal was final. */
    private var promptingActivity: WeakReference<Activity>? = null

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A batch is oldest first, so its last fix is the current position.
            val fix = result.locations.lastOrNull() ?: return
            lastFix = fix
            results.tryEmit(Result.LocationUpdate(fix))
        }
    }

    /**
     * The current state, never a [Result.LocationUpdate]: while updates are listened for it is
     * [Result.Listening].
     */
    val status: Result
        @JvmName("currentStatus") get() = getStatus()

    fun getStatus(): Result {
        if (!appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
            return Result.DisabledAdapter
        }
        if (!GpsUtils.hasLocationPermission(appContext)) {
            return when {
                permissionIgnored -> Result.Ignored
                permissionDenied -> Result.DeniedPermission
                else -> Result.PermissionRequired
            }
        }
        // A permission granted since (for example in the app settings) clears an earlier refusal.
        permissionDenied = false
        permissionIgnored = false

        return when {
            !GpsUtils.isGpsTurnedOn(appContext) -> Result.DisabledAdapter
            listening -> Result.Listening
            else -> Result.DisabledListening
        }
    }

    /**
     * The newest fix known, from this repository's updates or the provider's cache; null without
     * permission or when no fix is known yet.
     */
    val lastLocation: Result.LocationUpdate?
        @JvmName("lastKnownLocation") get() = getLastLocation()

    fun getLastLocation(): Result.LocationUpdate? {
        if (!GpsUtils.hasLocationPermission(appContext)) return null
        val cached = try {
            // The provider's task may still be running; only a finished one is read here.
            client.lastLocation.takeIf { it.isComplete && it.isSuccessful }?.result
        } catch (e: SecurityException) {
            null
        }
        return newest(lastFix, cached)?.let { Result.LocationUpdate(it) }
    }

    /**
     * Hands the newest known fix to [callback] once the provider answers. Nothing is called without
     * permission or when no fix is known.
     */
    fun getLastLocation(callback: (LatLng) -> Unit) {
        if (!GpsUtils.hasLocationPermission(appContext)) return
        try {
            client.lastLocation.addOnSuccessListener { cached ->
                newest(lastFix, cached)?.let { callback(it.asLatLng()) }
            }
        } catch (e: SecurityException) {
            // Permission was revoked after the check: no fix to give.
        }
    }

    /**
     * Emits the current [status] to the new collector, after starting updates first when [listen]
     * is true (as [listen] does). Fixes and later changes follow as they happen.
     */
    fun locationFlow(listen: Boolean = true): Flow<Result> = results.onSubscription {
        if (listen) listen() else emit(getStatus())
    }

    /**
     * Starts listening for updates when permission is granted and location services are on, and
     * reports the resulting status to the flows; the last known fix follows straight away.
     */
    fun listen() {
        when (val status = getStatus()) {
            Result.DisabledListening, Result.Listening -> startUpdates()
            else -> {
                // Updates from an earlier listen stop once location can't be had any more.
                if (listening) stopUpdates()
                results.tryEmit(status)
            }
        }
    }

    /**
     * Stops listening for updates.
     */
    fun close() {
        stopUpdates()
        results.tryEmit(getStatus())
    }

    /**
     * Asks [activity] for the location permission; its answer reaches the activity's permission
     * callback, which then calls [permissionResult].
     */
    fun requestPermission(activity: BaseActivity) {
        promptingActivity = WeakReference(activity)
        activity.permissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Reads the outcome of a permission prompt. When granted and location services are on, updates
     * start. When refused, the refusal counts as final if the prompting activity would no longer
     * show a rationale.
     *
     * @return whether the permission is granted
     */
    fun permissionResult(): Boolean {
        val granted = GpsUtils.hasLocationPermission(appContext)
        if (granted) {
            permissionDenied = false
            permissionIgnored = false
            if (GpsUtils.isGpsTurnedOn(appContext)) {
                startUpdates()
                return true
            }
        } else {
            permissionDenied = true
            permissionIgnored = promptingActivity?.get()?.let { activity ->
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            } ?: false
        }
        results.tryEmit(getStatus())
        return granted
    }

    @SuppressLint("MissingPermission")
    private fun startUpdates() {
        try {
            // Removing first keeps a single registration when listening starts again.
            client.removeLocationUpdates(callback)
            client.requestLocationUpdates(requestType.toLocationRequest(), callback, Looper.getMainLooper())
            listening = true
            results.tryEmit(Result.Listening)

            // The first live fix can take a while, so the cached one is handed over meanwhile.
            client.lastLocation.addOnSuccessListener { cached ->
                newest(lastFix, cached)?.let { fix ->
                    lastFix = fix
                    results.tryEmit(Result.LocationUpdate(fix))
                }
            }
        } catch (e: SecurityException) {
            // Permission was revoked after the check.
            stopUpdates()
            results.tryEmit(getStatus())
        }
    }

    private fun stopUpdates() {
        listening = false
        client.removeLocationUpdates(callback)
    }

    private fun newest(a: Location?, b: Location?): Location? = when {
        a == null -> b
        b == null -> a
        b.time > a.time -> b
        else -> a
    }
}
