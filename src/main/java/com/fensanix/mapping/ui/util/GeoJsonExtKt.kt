/*
 * Converts parsed GeoJSON objects into Google Maps utility GeoJsonFeature objects and styles them
 * from their feature properties. asGeoJsonMapFeature recurses from collections and features down
 * to geometries, wraps each geometry through featureInflater, and on Feature nodes attaches
 * polygon, line and point styles built from that feature's properties, trying "-dark" keys first
 * in dark mode. calculateBounds walks the same hierarchy and grows one shared
 * LatLngBounds.Builder. The Location helpers wrap Points and LatLngs in android Location objects,
 * using 0,0 or a distance of 0 when the receiver is null.
 */
package com.fensanix.mapping.ui.util

import android.graphics.Color
import android.location.Location

import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.dip
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.data.Geometry
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonLineString
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle
import com.google.maps.android.data.geojson.GeoJsonMultiLineString
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon
import com.google.maps.android.data.geojson.GeoJsonPoint
import com.google.maps.android.data.geojson.GeoJsonPointStyle
import com.google.maps.android.data.geojson.GeoJsonPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle

import net.callumtaylor.geojson.Feature
import net.callumtaylor.geojson.FeatureCollection
import net.callumtaylor.geojson.GeoJsonObject
import net.callumtaylor.geojson.LineString
import net.callumtaylor.geojson.LngLatAlt
import net.callumtaylor.geojson.MultiLineString
import net.callumtaylor.geojson.MultiPolygon
import net.callumtaylor.geojson.Point
import net.callumtaylor.geojson.Polygon

/**
 * The tag is the "id" property as text, or "shape-" plus the geometry's hash code when there is no
 * id. Every property value is passed through toString, so a null value is stored as the text
 * "null".
 */
private val featureInflater: (Map<String, *>, Geometry<*>) -> GeoJsonFeature = { properties, shape ->
    GeoJsonFeature(
        /* geometry = */ shape,
        /* tag = */ properties["id"]?.toString() ?: "shape-${shape.hashCode()}",
        /* properties = */ properties
            .mapValues { it.value.toString() }
            .toMutableMap()
            .let(::HashMap),
        /* boundingBox = */ null
    )
}

/**
 * Each ring keeps its order and becomes a list of LatLng, swapping GeoJSON's longitude-first order
 * into LatLng(latitude, longitude). Altitude is dropped.
 */
val polygonExtractor: (List<List<LngLatAlt>>) -> GeoJsonPolygon = {
    GeoJsonPolygon(it.map { ring -> ring.map { coord -> LatLng(coord.latitude, coord.longitude) } })
}

/**
 * Mutates and returns the given style. In dark mode "fill-dark" is tried before "fill", then
 * "#555555" is used. Opacities only count when stored as Double; any other type falls back to the
 * default because of the as? cast. Example: a fill-opacity of 0.6 gives an alpha of 153, and a
 * stroke-width of 2.0 becomes 5F. Color.parseColor throws on a string it cannot parse.
 */
private val polygonStyleApplier: (Boolean, Map<String, *>, GeoJsonPolygonStyle) -> GeoJsonPolygonStyle = { invertColorValues, properties, style ->
    val darkSuffix = if (invertColorValues) { "-dark" } else { "" }

    val color: String = properties["fill$darkSuffix"] as? String
        ?: properties["fill"] as? String
        ?: "#555555"
    val opacity: Double = (properties["fill-opacity"] as? Double
        ?: 0.6)
    style.fillColor = Color.parseColor(color).alpha((opacity * 255.0).toInt())

    val strokeOpacity: Double = (properties["stroke-opacity"] as? Double
        ?: 1.0)
    val strokeColor: String = properties["stroke$darkSuffix"] as? String
        ?: properties["stroke"] as? String
        ?: "#555555"

    style.strokeColor = Color.parseColor(strokeColor).alpha((strokeOpacity * 255.0).toInt())
    style.strokeWidth = (properties["stroke-width"] as? Double
        ?: 2.0)
        .toFloat()
        .times(2.5F) // Boost increase
    style.strokeJointType = JointType.ROUND // Make corners pretty
    if (properties["stroke-style"] == "dashed") {
        // The dash and gap lengths are passed through the framework's dip helper with the
        // application context. The pattern is only set when "stroke-style" equals "dashed".
        style.strokePattern = listOf(
            Dash(16F.dip(BaseFrameworkApplication.appContext)),
            Gap(8F.dip(BaseFrameworkApplication.appContext)),
        )
    }

    style
}

/**
 * Same coordinate swap as polygonExtractor, applied to a single list of positions.
 */
private val lineExtractor: (List<LngLatAlt>) -> GeoJsonLineString = {
    GeoJsonLineString(it.map { LatLng(it.latitude, it.longitude) })
}

/**
 * Uses the same stroke lookup and scaling as the polygon styler. Example: a stroke-width of 3.0
 * becomes 7.5F. No dash pattern or joint type is set here.
 */
private val lineStringStyleApplier: (Boolean, Map<String, *>, GeoJsonLineStringStyle) -> GeoJsonLineStringStyle = { invertColorValues, properties, style ->
    val darkSuffix = if (invertColorValues) { "-dark" } else { "" }

    val strokeOpacity: Double = (properties["stroke-opacity"] as? Double
        ?: 1.0)
    val strokeColor: String = properties["stroke$darkSuffix"] as? String
        ?: properties["stroke"] as? String
        ?: "#555555"

    style.color = Color.parseColor(strokeColor).alpha((strokeOpacity * 255.0).toInt())
    style.width = (properties["stroke-width"] as? Double
        ?: 2.0)
        .toFloat()
        .times(2.5F) // Boost increase

    style
}

/**
 * defaultMarker takes only a hue, so the colour is converted to HSV and only index 0 is used.
 * Saturation and brightness are discarded. The grey default has hue 0.
 */
private val pointStyleApplier: (Map<String, *>, GeoJsonPointStyle) -> GeoJsonPointStyle = { properties, style ->
    style.title = properties["title"] as? String

    val color = Color.parseColor(
        properties["marker-color"] as? String ?: "#7e7e7e"
    )
    style.icon = BitmapDescriptorFactory.defaultMarker(FloatArray(3).also { Color.colorToHSV(color, it) }[0])

    style
}

/**
 * Returns the distance in metres between the given location and this point. A null point returns
 * 0, the same value as two points at the same place.
 */
fun Point?.distanceTo(location: Location): Float {
    if (this == null) { return 0F }
    return location.distanceTo(
        Location("").apply {
            latitude = this@distanceTo.coordinates.latitude
            longitude = this@distanceTo.coordinates.longitude
        }
    )
}
/**
 * Both ends are wrapped in Location objects so that Location.distanceTo can measure the distance.
 * A null point returns 0.
 */
fun Point?.distanceTo(location: LatLng): Float {
    if (this == null) { return 0F }
    return Location("").apply {
        latitude = location.latitude
        longitude = location.longitude
    }.distanceTo(
        Location("").apply {
            latitude = this@distanceTo.coordinates.latitude
            longitude = this@distanceTo.coordinates.longitude
        }
    )
}

/**
 * A null point or null coordinates gives a Location at latitude 0, longitude 0.
 */
fun Point?.toLocation(): Location {
    val latitude = this?.coordinates?.latitude ?: 0.0
    val longitude = this?.coordinates?.longitude ?: 0.0

    return Location("").apply {
        this.latitude = latitude
        this.longitude = longitude
    }
}

/**
 * A null LatLng gives a Location at 0,0.
 */
fun LatLng?.toLocation(): Location {
    val latitude = this?.latitude ?: 0.0
    val longitude = this?.longitude ?: 0.0

    return Location("").apply {
        this.latitude = latitude
        this.longitude = longitude
    }
}

fun LngLatAlt.asLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

fun Point.getLatLng(): LatLng {
    return coordinates.asLatLng()
}

/**
 * Every coordinate is added to base, and base is returned only when at least one coordinate was
 * added. Nested calls share the same builder, so children widen the caller's bounds directly. Any
 * other object type returns null right away, even if base already holds points.
 */
fun GeoJsonObject.calculateBounds(base: LatLngBounds.Builder = LatLngBounds.builder()): LatLngBounds.Builder? {
    // Bounds are only returned when at least one coordinate was included
    var isValid = false
    when (this) {
        is Point -> {
            base.include(coordinates.asLatLng())
            isValid = true
        }
        is Polygon -> {
            coordinates.forEach { row -> row.forEach { coord -> base.include(coord.asLatLng()); isValid = true } }
        }
        is MultiPolygon -> {
            coordinates.forEach { list -> list.forEach { row -> row.forEach { coord -> base.include(coord.asLatLng()); isValid = true } } }
        }
        is LineString -> {
            coordinates.forEach { base.include(it.asLatLng()); isValid = true }
        }
        is MultiLineString -> {
            coordinates.forEach { list -> list.forEach { coord -> base.include(coord.asLatLng()); isValid = true } }
        }
        is FeatureCollection -> {
            // The child already extended base. Including the built corners again does not widen it
            // and only marks the result as valid. A child with no coordinates returns null, so
            // build() is skipped for it.
            features.forEach { it.calculateBounds(base)?.build()?.run { base.include(northeast); base.include(southwest); isValid = true } }
        }
        is Feature -> {
            geometry.calculateBounds(base)?.build()?.run { base.include(northeast); base.include(southwest); isValid = true }
        }
        else -> {
            return null
        }
    }

    if (isValid) {
        return base
    }

    return null
}

/**
 * One set of styles is created per call. Every feature returned under a single Feature gets the
 * same style instances. Bare geometries are returned without styles set.
 */
fun GeoJsonObject.asGeoJsonMapFeature(darkMode: Boolean = false): List<GeoJsonFeature> {
    val (polygonStyle, lineStringStyle, pointStyle) = Triple(
        GeoJsonPolygonStyle(),
        GeoJsonLineStringStyle(),
        GeoJsonPointStyle(),
    )

    // For a Feature branch, the inflated feature's tag and properties come from the geometry's own
    // properties, while styling uses the Feature's properties.
    val properties = this.properties ?: mapOf<String, Any>()

    return when (this) {
        is Point -> {
            featureInflater(properties, GeoJsonPoint(getLatLng())).run {
                listOf(this)
            }
        }
        is Polygon -> {
            featureInflater(properties, polygonExtractor(coordinates)).run {
                listOf(this)
            }
        }
        is MultiPolygon -> {
            featureInflater(
                properties,
                GeoJsonMultiPolygon(
                    coordinates
                        .map(polygonExtractor)
                )
            ).run {
                listOf(this)
            }
        }
        is LineString -> {
            featureInflater(properties, lineExtractor(coordinates)).run {
                listOf(this)
            }
        }
        is MultiLineString -> {
            featureInflater(
                properties,
                GeoJsonMultiLineString(
                    coordinates
                        .map(lineExtractor)
                )
            ).run {
                listOf(this)
            }
        }
        is FeatureCollection -> {
            // Results from nested collections and features are flattened into one list. Members of
            // unsupported types add nothing.
            features
                .flatMap {
                    it.asGeoJsonMapFeature(darkMode)
                }
        }
        is net.callumtaylor.geojson.Feature -> {
            // Null property values are filtered out before styling, so a null "fill" falls through
            // to the default. Each feature gets all three styles whatever its geometry type,
            // recomputed on the shared instances for each element.
            geometry.asGeoJsonMapFeature(darkMode)
                .onEach { feature ->
                    feature.polygonStyle =
                        polygonStyleApplier(
                            darkMode,
                            this.properties
                                ?.filter { it.value != null }
                                ?: mapOf<String, Any>(),
                            polygonStyle
                        )
                    feature.lineStringStyle = lineStringStyleApplier(
                        darkMode,
                        this.properties
                            ?.filter { it.value != null }
                            ?: mapOf<String, Any>(),
                        lineStringStyle
                    )
                    feature.pointStyle = pointStyleApplier(
                        this.properties
                            ?.filter { it.value != null }
                            ?: mapOf<String, Any>(),
                        pointStyle
                    )
                }
        }
        else -> {
            // Any other GeoJsonObject subtype produces no map features.
            emptyList()
        }
    }
}
