package com.fensanix.mapping.api.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fensanix.api.features.common.Operator
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Map settings that come from the operator: where maps open when there's nothing better to show.
 */
@Singleton
class MappingPreferences @Inject constructor(context: Context) {

    /**
     * Opened on first use, not at injection.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.wearebase.moose.mooseui.$PREFERENCES_FILE", Context.MODE_PRIVATE)
    }

    /**
     * The operator's centre, or (0,0) until an operator with a point centre was stored. Doubles are
     * kept as their raw bits, so the stored position is exact.
     */
    val center: LatLng
        @JvmName("storedCenter") get() = getCenter()

    fun getCenter(): LatLng {
        if (!preferences.contains(CENTER_LATITUDE) || !preferences.contains(CENTER_LONGITUDE)) {
            return LatLng(0.0, 0.0)
        }
        return LatLng(
            Double.fromBits(preferences.getLong(CENTER_LATITUDE, 0L)),
            Double.fromBits(preferences.getLong(CENTER_LONGITUDE, 0L)),
        )
    }

    /**
     * Keeps the operator's centre. An operator whose centre isn't a point leaves the stored one.
     */
    fun updateFrom(operator: Operator) {
        val centre = operator.getCenterLocation() ?: return
        preferences.edit {
            putLong(CENTER_LATITUDE, centre.latitude.toRawBits())
            putLong(CENTER_LONGITUDE, centre.longitude.toRawBits())
        }
    }

    /**
     * Forgets the stored centre, so the default one is used until the operator is loaded again.
     */
    fun clear() = preferences.edit {
        clear()
    }

    companion object {
        private const val PREFERENCES_FILE = "mapping_preferences"
        private const val CENTER_LATITUDE = "center_latitude"
        private const val CENTER_LONGITUDE = "center_longitude"
    }
}
