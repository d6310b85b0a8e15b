/*
 * Reads and writes the base Links object, which holds only the "self" relation. Every other member
 * of "_links" is skipped on read and never written.
 */
package com.fensanix.api

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Links>() {
  private val options: JsonReader.Options = JsonReader.Options.of("self")

  private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Links").append(')') }

  override fun fromJson(reader: JsonReader): Links {
    var self: Link? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "self" throws instead of giving null, because the Link adapter is
        // non-nullable. If "self" repeats, the last value wins.
        0 -> self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self",
            reader)
        -1 -> {
          // Relations other than self are read by the typed Links subclasses; skip them here.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "self" keeps the constructor default, an empty Link.
    return if (self == null) Links() else Links(self = self)
  }

  override fun toJson(writer: JsonWriter, value_: Links?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    // Only "self" is written, so a round trip through this adapter drops the relations that were
    // skipped on read.
    linkAdapter.toJson(writer, value_.self)
    writer.endObject()
  }
}
