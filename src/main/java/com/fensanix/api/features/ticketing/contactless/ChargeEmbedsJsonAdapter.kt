/*
 * Reads and writes ChargeEmbeds. fromJson walks the object once, stores each known key and clears
 * that parameter's bit in mask0. After the object closes it builds the value directly when all
 * three keys were seen. Otherwise it uses the Kotlin synthetic defaults constructor, which fills
 * in the default for every parameter whose bit is still set. constructorRef caches that
 * constructor after the first lookup. toJson writes journey, retail and operator in that order.
 */
package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see ChargeEmbeds
 */
@Suppress("unused")
class ChargeEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChargeEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("journey", "retail", "operator")

    private val listOfChargeJourneyAdapter: JsonAdapter<List<ChargeJourney>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChargeJourney::class.java),
            emptySet(), "journeys")

    private val listOfChargeRetailAdapter: JsonAdapter<List<ChargeRetail>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChargeRetail::class.java),
            emptySet(), "retail")

    private val nullableChargeOperatorAdapter: JsonAdapter<ChargeOperator?> =
        moshi.adapter(ChargeOperator::class.java, emptySet(), "operator")

    /**
     * Marked volatile so a constructor cached by one thread is visible to the others. Two threads
     * may both look it up, which only repeats the reflection call.
     */
    @Volatile
    private var constructorRef: Constructor<ChargeEmbeds>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ChargeEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): ChargeEmbeds {
        var journeys: List<ChargeJourney>? = null
        var retail: List<ChargeRetail>? = null
        var operator: ChargeOperator? = null
        // Starts with every bit set. Bit 0 is journeys, bit 1 is retail and bit 2 is operator, and
        // a bit that is still set means the parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    journeys = listOfChargeJourneyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("journeys", "journey", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    retail = listOfChargeRetailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("retail", "retail", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Unlike the two lists, operator accepts a JSON null. It still clears its bit,
                    // so an explicit null and an absent key both end up as a null operator.
                    operator = nullableChargeOperatorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were present. If only
        // journey is present, mask0 is 0xfffffffe, so the else branch passes journeys and lets
        // retail default to an empty list and operator to null.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChargeEmbeds(
                journeys = journeys!!,
                retail = retail!!,
                operator = operator
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChargeEmbeds> = this.constructorRef
                ?: ChargeEmbeds::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    ChargeOperator::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The nulls passed for unset parameters are ignored, because their set mask bits make
            // the constructor use the declared defaults instead.
            localConstructor.newInstance(
                journeys,
                retail,
                operator,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChargeEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("journey")
        listOfChargeJourneyAdapter.toJson(writer, value_.journeys)
        writer.name("retail")
        listOfChargeRetailAdapter.toJson(writer, value_.retail)
        writer.name("operator")
        nullableChargeOperatorAdapter.toJson(writer, value_.operator)
        writer.endObject()
    }
}
