/*
 * Sorts the device's location readiness into a GpsState and can open the app's system settings
 * screen. getGpsState checks first that the location hardware feature exists, then checks
 * fine-location permission, and then checks whether a location provider is on. Without permission,
 * it uses the stored prompted flag and the rationale check to decide between prompting again and
 * sending the user to settings.
 */
package com.fensanix.mapping.ui.util

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fensanix.framework.framework

object GpsUtils {

    enum class GpsState {
        PermissionOnGpsOn,
        PermissionOnGpsOff,
        PermissionOffCanPrompt,
        PermissionOffOpenSettings,
        Unavailable,
    }

    fun getGpsState(context: Context): GpsState {

        val prefs = framework().locationPrefs()

        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION))
            return GpsState.Unavailable

        return if (hasLocationPermission(context)) {

            if (isGpsTurnedOn(context))
                GpsState.PermissionOnGpsOn
            else
                GpsState.PermissionOnGpsOff

        } else if (!prefs.wasUserPrompted() || shouldShowRationale(context)) {

            // Without permission, prompting stays possible until the stored prompted flag is set,
            // and after that only while the rationale check returns true.
            GpsState.PermissionOffCanPrompt

        } else {
            // The user was already prompted and no rationale applies, so the only route left is
            // the app's settings page.
            GpsState.PermissionOffOpenSettings
        }
    }


    fun shouldShowRationale(context: Context): Boolean {

        // A non-Activity context cannot query the rationale, so this returns true, which makes
        // getGpsState report PermissionOffCanPrompt.
        if (context !is Activity) return true

        return ActivityCompat.shouldShowRequestPermissionRationale(context, permission.ACCESS_FINE_LOCATION)
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }


    fun isGpsTurnedOn(context: Context): Boolean {
        // A missing or non-LocationManager service is treated as location being off.
        val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        // Either provider counts, so a network-only location mode still gives PermissionOnGpsOn.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun openSettings(context: Context) {

        context.apply {

            val intent = Intent()
                .apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.parse("package:$packageName")
                    // NEW_TASK lets a non-Activity context start this activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }

            startActivity(intent)
        }
    }
}
