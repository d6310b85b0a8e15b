// Stand-in for the GeoGson library (net.callumtaylor.geojson): a small working replacement with only the members this app calls.

package net.callumtaylor.geojson

import java.io.Serializable

/** A GeoJSON position: longitude first, then latitude; an altitude of NaN means none. */
data class LngLatAlt(
    val longitude: Double,
    val latitude: Double,
    val altitude: Double = Double.NaN,
) : Serializable
