/*
 * Maps PermitEmbeds to and from JSON, with the passenger classes stored under the key
 * "passenger:class". Both constructor parameters have defaults, so fromJson never fails on a
 * missing key, only on an explicit JSON null. It records the keys it has seen in a bitmask and
 * picks the direct constructor or the reflective defaults constructor. toJson writes both keys
 * every time.
 */
package com.fensanix.api.features.ticketing.permits

import com.fensanix.api.features.ticketing.coverage.Coverage
import com.fensanix.api.features.ticketing.tickets.PassengerClass
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see PermitEmbeds
 */
@Suppress("unused")
class PermitEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PermitEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coverage", "passenger:class")

    private val coverageAdapter: JsonAdapter<Coverage> =
        moshi.adapter(Coverage::class.java, emptySet(), "coverage")

    /**
     * Requested as the parameterized type List<PassengerClass>, so each element is read with the
     * adapter for PassengerClass. The reflective constructor lookup below still uses the raw List
     * class.
     */
    private val listOfPassengerClassAdapter: JsonAdapter<List<PassengerClass>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PassengerClass::class.java),
            emptySet(), "passengerClasses")

    @Volatile
    private var constructorRef: Constructor<PermitEmbeds>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PermitEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): PermitEmbeds {
        var coverage: Coverage? = null
        var passengerClasses: List<PassengerClass>? = null
        // Bit 0 stands for coverage and bit 1 for passengerClasses.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coverage = coverageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coverage", "coverage", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null list throws here rather than falling back to the empty default.
                    passengerClasses = listOfPassengerClassAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("passengerClasses", "passenger:class", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys read, the mask is 0xfffffffc. Example: a body holding only "coverage"
        // leaves bit 1 set (0xfffffffe), so the reflective path gives passengerClasses its default
        // empty ArrayList and keeps the parsed coverage. An empty JSON object leaves both bits set
        // and yields a fully defaulted PermitEmbeds.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PermitEmbeds(
                coverage = coverage!!,
                passengerClasses = passengerClasses!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PermitEmbeds> = this.constructorRef
                ?: PermitEmbeds::class.java.getDeclaredConstructor(
                    Coverage::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                coverage,
                passengerClasses,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PermitEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coverage")
        coverageAdapter.toJson(writer, value_.coverage)
        // This key must match the options entry character for character, colon included, or a
        // written object would not read back its classes.
        writer.name("passenger:class")
        listOfPassengerClassAdapter.toJson(writer, value_.passengerClasses)
        writer.endObject()
    }
}
