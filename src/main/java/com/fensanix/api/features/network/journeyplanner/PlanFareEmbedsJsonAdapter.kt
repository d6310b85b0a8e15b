/*
 * Converts PlanFareEmbeds to and from JSON objects with the keys "fulfilment" and
 * "passenger:class", handing each value to a Moshi adapter for its type. While reading, it
 * collects both values and records in a bit mask whether "fulfilment" appeared. It then builds the
 * object with the plain constructor, or, when "fulfilment" is absent, with a defaults constructor
 * that is found by reflection and then cached. Writing emits both keys in that order.
 */
package com.fensanix.api.features.network.journeyplanner

import com.fensanix.api.features.ticketing.tickets.PassengerClass
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanFareEmbedsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlanFareEmbeds>() {
  /**
   * selectName returns the index of a matched key here (0 for fulfilment, 1 for passenger:class)
   * or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fulfilment",
      "passenger:class")

  private val listOfFareFulfilmentAdapter: JsonAdapter<List<FareFulfilment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FareFulfilment::class.java),
      emptySet(), "fulfilment")

  private val passengerClassAdapter: JsonAdapter<PassengerClass> =
      moshi.adapter(PassengerClass::class.java, emptySet(), "passengerClass")

  /**
   * Filled on the first reflective lookup so later reads skip getDeclaredConstructor; marked
   * volatile so other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<PlanFareEmbeds>? = null

  /**
   * The capacity is the exact output length: 21 characters of prefix, 14 of the type name and one
   * closing parenthesis make 36.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PlanFareEmbeds").append(')') }

  override fun fromJson(reader: JsonReader): PlanFareEmbeds {
    var fulfilment: List<FareFulfilment>? = null
    var passengerClass: PassengerClass? = null
    // Every bit starts set; a cleared bit marks a parameter with a default that the JSON supplied,
    // bit 0 being fulfilment.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fulfilment = listOfFareFulfilmentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fulfilment", "fulfilment", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // passengerClass clears no mask bit because it has no default; a missing key is reported
          // after the loop instead.
          passengerClass = passengerClassAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("passengerClass", "passenger:class", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bit 0 was cleared, meaning fulfilment was read as non-null, so the cast
    // below cannot meet null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PlanFareEmbeds(
        fulfilment as List<FareFulfilment>,
        passengerClass ?: throw Util.missingProperty("passengerClass", "passenger:class",
            reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PlanFareEmbeds> = this.constructorRef ?:
          PlanFareEmbeds::class.java.getDeclaredConstructor(List::class.java,
          PassengerClass::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with defaults; with
      // fulfilment absent it is still -1, so fulfilment takes its default while passengerClass
      // must still be present.
      return localConstructor.newInstance(
        fulfilment,
        passengerClass ?: throw Util.missingProperty("passengerClass", "passenger:class",
            reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlanFareEmbeds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fulfilment")
    listOfFareFulfilmentAdapter.toJson(writer, value_.fulfilment)
    writer.name("passenger:class")
    passengerClassAdapter.toJson(writer, value_.passengerClass)
    writer.endObject()
  }
}
