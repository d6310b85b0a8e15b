/*
 * Reads and writes TimetableAssetLinks JSON with Moshi. It handles the "timetable" list and a
 * "self" link, but only the list goes to the constructor: the object is built first and then self
 * is assigned to it. A bit mask records whether the list was present, and the default-argument
 * constructor, found by reflection, is used when it was not.
 */
package com.fensanix.api.features.network.lines

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimetableAssetLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimetableAssetLinks>() {
  /**
   * "self" is not a constructor parameter, so it is kept in a local and set on the built object
   * afterwards.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timetable", "self")

  private val listOfTimetableAssetLinkAdapter: JsonAdapter<MutableList<TimetableAssetLink>> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          TimetableAssetLink::class.java), emptySet(), "timetable")

  private val linkAdapter: JsonAdapter<Link> =
          moshi.adapter(Link::class.java, emptySet(), "self")

  @Volatile
  private var constructorRef: Constructor<TimetableAssetLinks>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TimetableAssetLinks").append(')')
  }

  override fun fromJson(reader: JsonReader): TimetableAssetLinks {
    var timetable: MutableList<TimetableAssetLink>? = null
    var self: Link? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        0 -> {
      timetable = listOfTimetableAssetLinkAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("timetable", "timetable", reader)
      // 4294967294.toInt() is -2, so this clears bit 0, the timetable's presence bit.
      mask0 = mask0 and 4294967294.toInt()
    }
        1 -> self = linkAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("self", "self", reader)
      }
    }
    reader.endObject()
    // A mask of -2 means timetable was read. Otherwise the mask stays -1 and the reflected
    // constructor applies the default empty list.
    val linksRetval = if (mask0 == 4294967294.toInt()) {
      @Suppress("UNCHECKED_CAST")
      TimetableAssetLinks(
          timetable = timetable as MutableList<TimetableAssetLink>
      )
    } else {
      val localConstructor: Constructor<TimetableAssetLinks> =
          this.constructorRef ?: TimetableAssetLinks::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
      }
      localConstructor.newInstance(
      timetable,
      mask0,
      null
      )
    }
    // When the JSON has no "self", the object's existing self value is kept rather than
    // overwritten.
    linksRetval.self = self ?: linksRetval.self
    return linksRetval
  }

  override fun toJson(writer: JsonWriter, value_: TimetableAssetLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timetable")
    listOfTimetableAssetLinkAdapter.toJson(writer, value_.timetable)
    writer.name("self")
    // Unlike fromJson, which treats self as separate from the constructor, toJson always writes it
    // next to the timetable list.
    linkAdapter.toJson(writer, value_.self)
    writer.endObject()
  }
}
