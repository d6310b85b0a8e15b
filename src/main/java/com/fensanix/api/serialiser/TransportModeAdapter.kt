package com.fensanix.api.serialiser

import com.fensanix.api.features.network.TransportMode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * TransportMode by its JSON name ("bus", "replacement_bus", ...). A mode the app doesn't know, such
 * as one the server adds later, reads as Unknown instead of failing the whole response.
 */
internal class TransportModeAdapter : JsonAdapter<TransportMode>() {

    private val jsonNames: Map<TransportMode, String> = TransportMode.entries.associateWith { mode ->
        TransportMode::class.java.getField(mode.name).getAnnotation(Json::class.java)?.name ?: mode.name
    }

    private val modes: Map<String, TransportMode> = jsonNames.entries.associate { (mode, name) -> name to mode }

    override fun fromJson(reader: JsonReader): TransportMode? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val name = reader.nextString()
        return modes[name]
            ?: modes.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value
            ?: TransportMode.Unknown
    }

    override fun toJson(writer: JsonWriter, value: TransportMode?) {
        if (value == null) writer.nullValue() else writer.value(jsonNames.getValue(value))
    }
}
