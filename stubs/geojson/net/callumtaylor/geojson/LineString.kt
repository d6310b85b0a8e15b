// Stand-in for the GeoGson library (net.callumtaylor.geojson): a small working replacement with only the members this app calls.

package net.callumtaylor.geojson

import java.util.Objects

/** A GeoJSON LineString: positions in order. */
class LineString(vararg coordinates: LngLatAlt) : GeoJsonObject() {
    var coordinates: MutableList<LngLatAlt> = coordinates.toCollection(ArrayList())

    override fun equals(other: Any?): Boolean =
        other is LineString && other.coordinates == coordinates && other.properties == properties

    override fun hashCode(): Int = Objects.hash(coordinates, properties)

    override fun toString(): String = "LineString($coordinates)"
}
