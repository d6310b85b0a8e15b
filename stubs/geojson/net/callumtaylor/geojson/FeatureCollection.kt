// Stand-in for the GeoGson library (net.callumtaylor.geojson): a small working replacement with only the members this app calls.

package net.callumtaylor.geojson

import java.util.Objects

/** A GeoJSON FeatureCollection: its features in order. */
class FeatureCollection : GeoJsonObject() {
    var features: MutableList<Feature> = ArrayList()

    fun addFeature(feature: Feature) {
        features.add(feature)
    }

    override fun equals(other: Any?): Boolean =
        other is FeatureCollection && other.features == features && other.properties == properties

    override fun hashCode(): Int = Objects.hash(features, properties)

    override fun toString(): String = "FeatureCollection($features)"
}
