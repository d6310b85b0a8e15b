/*
 * Reads and writes `UserTicketActivateSchedule` as JSON, matching only the `description` key and
 * skipping any other key. `fromJson` records in a bitmask whether the key appeared, then either
 * calls the constructor directly or uses Kotlin's defaults-aware constructor, looked up by
 * reflection and cached. `toJson` always emits the `description` name.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserTicketActivateScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<UserTicketActivateSchedule>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
          "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
          emptySet(), "description")

  @Volatile
  private var constructorRef: Constructor<UserTicketActivateSchedule>? = null

  override fun toString(): String {
    return buildString(48) { append("GeneratedJsonAdapter(UserTicketActivateSchedule)") }
  }

  override fun fromJson(reader: JsonReader): UserTicketActivateSchedule {
    reader.beginObject()
    // All bits start set, and each bit that gets cleared marks a constructor parameter that was
    // present in the JSON.
    var mask0 = -1
    var description: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // description
          description = nullableStringAdapter.fromJson(reader)
          // Bit 0 is cleared even when the value is an explicit null, so `{"description":null}`
          // counts as supplied.
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // `0xfffffffe` is -1 with only bit 0 cleared, meaning that `description` was seen. For `{}`
    // the mask stays -1 and the reflective path runs instead.
    return if (mask0 == 0xfffffffe.toInt()) {
      UserTicketActivateSchedule(
        description = description
      )
    } else {
      // The lookup result is cached in a volatile field, so two threads racing here only repeat
      // the lookup.
      val constructor = constructorRef ?: UserTicketActivateSchedule::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The mask tells the synthetic constructor which parameters to replace with their declared
      // defaults, and the trailing null fills the marker slot.
      constructor.newInstance(
          description,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserTicketActivateSchedule?) {
    // Null values are rejected here; callers must wrap the adapter to write them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    // A null description is passed on to the writer's null handling rather than being skipped
    // here.
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
