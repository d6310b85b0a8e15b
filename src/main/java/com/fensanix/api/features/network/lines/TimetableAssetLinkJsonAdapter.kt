/*
 * Reads and writes TimetableAssetLink JSON with Moshi. fromJson matches each key against a fixed
 * option list, delegates values to the String and LocalDate adapters, and records in a bit mask
 * which fields were present. When all three are present it calls the normal constructor; otherwise
 * it calls Kotlin's synthetic default-argument constructor through reflection so that missing
 * fields take their declared defaults.
 */
package com.fensanix.api.features.network.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDate

class TimetableAssetLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimetableAssetLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "href",
      "effectiveFrom")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val localDateAdapter: JsonAdapter<LocalDate> =
      moshi.adapter(LocalDate::class.java, emptySet(), "effectiveFrom")

  /**
   * The reflected constructor is looked up once and cached; the field is volatile so the cached
   * value is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<TimetableAssetLink>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TimetableAssetLink").append(')')
  }

  override fun fromJson(reader: JsonReader): TimetableAssetLink {
    var id: String? = null
    var href: String? = null
    var effectiveFrom: LocalDate? = null
    // The mask starts with all bits set; bits 0, 1 and 2 stand for id, href and effectiveFrom, and
    // each is cleared when its key is read.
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
          // An explicit JSON null for a present key throws instead of falling back to the default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          effectiveFrom = localDateAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("effectiveFrom", "effectiveFrom", reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // The mask is -1 & ~1 & ~2 & ~4 = -8 only when all three keys were seen. For example, if only
    // id and href appear the mask is -4, so bit 2 stays set and the else branch runs.
    return if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST")
      TimetableAssetLink(
        id = id as String,
        href = href as String,
        effectiveFrom = effectiveFrom as LocalDate
      )
    } else {
      // The synthetic constructor takes the mask and a marker argument; each set bit tells it to
      // use that parameter's default, such as LocalDate.now() for effectiveFrom.
      val localConstructor: Constructor<TimetableAssetLink> = this.constructorRef ?:
          TimetableAssetLink::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          LocalDate::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          id,
          href,
          effectiveFrom,
      mask0,
      null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TimetableAssetLink?) {
    if (value_ == null) {
      // Null values are rejected here; callers must use nullSafe() to write null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.name("effectiveFrom")
    localDateAdapter.toJson(writer, value_.effectiveFrom)
    writer.endObject()
  }
}
