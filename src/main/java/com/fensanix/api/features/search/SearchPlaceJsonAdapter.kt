/*
 * Reads and writes SearchPlace JSON. fromJson matches each name against a fixed options list,
 * decodes values through adapters taken from the Moshi instance, and clears one bit of a mask for
 * each of the seven properties it sees. When all seven were seen, the primary constructor is
 * called. Otherwise a defaults-filling constructor is looked up once by reflection and cached.
 * toJson writes all seven names in the same order.
 */
package com.fensanix.api.features.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.callumtaylor.geojson.Point

/**
 * ```kotlin
 * val jsonAdapter = SearchPlaceJsonAdapter(moshi)
 * ```
 */
class SearchPlaceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchPlace>() {
  /**
   * Each name's position in this list is its branch number in fromJson and its bit in the mask, so
   * reordering these names breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "type",
      "commonName", "localityName", "distance", "location", "_links")

  /**
   * One non-null string adapter serves all four required string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The distance and location adapters are nullable, so an explicit JSON null is accepted and
   * stored instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "distance")

  private val nullablePointAdapter: JsonAdapter<Point?> =
      moshi.adapter(Point::class.java, emptySet(), "location")

  private val searchResultLinksAdapter: JsonAdapter<SearchResultLinks> =
      moshi.adapter(SearchResultLinks::class.java, emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<SearchPlace>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SearchPlace").append(')') }

  override fun fromJson(reader: JsonReader): SearchPlace {
    var id: String? = null
    var type: String? = null
    var commonName: String? = null
    var localityName: String? = null
    var distance: String? = null
    var location: Point? = null
    var links: SearchResultLinks? = null
    // All bits start set; bits 0 to 6 are cleared for id, type, commonName, localityName,
    // distance, location and links in that order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required string throws, naming the Kotlin property and the JSON
          // name.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          commonName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commonName", "commonName",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          localityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localityName",
              "localityName", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit null still clears this property's bit, so it counts as present.
          distance = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          location = nullablePointAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          links = searchResultLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "_links",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means all seven low bits are clear; JSON without "distance" leaves bit 4 set,
    // giving 0xffffff90, which takes the reflective path.
    if (mask0 == 0xffffff80.toInt()) {
      return SearchPlace(id!!, type!!, commonName!!, localityName!!, distance, location, links!!)
    } else {
      // The parameter types are the seven properties followed by the Int mask and the marker,
      // matching Kotlin's synthetic default-arguments constructor.
      val localConstructorRef = this.constructorRef ?: SearchPlace::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Point::class.java, SearchResultLinks::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Missing values are passed as null, and each set bit makes the constructor use the declared
      // default instead, for example "" for a missing id.
      return localConstructorRef.newInstance(id, type, commonName, localityName, distance, location,
          links, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SearchPlace?) {
      if (value_ == null) {
          // Null values are rejected here rather than written as JSON null.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
    // Every name is written even when distance or location is null; whether the null pair appears
    // in the output depends on the writer's serializeNulls setting.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("commonName")
    stringAdapter.toJson(writer, value_.commonName)
    writer.name("localityName")
    stringAdapter.toJson(writer, value_.localityName)
    writer.name("distance")
    nullableStringAdapter.toJson(writer, value_.distance)
    writer.name("location")
    nullablePointAdapter.toJson(writer, value_.location)
    writer.name("_links")
    searchResultLinksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
