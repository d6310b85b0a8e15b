/*
 * Converts between JSON objects and Stop values through Moshi, taking one adapter per property
 * type from the Moshi instance when the adapter is constructed. fromJson streams the object's
 * names into local variables and records in a bit mask which properties appeared. It then builds
 * Stop through the primary constructor when every key was present, or otherwise through the
 * defaults constructor, whose reflective lookup is cached in constructorRef. toJson writes all
 * eleven properties back under the same JSON names.
 */
package com.fensanix.api.features.network.stops

import com.fensanix.api.features.network.TransportMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import net.callumtaylor.geojson.Point
import java.lang.reflect.Constructor

class StopJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Stop>() {
  /**
   * Index order is the contract with the when branches in fromJson: selectName returns 0 for
   * commonName up to 10 for href, so inserting or reordering a name means renumbering the branches
   * and their mask bits. The links property is read from the key _links.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("commonName",
      "localityName", "parentLocalityName", "street", "stopType", "indicator", "bearing",
      "atcoCode", "_links", "location", "href")

  /**
   * Shared by the required strings commonName, atcoCode and href; nullable strings use
   * nullableStringAdapter so that a JSON null there is accepted.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "commonName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "localityName")

  private val transportModeAdapter: JsonAdapter<TransportMode> =
      moshi.adapter(TransportMode::class.java, emptySet(), "stopType")

  private val bearingAdapter: JsonAdapter<Bearing> = moshi.adapter(Bearing::class.java,
      emptySet(), "bearing")

  private val stopLinksAdapter: JsonAdapter<StopLinks> =
      moshi.adapter(StopLinks::class.java, emptySet(), "links")

  private val nullablePointAdapter: JsonAdapter<Point?> =
      moshi.adapter(Point::class.java, emptySet(), "location")

  @Volatile
  private var constructorRef: Constructor<Stop>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Stop").append(')') }

  override fun fromJson(reader: JsonReader): Stop {
    var commonName: String? = null
    var localityName: String? = null
    var parentLocalityName: String? = null
    var street: String? = null
    var stopType: TransportMode? = null
    var indicator: String? = null
    var bearing: Bearing? = null
    var atcoCode: String? = null
    var links: StopLinks? = null
    var location: Point? = null
    var href: String? = null
    // Starts with all 32 bits set; reading a property clears its own bit, bit 0 for commonName up
    // to bit 10 for href, so any bit still set afterwards marks an absent key.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // commonName as String

          commonName = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required property fails here, reporting both the Kotlin
          // and JSON names; an absent key is only visible later through the mask.
          if (commonName == null) {
            throw Util.unexpectedNull("commonName", "commonName", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // localityName as String?

          localityName = nullableStringAdapter.fromJson(reader)
          // Nullable properties clear their bit even when the value read is null, so an explicit
          // null replaces the constructor's default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // parentLocalityName as String?

          parentLocalityName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // street as String?

          street = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // stopType as TransportMode

          stopType = transportModeAdapter.fromJson(reader)
          if (stopType == null) {
            throw Util.unexpectedNull("stopType", "stopType", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // indicator as String?

          indicator = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // bearing as Bearing

          bearing = bearingAdapter.fromJson(reader)
          if (bearing == null) {
            throw Util.unexpectedNull("bearing", "bearing", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // atcoCode as String

          atcoCode = stringAdapter.fromJson(reader)
          if (atcoCode == null) {
            throw Util.unexpectedNull("atcoCode", "atcoCode", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // links as StopLinks

          links = stopLinksAdapter.fromJson(reader)
          if (links == null) {
            throw Util.unexpectedNull("links", "_links", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // location as Point?

          location = nullablePointAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // href as String

          href = stringAdapter.fromJson(reader)
          if (href == null) {
            throw Util.unexpectedNull("_href", "href", reader)
          }
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name and its whole value, nested objects or arrays included, are consumed
          // so the loop stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 means bits 0 to 10 were all cleared, so every key appeared and each !! below
    // holds. If only location is missing, bit 9 stays set, mask0 is 0xfffffa00 and construction
    // takes the reflective path.
    if (mask0 == 0xfffff800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Stop(
          commonName = commonName!!,
          localityName = localityName,
          parentLocalityName = parentLocalityName,
          street = street,
          stopType = stopType!!,
          indicator = indicator,
          bearing = bearing!!,
          atcoCode = atcoCode!!,
          links = links!!,
          location = location,
          _href = href!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Stop> = this.constructorRef ?:
        Stop::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java,
        TransportMode::class.java, String::class.java, Bearing::class.java, String::class.java,
        StopLinks::class.java, Point::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // In Kotlin's defaults constructor each parameter whose mask bit is still set takes its
    // declared default instead of the value passed; the final null fills the marker parameter.
    return localConstructor.newInstance(
        commonName,
        localityName,
        parentLocalityName,
        street,
        stopType,
        indicator,
        bearing,
        atcoCode,
        links,
        location,
        href,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Stop?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in declaration order; for nullable ones, whether a null entry
    // appears depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("commonName")
    stringAdapter.toJson(writer, value_.commonName)
    writer.name("localityName")
    nullableStringAdapter.toJson(writer, value_.localityName)
    writer.name("parentLocalityName")
    nullableStringAdapter.toJson(writer, value_.parentLocalityName)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("stopType")
    transportModeAdapter.toJson(writer, value_.stopType)
    writer.name("indicator")
    nullableStringAdapter.toJson(writer, value_.indicator)
    writer.name("bearing")
    bearingAdapter.toJson(writer, value_.bearing)
    writer.name("atcoCode")
    stringAdapter.toJson(writer, value_.atcoCode)
    writer.name("_links")
    stopLinksAdapter.toJson(writer, value_.links)
    writer.name("location")
    nullablePointAdapter.toJson(writer, value_.location)
    writer.name("href")
    stringAdapter.toJson(writer, value_._href)
    writer.endObject()
  }
}
