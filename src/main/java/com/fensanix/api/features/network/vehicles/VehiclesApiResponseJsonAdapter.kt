/*
 * Converts between a JSON object with a "features" array and a VehiclesApiResponse whose vehicles
 * list is built from that array. fromJson walks the object's names, decodes "features" through a
 * list adapter and skips any other name. A bitmask records whether "features" appeared, which
 * decides between the primary constructor and a defaults-filling constructor found by reflection
 * and cached. toJson writes that single name back.
 */
package com.fensanix.api.features.network.vehicles

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * val jsonAdapter = VehiclesApiResponseJsonAdapter(moshi)
 * ```
 */
class VehiclesApiResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehiclesApiResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("features")

  private val arrayListOfVehicleFeatureAdapter: JsonAdapter<ArrayList<VehicleFeature>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, VehicleFeature::class.java),
      emptySet(), "vehicles")

  @Volatile
  private var constructorRef: Constructor<VehiclesApiResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VehiclesApiResponse").append(')') }

  override fun fromJson(reader: JsonReader): VehiclesApiResponse {
    var vehicles: ArrayList<VehicleFeature>? = null
    // All bits start set; reading "features" clears bit 0, giving 0xfffffffe, the value checked
    // after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "features" throws a JsonDataException naming both the
          // property and the JSON name.
          vehicles = arrayListOfVehicleFeatureAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("vehicles", "features", reader)
          mask0 = mask0 and 1.inv()

        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "features" was missing, the mask stays -1, so bit 0 tells Kotlin's synthetic constructor
    // to use the class's default for vehicles.
    if (mask0 == 0xfffffffe.toInt()) {
      return VehiclesApiResponse(vehicles!!)
    } else {
      // The reflective lookup runs once and is stored in the volatile field; concurrent first
      // calls may each look it up and store the same constructor.
      val localConstructorRef = this.constructorRef ?: VehiclesApiResponse::class.java.getDeclaredConstructor(
          ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructorRef.newInstance(vehicles, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: VehiclesApiResponse?) {
      if (value_ == null) {
          // Null values are rejected here rather than written as JSON null.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
      writer.beginObject()
        writer.name("features")
        arrayListOfVehicleFeatureAdapter.toJson(writer, value_.vehicles)
        writer.endObject()
}
  }
