/*
 * Converts `Event` objects to and from a JSON object with a fixed set of fifteen keys. `fromJson`
 * walks the object's keys and matches each one against `options` by index. It decodes each value
 * with a per-type adapter held in a field and clears one bit of `mask0` for every key it sees.
 * Once the object closes, it calls `Event`'s constructor directly if every key appeared. If any
 * key was missing, it instead uses `Event`'s defaults-aware constructor, which it looks up by
 * reflection once and caches in `constructorRef`. `toJson` writes all fifteen keys in the same
 * order with the same adapters, so its output reads back through the direct path.
 */
package com.fensanix.api.features.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import net.callumtaylor.geojson.Point
import java.lang.reflect.Constructor

public class EventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Event>() {
  /**
   * The index order here must match `fromJson`. `selectName` returns a key's position in this
   * list, and that position picks both the `when` branch and the mask bit (1 shl index). For
   * example, "uuid" is index 0 with bit 0x1, and "field_location_alternate" is index 14 with bit
   * 0x4000. Reordering or inserting a name means renumbering both the branches and the bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "title", "body",
      "field_location", "field_lead_image", "field_website", "field_video_link", "translations",
      "field_price_from", "field_date_from", "field_date_to", "field_location_attraction",
      "attraction", "field_location_use_custom", "field_location_alternate")

  /**
   * One adapter serves five properties: uuid, titles, bodies, prices and locationAlternate.
   */
  private val listOfStringValueAdapter: JsonAdapter<List<StringValue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StringValue::class.java), setOf(),
      "uuid")

  private val listOfPointAdapter: JsonAdapter<List<Point>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Point::class.java), setOf(),
      "locations")

  private val listOfWhatsOnImageAdapter: JsonAdapter<List<WhatsOnImage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WhatsOnImage::class.java),
      setOf(), "images")

  /**
   * One adapter serves both websites and videos.
   */
  private val listOfWhatsOnUriAdapter: JsonAdapter<List<WhatsOnUri>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WhatsOnUri::class.java),
      setOf(), "websites")

  private val listOfContentLanguageAdapter: JsonAdapter<List<ContentLanguage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentLanguage::class.java),
      setOf(), "translations")

  /**
   * One adapter serves both datesFrom and datesTo.
   */
  private val listOfWhatsOnLocalDateAdapter: JsonAdapter<List<WhatsOnLocalDate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WhatsOnLocalDate::class.java),
      setOf(), "datesFrom")

  private val listOfWhatsOnUrlAdapter: JsonAdapter<List<WhatsOnUrl>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WhatsOnUrl::class.java), setOf(),
      "attractionLinks")

  /**
   * This is the only adapter whose result `fromJson` stores without a null check.
   */
  private val nullableAttractionAdapter: JsonAdapter<Attraction?> =
      moshi.adapter(Attraction::class.java, setOf(), "attraction")

  private val listOfBooleanValueAdapter: JsonAdapter<List<BooleanValue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BooleanValue::class.java),
      setOf(), "locationCustom")

  @Volatile
  private var constructorRef: Constructor<Event>? = null

  /**
   * The 27 passed to `buildString` is the exact length of the returned text,
   * "GeneratedJsonAdapter(Event)".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Event").append(')') }

  /**
   * Reads one JSON object and returns an `Event`. If any list-valued key holds JSON null, it
   * throws through `Util.unexpectedNull`, naming both the property and the JSON key. A key that is
   * absent is not an error here and is left to `Event`'s defaults.
   */
  override fun fromJson(reader: JsonReader): Event {
    // Each local stays null until its key is read. If a key appears twice, the later value wins
    // and its mask bit is simply cleared again.
    var uuid: List<StringValue>? = null
    var titles: List<StringValue>? = null
    var bodies: List<StringValue>? = null
    var locations: List<Point>? = null
    var images: List<WhatsOnImage>? = null
    var websites: List<WhatsOnUri>? = null
    var videos: List<WhatsOnUri>? = null
    var translations: List<ContentLanguage>? = null
    var prices: List<StringValue>? = null
    var datesFrom: List<WhatsOnLocalDate>? = null
    var datesTo: List<WhatsOnLocalDate>? = null
    var attractionLinks: List<WhatsOnUrl>? = null
    var attraction: Attraction? = null
    var locationCustom: List<BooleanValue>? = null
    var locationAlternate: List<StringValue>? = null
    // Starting at -1 sets all 32 bits, and each branch clears bit n for key index n, so the 15 low
    // bits end up marking which keys were absent. For example, when every key is present, the
    // result is -1 with 0x7FFF cleared, which is 0xFFFF8000.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uuid = listOfStringValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
              "uuid", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          titles = listOfStringValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titles",
              "title", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          bodies = listOfStringValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bodies",
              "body", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          locations = listOfPointAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("locations", "field_location", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          images = listOfWhatsOnImageAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("images", "field_lead_image", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          websites = listOfWhatsOnUriAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("websites", "field_website", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          videos = listOfWhatsOnUriAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("videos", "field_video_link", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          translations = listOfContentLanguageAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("translations", "translations", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          prices = listOfStringValueAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("prices", "field_price_from", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          datesFrom = listOfWhatsOnLocalDateAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("datesFrom", "field_date_from", reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          datesTo = listOfWhatsOnLocalDateAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("datesTo", "field_date_to", reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          attractionLinks = listOfWhatsOnUrlAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("attractionLinks", "field_location_attraction", reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          // Unlike the other branches, an explicit JSON null is accepted here and still clears bit
          // 0x1000. As a result, `Event` receives null for attraction rather than its default.
          attraction = nullableAttractionAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          locationCustom = listOfBooleanValueAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("locationCustom", "field_location_use_custom", reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          locationAlternate = listOfStringValueAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("locationAlternate", "field_location_alternate", reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // `skipValue` consumes the whole value, including any nested object or array, which
          // leaves the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is equal only when all 15 low bits were cleared, meaning every key appeared at least
    // once. That guarantees every local except attraction holds a non-null value, which the casts
    // below rely on.
    if (mask0 == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Event(
          uuid = uuid as List<StringValue>,
          titles = titles as List<StringValue>,
          bodies = bodies as List<StringValue>,
          locations = locations as List<Point>,
          images = images as List<WhatsOnImage>,
          websites = websites as List<WhatsOnUri>,
          videos = videos as List<WhatsOnUri>,
          translations = translations as List<ContentLanguage>,
          prices = prices as List<StringValue>,
          datesFrom = datesFrom as List<WhatsOnLocalDate>,
          datesTo = datesTo as List<WhatsOnLocalDate>,
          attractionLinks = attractionLinks as List<WhatsOnUrl>,
          attraction = attraction,
          locationCustom = locationCustom as List<BooleanValue>,
          locationAlternate = locationAlternate as List<StringValue>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Event> = this.constructorRef ?:
          Event::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
          Attraction::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // `mask0` is passed as the bitmask that Kotlin's synthetic defaults constructor reads: a set
      // bit makes that parameter take its declared default instead of the null passed here. For
      // example, an object missing only "body" yields `mask0` 0xFFFF8004, so bodies gets `Event`'s
      // default. The trailing null fills the `DefaultConstructorMarker` slot.
      val result = localConstructor.newInstance(
          uuid,
          titles,
          bodies,
          locations,
          images,
          websites,
          videos,
          translations,
          prices,
          datesFrom,
          datesTo,
          attractionLinks,
          attraction,
          locationCustom,
          locationAlternate,
          mask0,
          null
      )
      return result
    }
  }

  /**
   * Writes every property in the same key order as `options`, so an `Event` written here reads
   * back through `fromJson` with every bit cleared and takes the direct constructor call.
   */
  override fun toJson(writer: JsonWriter, value_: Event?) {
    // Only non-null Events are handled by this adapter itself.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    listOfStringValueAdapter.toJson(writer, value_.uuid)
    writer.name("title")
    listOfStringValueAdapter.toJson(writer, value_.titles)
    writer.name("body")
    listOfStringValueAdapter.toJson(writer, value_.bodies)
    writer.name("field_location")
    listOfPointAdapter.toJson(writer, value_.locations)
    writer.name("field_lead_image")
    listOfWhatsOnImageAdapter.toJson(writer, value_.images)
    writer.name("field_website")
    listOfWhatsOnUriAdapter.toJson(writer, value_.websites)
    writer.name("field_video_link")
    listOfWhatsOnUriAdapter.toJson(writer, value_.videos)
    writer.name("translations")
    listOfContentLanguageAdapter.toJson(writer, value_.translations)
    writer.name("field_price_from")
    listOfStringValueAdapter.toJson(writer, value_.prices)
    writer.name("field_date_from")
    listOfWhatsOnLocalDateAdapter.toJson(writer, value_.datesFrom)
    writer.name("field_date_to")
    listOfWhatsOnLocalDateAdapter.toJson(writer, value_.datesTo)
    writer.name("field_location_attraction")
    listOfWhatsOnUrlAdapter.toJson(writer, value_.attractionLinks)
    writer.name("attraction")
    // attraction may be null here. How a null is written is left to `nullableAttractionAdapter`
    // and the writer.
    nullableAttractionAdapter.toJson(writer, value_.attraction)
    writer.name("field_location_use_custom")
    listOfBooleanValueAdapter.toJson(writer, value_.locationCustom)
    writer.name("field_location_alternate")
    listOfStringValueAdapter.toJson(writer, value_.locationAlternate)
    writer.endObject()
  }
}
