// Stand-in for the GeoGson library (net.callumtaylor.geojson): a small working replacement with only the members this app calls.

package net.callumtaylor.geojson

import java.util.Objects

/** A GeoJSON MultiLineString: one list of positions per line. */
class MultiLineString : GeoJsonObject() {
    var coordinates: MutableList<MutableList<LngLatAlt>> = ArrayList()

    override fun equals(other: Any?): Boolean =
        other is MultiLineString && other.coordinates == coordinates && other.properties == properties

    override fun hashCode(): Int = Objects.hash(coordinates, properties)

    override fun toString(): String = "MultiLineString($coordinates)"
}
