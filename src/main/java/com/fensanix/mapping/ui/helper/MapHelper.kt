/*
 * Wraps the GoogleMap of a SupportMapFragment. connect() asks the fragment for the map, styles it
 * for night or day mode, registers itself for the loaded callback and then passes the map to the
 * caller. Once the map has loaded, buildings and indoor maps are turned off and the my-location
 * layer is enabled if location permission is held. disconnect() clears the cached map but keeps
 * the fragment, so map(callback) can request it again.
 */
package com.fensanix.mapping.ui.helper

import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import com.fensanix.framework.util.isReady
import com.fensanix.mapping.R
import com.fensanix.mapping.ui.util.GpsUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions

@Deprecated("Obsolete")
class MapHelper : GoogleMap.OnMapLoadedCallback {
    private var map: GoogleMap? = null
    var loaded = false

    private lateinit var mapFragment: SupportMapFragment

    fun connect(fragment: SupportMapFragment, connected: (GoogleMap) -> Unit){
        mapFragment = fragment
        mapFragment.getMapAsync {
            // loaded is set before onMapReady, so it is true even when a detached fragment makes
            // onMapReady return without caching the map.
            loaded = true
            onMapReady(it)
            connected(it)
        }
    }

    fun disconnect() {
        map = null
        loaded = false
    }

    fun map(): GoogleMap? {
        return map
    }

    fun map(callback: (GoogleMap) -> Unit) {
        if (map != null) {
            loaded = true
            callback(map!!)
        } else if (::mapFragment.isInitialized) {
            mapFragment.getMapAsync {
                if (mapFragment.isReady()) {
                    loaded = true
                    callback(it)
                }
            }
        }
    }

    private fun onMapReady(map: GoogleMap) {
        // Ignore if the fragment is not attached to the activity.
        if (mapFragment.activity == null) return
        try {
            // Masks the night bits of uiMode, so only UI_MODE_NIGHT_YES picks dark_map, and NO or
            // UNDEFINED picks style_json.
            val isDarkThemeOn = mapFragment.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK  == Configuration.UI_MODE_NIGHT_YES
            val success = map.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                    mapFragment.requireActivity(), if (isDarkThemeOn) R.raw.dark_map else R.raw.style_json))
            if (!success) {
                Log.e("Google map", "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("Google map", "Can't find style.", e)
        }
        map.setOnMapLoadedCallback(this)
        // Cached only here, after styling, so onMapLoaded and setMyLocationEnabled do nothing
        // until this point.
        this.map = map
    }

    override fun onMapLoaded() {
        if (map != null) {
            loaded = true
            map!!.isBuildingsEnabled = false
            map!!.isIndoorEnabled = false
            setMyLocationEnabled(true)
        }
    }

    fun setMyLocationEnabled(enable: Boolean) {
        // A non-null map implies connect() already set mapFragment, so checking map first keeps
        // the lateinit read from throwing.
        if (map != null && mapFragment.activity != null) {
            if (GpsUtils.hasLocationPermission(mapFragment.requireActivity())) {
                try {
                    map!!.isMyLocationEnabled = enable
                } catch (e: SecurityException) {
                    // Ignored
                }
            }
        }
    }
}
