/*
 * Reads and writes ChargeRetail, one retail purchase on a contactless charge. fromJson takes the
 * known keys in any order and skips the others. purchaseDateTime is required, route may be null,
 * and purchaseLocation, description and charge may be absent but not null. When any defaulted key
 * is missing, the value is built through the synthetic defaults constructor, which is looked up
 * once and kept in constructorRef.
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
 * @see ChargeRetail
 */
@Suppress("unused")
class ChargeRetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChargeRetail>() {
    /**
     * This order fixes the indices selectName returns, from 0 for purchaseLocation to 4 for
     * charge.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "purchaseLocation",
        "purchaseDateTime",
        "route",
        "description",
        "charge"
    )

    /**
     * Shared by purchaseLocation and description, which are both non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "purchaseLocation")

    private val dateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "purchaseDateTime")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "route")

    /**
     * A primitive Int adapter for the non-null charge amount, in minor units.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "charge")

    @Volatile
    private var constructorRef: Constructor<ChargeRetail>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ChargeRetail").append(')')
    }

    override fun fromJson(reader: JsonReader): ChargeRetail {
        var purchaseLocation: String? = null
        var purchaseDateTime: DateTime? = null
        var route: String? = null
        var description: String? = null
        // charge starts as 0 because the defaults constructor takes it as a primitive int. A null
        // there would fail even when the mask selects the default.
        var charge: Int? = 0
        // Bit 0 is purchaseLocation, bit 2 is route, bit 3 is description and bit 4 is charge. Bit
        // 1 belongs to purchaseDateTime, which has no default, so it stays set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    purchaseLocation = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("purchaseLocation", "purchaseLocation", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // No mask bit is cleared here because purchaseDateTime is required.
                1 -> purchaseDateTime = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purchaseDateTime", "purchaseDateTime", reader)
                2 -> {
                    route = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    charge = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("charge", "charge", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe2 is -1 with bits 0, 2, 3 and 4 cleared. With only purchaseDateTime and a
        // charge of 300, mask0 is 0xffffffef. The else branch then runs, purchaseLocation and
        // description become empty strings, and route becomes null.
        return if (mask0 == 0xffffffe2.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChargeRetail(
                purchaseLocation = purchaseLocation!!,
                purchaseDateTime = purchaseDateTime
                    ?: throw Util.missingProperty("purchaseDateTime", "purchaseDateTime", reader),
                route = route,
                description = description!!,
                charge = charge!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChargeRetail> = this.constructorRef
                ?: ChargeRetail::class.java.getDeclaredConstructor(
                    String::class.java,
                    DateTime::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // purchaseDateTime is checked before the call, so its absence throws missingProperty
            // here just as in the direct branch.
            localConstructor.newInstance(
                purchaseLocation,
                purchaseDateTime
                    ?: throw Util.missingProperty("purchaseDateTime", "purchaseDateTime", reader),
                route,
                description,
                charge,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes the keys in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: ChargeRetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchaseLocation")
        stringAdapter.toJson(writer, value_.purchaseLocation)
        writer.name("purchaseDateTime")
        dateTimeAdapter.toJson(writer, value_.purchaseDateTime)
        writer.name("route")
        nullableStringAdapter.toJson(writer, value_.route)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("charge")
        intAdapter.toJson(writer, value_.charge)
        writer.endObject()
    }
}
