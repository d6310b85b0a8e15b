/*
 * Reads and writes Charge, handing its _embedded object to the ChargeEmbeds adapter that Moshi
 * supplies. fromJson reads known keys in any order, skips the others and tracks in mask0 which
 * defaulted parameters were seen. When any defaulted key was absent, it builds the charge through
 * the synthetic defaults constructor, cached in constructorRef. created is the only required key.
 * toJson writes the five properties under their JSON names.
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
 * @see Charge
 */
@Suppress("unused")
class ChargeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Charge>() {
    /**
     * The positions in this list are the numbers that selectName returns and that the when
     * branches in fromJson test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "created",
        "state",
        "currency",
        "totalCharge",
        "_embedded"
    )

    private val dateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "created")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "state")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "totalCharge")

    /**
     * The property is named embeds, but its JSON key is _embedded. Both the options list and
     * toJson use the key.
     */
    private val chargeEmbedsAdapter: JsonAdapter<ChargeEmbeds> =
        moshi.adapter(ChargeEmbeds::class.java, emptySet(), "embeds")

    @Volatile
    private var constructorRef: Constructor<Charge>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Charge").append(')')
    }

    override fun fromJson(reader: JsonReader): Charge {
        var created: DateTime? = null
        var state: String? = null
        var currency: String? = null
        // totalCharge starts as 0, not null, because the reflective constructor takes it as a
        // primitive int. It would reject a null even when the default is used.
        var totalCharge: Int? = 0
        var embeds: ChargeEmbeds? = null
        // Bit 1 is state, bit 2 is currency, bit 3 is totalCharge and bit 4 is embeds. Bit 0
        // belongs to created, which has no default and is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // created may come at any position in the object. A null value throws here, and an
                // absent key throws missingProperty after the loop.
                0 -> created = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("created", "created", reader)
                1 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    currency = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currency", "currency", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    totalCharge = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalCharge", "totalCharge", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    embeds = chargeEmbedsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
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
        // 0xffffffe1 is -1 with bits 1 to 4 cleared. For an object with only created and a
        // totalCharge of 250, mask0 is 0xfffffff7. The else branch then builds a charge with state
        // null, currency GBP, totalCharge 250 and an empty ChargeEmbeds.
        return if (mask0 == 0xffffffe1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Charge(
                created = created
                    ?: throw Util.missingProperty("created", "created", reader),
                state = state,
                currency = currency!!,
                totalCharge = totalCharge!!,
                embeds = embeds!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Charge> = this.constructorRef
                ?: Charge::class.java.getDeclaredConstructor(
                    DateTime::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    ChargeEmbeds::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                created
                    ?: throw Util.missingProperty("created", "created", reader),
                state,
                currency,
                totalCharge,
                embeds,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Charge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created")
        dateTimeAdapter.toJson(writer, value_.created)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("totalCharge")
        intAdapter.toJson(writer, value_.totalCharge)
        writer.name("_embedded")
        chargeEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
