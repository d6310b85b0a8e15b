// Stand-in for the GeoGson library (net.callumtaylor.geojson): a small working replacement with only the members this app calls.

package net.callumtaylor.geojson

import java.util.Objects

/** A GeoJSON Point. Like GeoJSON itself, it takes longitude before latitude. */
class Point(longitude: Double, latitude: Double) : GeoJsonObject() {
    var coordinates: LngLatAlt = LngLatAlt(longitude, latitude)

    override fun equals(other: Any?): Boolean =
        other is Point && other.coordinates == coordinates && other.properties == properties

    override fun hashCode(): Int = Objects.hash(coordinates, properties)

    override fun toString(): String = "Point($coordinates)"
}
