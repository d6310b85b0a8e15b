/*
 * Converts between JSON objects and Reward values with Moshi, mapping nine JSON keys such as
 * field_location and field_lead_image onto Reward's list properties. fromJson reads the keys in
 * any order and records in a bit mask which of the seven constructor arguments arrived. It then
 * builds Reward through its primary constructor or through a defaults constructor that it finds by
 * reflection and caches. The remaining keys, videos and translations, are set on the built object
 * afterwards. toJson writes all nine keys back in a fixed order, reusing the same list adapters.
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

class RewardJsonAdapter(moshi: Moshi) : JsonAdapter<Reward>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * branches 0 to 8 in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("uuid", "title", "body", "field_location", "field_lead_image",
      "field_website", "field_business", "videos", "translations")

  /**
   * Shared by uuid, title, body and field_business, which all hold StringValue lists.
   */
  private val listOfStringValueAdapter: JsonAdapter<List<StringValue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StringValue::class.java),
      setOf(), "uuid")

  private val listOfPointAdapter: JsonAdapter<List<Point>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Point::class.java), setOf(),
      "locations")

  private val listOfWhatsOnImageAdapter: JsonAdapter<List<WhatsOnImage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WhatsOnImage::class.java),
      setOf(), "images")

  /**
   * Shared by field_website and videos.
   */
  private val listOfWhatsOnUriAdapter: JsonAdapter<List<WhatsOnUri>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WhatsOnUri::class.java), setOf(),
      "websites")

  private val listOfContentLanguageAdapter: JsonAdapter<List<ContentLanguage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentLanguage::class.java),
      setOf(), "translations")

  /**
   * Filled the first time fromJson meets a missing constructor argument; a race between threads at
   * worst repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Reward>? = null

  /**
   * The capacity 28 is the exact length of GeneratedJsonAdapter(Reward).
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Reward").append(')') }

  override fun fromJson(reader: JsonReader): Reward {

    var uuid: List<StringValue>? = null
    var titles: List<StringValue>? = null
    var bodies: List<StringValue>? = null
    var locations: List<Point>? = null
    var images: List<WhatsOnImage>? = null
    var websites: List<WhatsOnUri>? = null
    var business: List<StringValue>? = null
    var videos: List<WhatsOnUri>? = null
    var translations: List<ContentLanguage>? = null
    // Starts with every bit set; clearing bit n marks constructor argument n as read, from uuid at
    // bit 0 to business at bit 6.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws, while an absent key only leaves its bit set.
          uuid = listOfStringValueAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("uuid", "uuid", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          titles = listOfStringValueAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("titles", "title", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          bodies = listOfStringValueAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bodies", "body", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          locations = listOfPointAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("locations", "field_location", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          images = listOfWhatsOnImageAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("images", "field_lead_image", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          websites = listOfWhatsOnUriAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("websites", "field_website", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          business = listOfStringValueAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("business", "field_business", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        // These are not constructor arguments, so they clear no mask bit and are applied after
        // construction.
        7 -> videos = listOfWhatsOnUriAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("videos", "videos", reader)
        8 -> translations = listOfContentLanguageAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("translations", "translations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: Reward
    // All constructor properties present: use the primary constructor directly.
    if (mask == 0xffffff80.toInt()) {
      result = Reward(
          uuid as List<StringValue>,
          titles as List<StringValue>,
          bodies as List<StringValue>,
          locations as List<Point>,
          images as List<WhatsOnImage>,
          websites as List<WhatsOnUri>,
          business as List<StringValue>
      )
    } else {
      // This constructor takes the seven lists plus the mask and a marker, and the bits still set
      // tell it which arguments to take from Reward's defaults.
      val localConstructor: Constructor<Reward>? = constructorRef
      result = (localConstructor ?: Reward::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }).newInstance(
            uuid,
            titles,
            bodies,
            locations,
            images,
            websites,
            business,
            mask,
            null
        )
    }
    // Absent keys keep the values these properties got when Reward was constructed.
    result.videos = videos ?: result.videos
    result.translations = translations ?: result.translations
    return result
  }

  /**
   * Writes every key on each call, including videos and translations; a null value throws instead.
   */
  override fun toJson(writer: JsonWriter, value_: Reward?) {
	  if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")}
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
    writer.name("field_business")
    listOfStringValueAdapter.toJson(writer, value_.business)
    writer.name("videos")
    listOfWhatsOnUriAdapter.toJson(writer, value_.videos)
    writer.name("translations")
    listOfContentLanguageAdapter.toJson(writer, value_.translations)
    writer.endObject()
  }
}
