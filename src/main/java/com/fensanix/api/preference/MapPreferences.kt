/*
 * Singleton holder for map screen toggles kept in a private SharedPreferences file. Each property
 * reads its key with a fixed default and writes through the androidx edit extension, which applies
 * changes asynchronously. Every toggle starts off except bike share, which defaults to on. Values
 * persist until overwritten or until clear wipes them.
 */
package com.fensanix.api.preference

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MapPreferences @Inject constructor(val context: Context) {

    /**
     * Opened eagerly at construction, unlike the lazily opened files in the other preference
     * classes.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("com.wearebase.moose.mooseui.map_preferences", MODE_PRIVATE)

    /**
     * After clearing, bike share reads as enabled again and every other toggle reads as disabled.
     */
    fun clear() = preferences.edit {
        clear()
    }

    var isBannerZoomCollapsed: Boolean
        get() = preferences.getBoolean(BANNER_ZOOM_COLLAPSED, false)
        set(value) = preferences.edit {
            putBoolean(BANNER_ZOOM_COLLAPSED, value)
        }

    var isMockLocationEnabled: Boolean
        get() = preferences.getBoolean(MOCK_LOCATION_TRACKING, false)
        set(value) = preferences.edit {
            putBoolean(MOCK_LOCATION_TRACKING, value)
        }

    var isLiveBusesEnabled: Boolean
        get() = preferences.getBoolean(LIVE_BUSES, false)
        set(value) = preferences.edit {
            putBoolean(LIVE_BUSES, value)
        }

    var isBikeShareEnabled: Boolean
        get() = preferences.getBoolean(BIKE_SHARE, true)
        set(value) = preferences.edit {
            putBoolean(BIKE_SHARE, value)
        }

    var isTrackingEnabled: Boolean
        get() = preferences.getBoolean(LOCATION_TRACKING, false)
        set(value) = preferences.edit {
            putBoolean(LOCATION_TRACKING, value)
        }

    /**
     * Stored key strings must stay stable; renaming one silently resets users to the default.
     */
    companion object {
        private const val MOCK_LOCATION_TRACKING = "MOCK_LOCATION_TRACKING"
        private const val LIVE_BUSES = "LIVE_BUSES"
        private const val LOCATION_TRACKING = "LOCATION_TRACKING"
        private const val BANNER_ZOOM_COLLAPSED = "BANNER_ZOOM_COLLAPSED"
        /**
         * The stored key differs from the constant's name, so only the string value matters for
         * existing data.
         */
        private const val BIKE_SHARE = "BIKE_SHARING"
    }
}
