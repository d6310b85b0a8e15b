/*
 * Converts between JSON and DisruptionsApiResponse. The "_embedded" value goes into the
 * constructor, while "_links" is read separately and assigned to the mutable links property after
 * construction. Both keys are optional, and unknown keys are skipped.
 */
package com.fensanix.api.features.network.disruptions

import com.fensanix.api.Links
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [DisruptionsApiResponse]
 *
 * Links are only assigned when present in the JSON.
 */
internal class DisruptionsApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DisruptionsApiResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_embedded", "_links")

  private val embedsAdapter: JsonAdapter<DisruptionsApiResponseEmbeds> =
      moshi.adapter(DisruptionsApiResponseEmbeds::class.java, emptySet(), "embeds")

  private val linksAdapter: JsonAdapter<Links> =
      moshi.adapter(Links::class.java, emptySet(), "links")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("DisruptionsApiResponse").append(')') }

  override fun fromJson(reader: JsonReader): DisruptionsApiResponse {
    reader.beginObject()
    var embeds: DisruptionsApiResponseEmbeds? = null
    var links: Links? = null
    // Tracks whether the key was seen, so a missing "_links" leaves the property at its
    // constructor default instead of overwriting it with null.
    var _links_set = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Nothing here rejects a missing value: without an "_embedded" key, embeds stays null.
          embeds = embedsAdapter.fromJson(reader)
        }
        1 -> {
          links = linksAdapter.fromJson(reader)
          _links_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val toReturn = DisruptionsApiResponse(
            embeds = embeds
    )
    if (_links_set) {
      toReturn.links = links
    }
    return toReturn
  }

  override fun toJson(writer: JsonWriter, value_: DisruptionsApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are written on every call, even when embeds or links is null.
    writer.name("_embedded")
    embedsAdapter.toJson(writer, value_.embeds)
    writer.name("_links")
    linksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
