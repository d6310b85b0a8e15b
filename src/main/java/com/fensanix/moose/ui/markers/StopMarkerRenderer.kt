package com.fensanix.moose.ui.markers

import android.util.LruCache
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.network.stops.Bearing
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.models.MapInfo
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.resolveDrawableRes
import com.fensanix.moose.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Marker renderer for bus stops.
 *
 * Note: We cache the rendered [BitmapDescriptor] (in an LRU cache) for each drawable resource,
 * i.e. for each {typeOfStop,state,bearing} combination, so markers sharing an icon reuse it.
 */
@FeatureScope
class StopMarkerRenderer @Inject constructor() {

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /** We optimise the rendering (in [BitmapDescriptor]) of the marker for each {typeOfStop,bearing} combination. */
    private val imageCache = LruCache<Int, BitmapDescriptor>(25)
    /**
     * Keyed by marker id and holding the drawable resource last applied to that marker, so an
     * unchanged icon is not set again.
     */
    private val markerRes = HashMap<String, Int>()

    /**
     * - [marker] marker to update
     * - [info] marker info used to draw
     */
    suspend fun renderMarker(marker: Marker, info: MapInfo<Stop>) {
        // A marker without an item is left unchanged.
        val stop = info.item ?: return
        val iconRes = withContext(dispatcher) {
            ensureActive()
            // An explicit item bearing takes precedence over the stop's bearing adjusted for map
            // rotation.
            val bearing = info.itemBearing ?: normaliseBearing(stop.bearing, info.bearing)
            val resId = stopBackgroundDrawable(stop.stopType, selected = info.selected, favourite = info.favourite, bearing)
            // isNew forces a fresh descriptor even when one is cached. A resource evicted from the
            // 25-entry cache is also reloaded here.
            if (imageCache[resId] == null || info.isNew) {
                imageCache.put(resId, BitmapDescriptorFactory.fromResource(resId))
            }
            resId
        }

        withContext(DispatcherDelegate.main) {
            // The tag check and a fresh isActive check run on the main thread, because the job may
            // be cancelled while switching dispatchers.
            if (marker.tag != null && isActive) {
                // Optimisation: avoids rendering same marker multiple times (i.e. only redraw markers which need redrawing)
                val resId = markerRes.getOrElse(marker.id) { -1 }
                // A result of -1 means no icon has been recorded for this marker yet.
                if (resId != iconRes || resId == -1) {
                    marker.setIcon(imageCache[iconRes])
                    markerRes[marker.id] = iconRes
                }
            }
        }
    }

    /**
     * Calculate the bearing relative to the [mapBearing].
     * We do this simply (and efficiently) by summing rotations:
     * eg. Bearing(pointing south) == +180
     *     mapBearing == +90
     *     return (180-90) == +90
     */
    private fun normaliseBearing(stopBearing: Bearing, mapBearing: Float): Bearing {
        // Special case: no rotation to apply when the bearing isn't set
        if (stopBearing == Bearing.NotSet) return stopBearing

        // Adding (360 - mapBearing) instead of subtracting keeps the sum non-negative for map
        // bearings in 0..360. For example, a stop at 90 on a map at 30 gives 420, which wraps to
        // 60.
        var rotation = stopBearing.degree + (360 - mapBearing)
        // Handle case over 360
        while (rotation >= 360) {
            rotation -= 360
        }

        return Bearing.getBearing(rotation)
    }

    fun stopBackgroundDrawable(
        stopType: TransportMode = TransportMode.Bus,
        selected: Boolean = false,
        favourite: Boolean = false,
        bearing: Bearing? = null
    ): Int {
        val fav =  if (favourite) "favourite" else ""
        val sel =  if (selected) "selected" else "unselected"
        val stp =  when(stopType) {
            TransportMode.Coach, TransportMode.Bus -> "bus"
            TransportMode.Subway, TransportMode.Rail, TransportMode.Tram -> "rail"
            TransportMode.Ferry -> "ferry"
            else -> "default"
        }
        // Ferry and default stops have no bearing variant. A null bearing is dropped by
        // listOfNotNull.
        val bea =  when(stp) {
            "bus", "rail" -> bearing?.bearing
            else -> ""
        }

        // Favourite icons don't include the stop type
        val names = listOfNotNull(if (favourite) null else stp, fav, sel, bea).filter { it.isNotEmpty() }.joinToString("_")
        // Falls back when no drawable matches the built name. For example, an unselected ferry
        // looks up "ferry_unselected".
        return names.resolveDrawableRes() ?: if (selected) R.drawable.default_selected else R.drawable.pin_blue
    }
}
