// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: JSON writing and reading of plain maps and lists, and
// the HAL and GeoJSON shapes the app's models read.
package com.fensanix.stubs.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * JSON of plain values: maps (objects, in insertion order), lists, strings, numbers, booleans.
 * Entries whose value is null are left out of objects, as the app's models default them.
 */
object Json {
    private val adapter: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)

    fun write(value: Any?): String = if (value == null) "null" else adapter.toJson(value)

    /** Objects become maps, arrays lists, and every number a Double. */
    fun parse(text: String): Any? = adapter.fromJson(text)
}

/** HAL building blocks: `_links` of link objects and `_embedded` arrays under namespaced keys. */
object Hal {
    /** A HAL link object, as the app's Link model reads it (`href`, `name`, `title`, ...). */
    fun link(href: String, name: String? = null, title: String? = null, templated: Boolean? = null, id: String? = null) =
        linkedMapOf<String, Any?>("href" to href, "name" to name, "title" to title, "templated" to templated, "id" to id)

    /**
     * A resource: its own fields, then `_links` (relation → link object or list of them) and
     * `_embedded` (key → list of resources), each left out when null.
     */
    fun resource(fields: Map<String, Any?> = emptyMap(), links: Map<String, Any?>? = null, embedded: Map<String, Any?>? = null) =
        LinkedHashMap<String, Any?>(fields).apply {
            if (links != null) put("_links", links)
            if (embedded != null) put("_embedded", embedded)
        }
}

/** GeoJSON as the app's geojson adapters read it; positions are `[longitude, latitude]`. */
object GeoJson {
    fun point(lat: Double, lng: Double) = linkedMapOf("type" to "Point", "coordinates" to listOf(lng, lat))

    fun feature(geometry: Map<String, Any?>, properties: Map<String, Any?> = emptyMap()) =
        linkedMapOf("type" to "Feature", "geometry" to geometry, "properties" to properties)

    fun featureCollection(features: List<Map<String, Any?>>) =
        linkedMapOf("type" to "FeatureCollection", "features" to features)
}
