// Stand-in for the GeoGson library (net.callumtaylor.geojson): a small working replacement with only the members this app calls.

package net.callumtaylor.geojson

import java.io.Serializable

/**
 * Base of every GeoJSON object. A plain instance (not a subclass) has no GeoJSON type: it stands
 * for a missing geometry or a type this replacement does not model, and is written as null.
 * Property values keep the types they were read with (numbers as Double, objects as maps, and
 * JSON nulls as null).
 */
open class GeoJsonObject : Serializable {
    var properties: HashMap<String, Any>? = null

    override fun equals(other: Any?): Boolean =
        other is GeoJsonObject && other.javaClass == javaClass && other.properties == properties

    override fun hashCode(): Int = properties.hashCode()
}
