/*
 * Generic, immutable bundle of one map item with its camera bearing, zoom and bounds, plus
 * selection, favourite, direction and newness flags.
 */
package com.fensanix.api.models

import com.fensanix.api.features.network.stops.Bearing
import com.google.android.gms.maps.model.LatLngBounds

data class MapInfo<ObjectType>(

        val bearing: Float = 0f,
        val zoom: Float = 0f,
        val bounds: LatLngBounds? = null,
        val item: ObjectType?=null,
        val selected : Boolean=false,
        val favourite : Boolean=false,
        val itemBearing: Bearing? = null,
        val isNew : Boolean = false
)
