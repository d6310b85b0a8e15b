/*
 * Converts TimetableLinks to and from a JSON object keyed "transmodel:line",
 * "transmodel:direction" and "switch", and hands each value to an adapter taken once from the
 * given Moshi. Reading records in a bit mask which keys appeared. It then builds the object with
 * the plain constructor, or through a cached reflective constructor that fills in defaults for
 * keys that did not appear.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimetableLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimetableLinks>() {
  /**
   * selectName returns 0, 1 or 2 in this key order, and the when branches in fromJson depend on
   * that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transmodel:line",
      "transmodel:direction", "switch")

  private val arrayListOfLineAdapter: JsonAdapter<ArrayList<Line>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Line::class.java),
      emptySet(), "lines")

  private val arrayListOfDirectionObjectAdapter: JsonAdapter<ArrayList<DirectionObject>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, DirectionObject::class.java),
      emptySet(), "directions")

  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java,
      emptySet(), "switch")

  /**
   * Filled on the first partial read and reused after that; two threads racing here only repeat
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TimetableLinks>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TimetableLinks").append(')') }

  override fun fromJson(reader: JsonReader): TimetableLinks {
    reader.beginObject()
    var lines: ArrayList<Line>? = null
    var directions: ArrayList<DirectionObject>? = null
    var `switch`: Link? = null
    // Each set bit marks a parameter that still takes its default value
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Any other key is dropped together with its whole value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null list throws here instead of falling back to a default; a
          // repeated key overwrites the earlier value.
          lines = arrayListOfLineAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("lines", "transmodel:line", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          directions = arrayListOfDirectionObjectAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("directions", "transmodel:direction", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null is accepted and still clears bit 2, so an explicit null overrides the
          // default.
          `switch` = nullableLinkAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared, which means all three keys were read, so the two lists
    // are non-null.
    if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST")
      return TimetableLinks(
          lines = lines!!,
          directions = directions!!,
          switch = `switch`
      )
    } else {
      // For example, if only "transmodel:line" is present the mask is -2, so bits 1 and 2 stay set
      // and the mask-taking constructor gives directions and switch their defaults.
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = TimetableLinks::class.java.getDeclaredConstructor(ArrayList::class.java, ArrayList::class.java, Link::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      return localConstructorRef.newInstance(lines,
          directions,
          `switch`,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TimetableLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three keys are written every time; switch goes through the nullable adapter even when it
    // is null.
    writer.name("transmodel:line")
    arrayListOfLineAdapter.toJson(writer, value_.lines)
    writer.name("transmodel:direction")
    arrayListOfDirectionObjectAdapter.toJson(writer, value_.directions)
    writer.name("switch")
    nullableLinkAdapter.toJson(writer, value_.`switch`)
    writer.endObject()
  }
}
