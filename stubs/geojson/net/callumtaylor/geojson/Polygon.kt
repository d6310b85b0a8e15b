// Stand-in for the GeoGson library (net.callumtaylor.geojson): a small working replacement with only the members this app calls.

package net.callumtaylor.geojson

import java.util.Objects

/** A GeoJSON Polygon: the exterior ring first, then any holes; each ring is a list of positions. */
class Polygon : GeoJsonObject() {
    var coordinates: MutableList<MutableList<LngLatAlt>> = ArrayList()

    override fun equals(other: Any?): Boolean =
        other is Polygon && other.coordinates == coordinates && other.properties == properties

    override fun hashCode(): Int = Objects.hash(coordinates, properties)

    override fun toString(): String = "Polygon($coordinates)"
}
