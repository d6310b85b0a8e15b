// Stand-in for the GeoGson library (net.callumtaylor.geojson): a small working replacement with only the members this app calls.

package net.callumtaylor.geojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Moshi adapters for the GeoJSON types: register with `Moshi.Builder().add(GeoJsonAdapterFactory())`.
 *
 * Handles [GeoJsonObject] and each of its subclasses, read by their "type" member, and
 * [LngLatAlt] as a position array `[longitude, latitude(, altitude)]`. Asking for [GeoJsonObject]
 * gives whichever type the JSON holds (a plain GeoJsonObject for a type not modelled here); asking
 * for a subclass fails on JSON of another type. Every object keeps its "properties" member.
 */
class GeoJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || type !is Class<*>) return null
        return when {
            type == LngLatAlt::class.java -> PositionAdapter.nullSafe()
            GeoJsonObject::class.java.isAssignableFrom(type) -> GeoJsonObjectAdapter(type).nullSafe()
            else -> null
        }
    }
}

private class GeoJsonObjectAdapter(private val expected: Class<*>) : JsonAdapter<GeoJsonObject>() {
    override fun fromJson(reader: JsonReader): GeoJsonObject {
        val path = reader.path
        val result = readObject(reader.readJsonValue(), path)
        if (!expected.isInstance(result)) {
            throw JsonDataException("Expected GeoJSON ${expected.simpleName} but was ${typeName(result)} at $path")
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: GeoJsonObject?) = writeObject(writer, value)

    override fun toString() = "GeoJsonObjectAdapter(${expected.simpleName})"
}

private object PositionAdapter : JsonAdapter<LngLatAlt>() {
    override fun fromJson(reader: JsonReader): LngLatAlt {
        val path = reader.path
        return readPosition(reader.readJsonValue(), path)
    }

    override fun toJson(writer: JsonWriter, value: LngLatAlt?) {
        if (value == null) writer.nullValue() else writePosition(writer, value)
    }

    override fun toString() = "PositionAdapter"
}

// region Reading (from the JSON value tree Moshi's readJsonValue gives)

private fun readObject(value: Any?, path: String): GeoJsonObject {
    val map = value as? Map<*, *> ?: throw JsonDataException("Expected a GeoJSON object at $path")
    val coordinates = "$path.coordinates"
    val result = when (map["type"]) {
        "Point" -> readPosition(map["coordinates"], coordinates).let { position ->
            Point(position.longitude, position.latitude).apply { this.coordinates = position }
        }
        "LineString" -> LineString().apply {
            this.coordinates = readPositions(map["coordinates"], coordinates)
        }
        "MultiLineString" -> MultiLineString().apply {
            this.coordinates = readList(map["coordinates"], coordinates, ::readPositions)
        }
        "Polygon" -> Polygon().apply {
            this.coordinates = readList(map["coordinates"], coordinates, ::readPositions)
        }
        "MultiPolygon" -> MultiPolygon().apply {
            this.coordinates = readList(map["coordinates"], coordinates) { polygon, polygonPath ->
                readList(polygon, polygonPath, ::readPositions)
            }
        }
        "Feature" -> Feature().apply {
            map["geometry"]?.let { geometry = readObject(it, "$path.geometry") }
        }
        "FeatureCollection" -> FeatureCollection().apply {
            features = readList(map["features"], "$path.features") { feature, featurePath ->
                readObject(feature, featurePath) as? Feature
                    ?: throw JsonDataException("Expected a GeoJSON Feature at $featurePath")
            }
        }
        else -> GeoJsonObject()
    }
    result.properties = readProperties(map["properties"], "$path.properties")
    return result
}

@Suppress("UNCHECKED_CAST")
private fun readProperties(value: Any?, path: String): HashMap<String, Any>? = when (value) {
    null -> null
    is Map<*, *> -> HashMap(value as Map<String, Any>)
    else -> throw JsonDataException("Expected an object or null at $path")
}

private fun <T> readList(value: Any?, path: String, readItem: (Any?, String) -> T): MutableList<T> {
    val list = value as? List<*> ?: throw JsonDataException("Expected an array at $path")
    return list.mapIndexedTo(ArrayList(list.size)) { index, item -> readItem(item, "$path[$index]") }
}

private fun readPositions(value: Any?, path: String): MutableList<LngLatAlt> =
    readList(value, path, ::readPosition)

private fun readPosition(value: Any?, path: String): LngLatAlt {
    val numbers = (value as? List<*>)?.map { it as? Number }
    if (numbers == null || numbers.size < 2 || numbers.any { it == null }) {
        throw JsonDataException("Expected a position [longitude, latitude(, altitude)] at $path")
    }
    return LngLatAlt(
        longitude = numbers[0]!!.toDouble(),
        latitude = numbers[1]!!.toDouble(),
        altitude = numbers.getOrNull(2)?.toDouble() ?: Double.NaN,
    )
}

// endregion

// region Writing

private fun typeName(value: GeoJsonObject?): String? = when (value) {
    is Point -> "Point"
    is LineString -> "LineString"
    is MultiLineString -> "MultiLineString"
    is Polygon -> "Polygon"
    is MultiPolygon -> "MultiPolygon"
    is Feature -> "Feature"
    is FeatureCollection -> "FeatureCollection"
    else -> null
}

private fun writeObject(writer: JsonWriter, value: GeoJsonObject?) {
    val type = typeName(value)
    if (value == null || type == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("type").value(type)
    when (value) {
        is Point -> writePosition(writer.name("coordinates"), value.coordinates)
        is LineString -> writePositions(writer.name("coordinates"), value.coordinates)
        is MultiLineString -> writeList(writer.name("coordinates"), value.coordinates, ::writePositions)
        is Polygon -> writeList(writer.name("coordinates"), value.coordinates, ::writePositions)
        is MultiPolygon -> writeList(writer.name("coordinates"), value.coordinates) { w, polygon ->
            writeList(w, polygon, ::writePositions)
        }
        is Feature -> withNulls(writer) {
            // A Feature always has both members, null when empty.
            writeObject(writer.name("geometry"), value.geometry)
            writer.name("properties").jsonValue(value.properties)
        }
        is FeatureCollection -> writeList(writer.name("features"), value.features, ::writeObject)
    }
    if (value !is Feature && value.properties != null) {
        writer.name("properties").jsonValue(value.properties)
    }
    writer.endObject()
}

private fun withNulls(writer: JsonWriter, block: () -> Unit) {
    val serializeNulls = writer.serializeNulls
    writer.serializeNulls = true
    try {
        block()
    } finally {
        writer.serializeNulls = serializeNulls
    }
}

private fun <T> writeList(writer: JsonWriter, list: List<T>, writeItem: (JsonWriter, T) -> Unit) {
    writer.beginArray()
    list.forEach { writeItem(writer, it) }
    writer.endArray()
}

private fun writePositions(writer: JsonWriter, positions: List<LngLatAlt>) =
    writeList(writer, positions, ::writePosition)

private fun writePosition(writer: JsonWriter, position: LngLatAlt) {
    writer.beginArray()
    writer.value(position.longitude)
    writer.value(position.latitude)
    if (!position.altitude.isNaN()) writer.value(position.altitude)
    writer.endArray()
}

// endregion
