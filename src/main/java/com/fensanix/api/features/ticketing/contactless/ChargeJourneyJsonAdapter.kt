/*
 * Reads and writes ChargeJourney, one tapped journey of a contactless charge. fromJson reads each
 * known key through an adapter of the matching type and records in mask0 which defaulted
 * parameters were seen. After the object closes it calls either the constructor directly or the
 * synthetic defaults constructor, cached in constructorRef, so absent keys take their declared
 * defaults. startDateTime is the only required key; startLocation and complete may be absent but
 * not null. toJson writes all eleven properties in declaration order.
 */
package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

/**
 * @see ChargeJourney
 */
@Suppress("unused")
class ChargeJourneyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChargeJourney>() {
    /**
     * The indices 0 to 10 that selectName returns follow this order. It also matches the
     * constructor's parameter order, and therefore the mask bit numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "startLocation",
        "startDateTime",
        "endLocation",
        "endDateTime",
        "complete",
        "route",
        "description",
        "adjustedProduct",
        "fare",
        "adjustedPrice",
        "charge"
    )

    /**
     * stringAdapter and nullableStringAdapter are obtained the same way. Whether null is accepted
     * for a key is decided by the ?: throw checks in fromJson, not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startLocation")

    private val dateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "startDateTime")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "endLocation")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "endDateTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "complete")

    /**
     * Uses the boxed Integer type to match the Int? parameters fare, adjustedPrice and charge, so
     * each of them can hold a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "fare")

    @Volatile
    private var constructorRef: Constructor<ChargeJourney>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ChargeJourney").append(')')
    }

    override fun fromJson(reader: JsonReader): ChargeJourney {
        var startLocation: String? = null
        var startDateTime: DateTime? = null
        var endLocation: String? = null
        var endDateTime: DateTime? = null
        // complete starts as false rather than null because its constructor parameter is a
        // primitive boolean. Reflection cannot pass null for it, even when the mask selects the
        // default.
        var complete: Boolean? = false
        var route: String? = null
        var description: String? = null
        var adjustedProduct: String? = null
        var fare: Int? = null
        var adjustedPrice: Int? = null
        var charge: Int? = null
        // A set bit means the parameter takes its default. Bit 0 is startLocation, and bits 2 to
        // 10 are endLocation through charge. Bit 1 belongs to startDateTime, which has no default,
        // so it is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    startLocation = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startLocation", "startLocation", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // There is no mask update here because startDateTime is required. A JSON null for
                // it fails at once with unexpectedNull.
                1 -> startDateTime = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startDateTime", "startDateTime", reader)
                2 -> {
                    endLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    endDateTime = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    complete = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("complete", "complete", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    route = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    adjustedProduct = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    fare = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    adjustedPrice = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    charge = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff802 is -1 with bits 0 and 2 to 10 cleared, leaving bit 1 set, which means every
        // defaulted key was present. If only startDateTime and fare are given, mask0 is
        // 0xfffffeff. The else branch then runs and the other nine parameters take their defaults,
        // for example startLocation becomes an empty string and complete becomes false.
        return if (mask0 == 0xfffff802.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChargeJourney(
                startLocation = startLocation!!,
                startDateTime = startDateTime
                    ?: throw Util.missingProperty("startDateTime", "startDateTime", reader),
                endLocation = endLocation,
                endDateTime = endDateTime,
                complete = complete!!,
                route = route,
                description = description,
                adjustedProduct = adjustedProduct,
                fare = fare,
                adjustedPrice = adjustedPrice,
                charge = charge
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChargeJourney> = this.constructorRef
                ?: ChargeJourney::class.java.getDeclaredConstructor(
                    String::class.java,
                    DateTime::class.java,
                    String::class.java,
                    DateTime::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // startDateTime is checked in this branch too, so an object without it fails with
            // missingProperty whichever branch runs.
            localConstructor.newInstance(
                startLocation,
                startDateTime
                    ?: throw Util.missingProperty("startDateTime", "startDateTime", reader),
                endLocation,
                endDateTime,
                complete,
                route,
                description,
                adjustedProduct,
                fare,
                adjustedPrice,
                charge,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes the same JSON names that options lists, so the output read back by fromJson maps to
     * the same properties.
     */
    override fun toJson(writer: JsonWriter, value_: ChargeJourney?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startLocation")
        stringAdapter.toJson(writer, value_.startLocation)
        writer.name("startDateTime")
        dateTimeAdapter.toJson(writer, value_.startDateTime)
        writer.name("endLocation")
        nullableStringAdapter.toJson(writer, value_.endLocation)
        writer.name("endDateTime")
        nullableDateTimeAdapter.toJson(writer, value_.endDateTime)
        writer.name("complete")
        booleanAdapter.toJson(writer, value_.complete)
        writer.name("route")
        nullableStringAdapter.toJson(writer, value_.route)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("adjustedProduct")
        nullableStringAdapter.toJson(writer, value_.adjustedProduct)
        writer.name("fare")
        nullableIntAdapter.toJson(writer, value_.fare)
        writer.name("adjustedPrice")
        nullableIntAdapter.toJson(writer, value_.adjustedPrice)
        writer.name("charge")
        nullableIntAdapter.toJson(writer, value_.charge)
        writer.endObject()
    }
}
