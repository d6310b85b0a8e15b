/*
 * Reads an "_embedded" object as a bare Embeds by skipping every member, and writes a bare Embeds
 * as an empty JSON object. A value that is not an object fails at beginObject.
 */
package com.fensanix.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmbedsJsonAdapter(
  @Suppress("UNUSED_PARAMETER") moshi: Moshi
) : JsonAdapter<Embeds>() {

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Embeds").append(')') }

  override fun fromJson(reader: JsonReader): Embeds {
    // The base class declares no embedded arrays: the typed Embeds subclasses read them.
    reader.beginObject()
    while (reader.hasNext()) {
      // Each name is skipped together with its value, and nested arrays or objects are passed over
      // whole.
      reader.skipName()
      reader.skipValue()
    }
    reader.endObject()
    return Embeds()
  }

  override fun toJson(writer: JsonWriter, value_: Embeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
