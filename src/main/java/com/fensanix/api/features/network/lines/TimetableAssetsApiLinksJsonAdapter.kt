/*
 * Converts between JSON objects with "_links" and "_embedded" keys and TimetableAssetsApiLinks,
 * handing each key's value to the Moshi adapter for its type. fromJson builds the object with its
 * no-argument constructor and then sets only the properties whose keys appeared, so absent keys
 * keep the values that constructor gave them. toJson always writes both keys.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.Embeds
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimetableAssetsApiLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimetableAssetsApiLinks>() {
  /**
   * selectName returns a key's position in this list, so 0 means "_links" and 1 means "_embedded";
   * reordering the list would swap the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_links",
      "_embedded")

  private val timetableAssetLinksAdapter: JsonAdapter<TimetableAssetLinks> =
      moshi.adapter(TimetableAssetLinks::class.java, emptySet(), "links")

  private val embedsAdapter: JsonAdapter<Embeds> =
      moshi.adapter(Embeds::class.java, emptySet(), "embeds")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TimetableAssetsApiLinks").append(')') }

  public override fun fromJson(reader: JsonReader): TimetableAssetsApiLinks {
    var links: TimetableAssetLinks? = null
    var embeds: Embeds? = null
    // These flags record that a key was seen even when its value was JSON null, which is how an
    // explicit null, unlike a missing key, overwrites the default.
    var linksIsPresent = false
    var embedsIsPresent = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          links = timetableAssetLinksAdapter.fromJson(reader)
          linksIsPresent = true
        }
        1 -> {
          embeds = embedsAdapter.fromJson(reader)
          embedsIsPresent = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = TimetableAssetsApiLinks()
    if (linksIsPresent) {
      result.links = links
    }
    if (embedsIsPresent) {
      result.embeds = embeds
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: TimetableAssetsApiLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_links")
    timetableAssetLinksAdapter.toJson(writer, value_.links)
    writer.name("_embedded")
    embedsAdapter.toJson(writer, value_.embeds)
    writer.endObject()
  }
}
