/*
 * Converts TicketerBarcode to and from JSON with Moshi. Five properties (payload, signature,
 * userId, ticketId and validFrom) are required, and only keys has a default, the empty list.
 * fromJson gathers values in locals and records in bit 5 of mask0 whether keys was read. It then
 * calls either the primary constructor or the synthetic defaults constructor, found by reflection
 * and kept in constructorRef. toJson writes all six properties back in the order of options.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

/**
 * @see TicketerBarcode
 */
@Suppress("unused")
class TicketerBarcodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketerBarcode>() {
    /**
     * Each name's position is the index selectName returns, so this list must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payload",
        "signature",
        "userId",
        "ticketId",
        "validFrom",
        "keys"
    )

    /**
     * Shared by the four String properties; "payload" only labels it in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "payload")

    /**
     * The DateTime adapter comes from the Moshi instance passed in, so that instance decides which
     * validFrom values parse and how they are written.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "validFrom")

    /**
     * Built from a parameterized List<TicketerBarcodeKey> type, so each element of keys is read
     * with the TicketerBarcodeKey adapter.
     */
    private val listOfTicketerBarcodeKeyAdapter: JsonAdapter<List<TicketerBarcodeKey>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TicketerBarcodeKey::class.java),
            emptySet(), "keys")

    @Volatile
    private var constructorRef: Constructor<TicketerBarcode>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TicketerBarcode").append(')')
    }

    override fun fromJson(reader: JsonReader): TicketerBarcode {
        var payload: String? = null
        var signature: String? = null
        var userId: String? = null
        var ticketId: String? = null
        var validFrom: DateTime? = null
        // Left null rather than empty: when keys is absent, this null reaches the defaults
        // constructor with bit 5 set, and the constructor swaps in emptyList().
        var keys: List<TicketerBarcodeKey>? = null
        // Parameters 0 to 4 have no defaults, so only bit 5 is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> payload = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
                1 -> signature = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signature", "signature", reader)
                2 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)
                3 -> ticketId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ticketId", "ticketId", reader)
                // A JSON null for validFrom or any of the strings fails here; an absent key is
                // only caught after endObject.
                4 -> validFrom = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validFrom", "validFrom", reader)
                5 -> {
                    keys = listOfTicketerBarcodeKeyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("keys", "keys", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffdf is -1 with bit 5 cleared, so equality means keys was present. A barcode
        // object without "keys" leaves the mask at -1 and takes the else branch, while an explicit
        // "keys": [] takes the direct branch with an empty list that matches the default.
        return if (mask0 == 0xffffffdf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TicketerBarcode(
                payload = payload
                    ?: throw Util.missingProperty("payload", "payload", reader),
                signature = signature
                    ?: throw Util.missingProperty("signature", "signature", reader),
                userId = userId
                    ?: throw Util.missingProperty("userId", "userId", reader),
                ticketId = ticketId
                    ?: throw Util.missingProperty("ticketId", "ticketId", reader),
                validFrom = validFrom
                    ?: throw Util.missingProperty("validFrom", "validFrom", reader),
                keys = keys!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TicketerBarcode> = this.constructorRef
                ?: TicketerBarcode::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    DateTime::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Required properties are checked in parameter order, so when several are missing the
            // error names only the first, e.g. payload before signature.
            localConstructor.newInstance(
                payload
                    ?: throw Util.missingProperty("payload", "payload", reader),
                signature
                    ?: throw Util.missingProperty("signature", "signature", reader),
                userId
                    ?: throw Util.missingProperty("userId", "userId", reader),
                ticketId
                    ?: throw Util.missingProperty("ticketId", "ticketId", reader),
                validFrom
                    ?: throw Util.missingProperty("validFrom", "validFrom", reader),
                keys,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null argument throws NullPointerException instead of writing JSON null; keys is written
     * even when it is empty.
     */
    override fun toJson(writer: JsonWriter, value_: TicketerBarcode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value_.payload)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("ticketId")
        stringAdapter.toJson(writer, value_.ticketId)
        writer.name("validFrom")
        dateTimeAdapter.toJson(writer, value_.validFrom)
        writer.name("keys")
        listOfTicketerBarcodeKeyAdapter.toJson(writer, value_.keys)
        writer.endObject()
    }
}
