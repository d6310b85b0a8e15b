/*
 * Converts PlanEmbeds to and from JSON, handing the two lists to adapters taken from the given
 * Moshi. fromJson notes in a bit mask which keys it read, and toJson always writes both keys.
 */
package com.fensanix.api.features.network.journeyplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [PlanEmbeds], in the form of Moshi's generated adapters.
 */
class PlanEmbedsJsonAdapter(moshi: Moshi) : JsonAdapter<PlanEmbeds>() {

  /**
   * The order of these names sets what selectName returns: 0 for plan:leg and 1 for plan:fares.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("plan:leg", "plan:fares")

  private val arrayListOfLegAdapter: JsonAdapter<ArrayList<Leg>> = moshi.adapter(
      Types.newParameterizedType(ArrayList::class.java, Leg::class.java),
      emptySet(), "legs")

  private val listOfPlanFareAdapter: JsonAdapter<List<PlanFare>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, PlanFare::class.java),
      emptySet(), "fares")

  /**
   * Cached defaults constructor, found by reflection on first use; if two threads race, the lookup
   * simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<PlanEmbeds>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PlanEmbeds").append(')')
  }

  override fun fromJson(reader: JsonReader): PlanEmbeds? {
    var legs: ArrayList<Leg>? = null
    var fares: List<PlanFare>? = null
    // Each bit starts set, and reading a key clears its bit: bit 0 for legs, bit 1 for fares.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null under a present key throws instead of falling back to the default.
          legs = arrayListOfLegAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legs",
              "plan:leg", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          fares = listOfPlanFareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fares",
              "plan:fares", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with both low bits cleared, so both keys were read and neither value is
    // null.
    return if (mask0 == 0xfffffffc.toInt()) {
      PlanEmbeds(
          legs = legs!!,
          fares = fares!!
      )
    } else {
      // The set bits tell the defaults constructor which arguments to replace. For example, a mask
      // of -3 has only bit 0 still set, so legs becomes an empty list and the read fares are kept.
      val localConstructor: Constructor<PlanEmbeds> = this.constructorRef ?:
          PlanEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          legs,
          fares,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value_`: PlanEmbeds?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plan:leg")
    arrayListOfLegAdapter.toJson(writer, `value_`.legs)
    writer.name("plan:fares")
    listOfPlanFareAdapter.toJson(writer, `value_`.fares)
    writer.endObject()
  }
}
