// Stand-in for the GeoGson library (net.callumtaylor.geojson): a small working replacement with only the members this app calls.

package net.callumtaylor.geojson

import java.util.Objects

/**
 * A GeoJSON Feature. A feature without a geometry holds a plain [GeoJsonObject], which matches
 * no geometry type and is written back as null.
 */
class Feature : GeoJsonObject() {
    var geometry: GeoJsonObject = GeoJsonObject()

    override fun equals(other: Any?): Boolean =
        other is Feature && other.geometry == geometry && other.properties == properties

    override fun hashCode(): Int = Objects.hash(geometry, properties)

    override fun toString(): String = "Feature(geometry=$geometry, properties=$properties)"
}
