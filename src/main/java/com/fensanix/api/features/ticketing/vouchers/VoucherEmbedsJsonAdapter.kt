/*
 * Reads and writes VoucherEmbeds as a JSON object with optional "topup" and "ticket" members, and
 * hands each member to the Moshi adapter for its type. fromJson matches member names against
 * options and records in mask0 which constructor parameters appeared. When both appeared it calls
 * the constructor directly; otherwise it uses the defaults constructor cached in constructorRef.
 * toJson writes both names in a fixed order.
 */
package com.fensanix.api.features.ticketing.vouchers

import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VoucherEmbeds
 */
@Suppress("unused")
class VoucherEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoucherEmbeds>() {
    /**
     * The order of this list fixes the indexes that selectName returns in fromJson: 0 is "topup",
     * 1 is "ticket", and -1 is any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topup", "ticket")

    private val nullableTopupAdapter: JsonAdapter<Topup?> =
        moshi.adapter(Topup::class.java, emptySet(), "topup")

    private val nullableUserTicketAdapter: JsonAdapter<UserTicket?> =
        moshi.adapter(UserTicket::class.java, emptySet(), "ticket")

    @Volatile
    private var constructorRef: Constructor<VoucherEmbeds>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VoucherEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): VoucherEmbeds {
        var topup: Topup? = null
        var ticket: UserTicket? = null
        // Every bit starts set. Bit 0 is cleared once topup is read and bit 1 once ticket is read,
        // even when the JSON value is null. A repeated name overwrites the earlier value and
        // leaves the bit cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topup = nullableTopupAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ticket = nullableUserTicketAdapter.fromJson(reader)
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
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so it means both names appeared. With only
        // "ticket" present, mask0 ends as 0xfffffffe with bit 0 still set, and the defaults
        // constructor supplies topup's default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VoucherEmbeds(
                topup = topup,
                ticket = ticket
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VoucherEmbeds> = this.constructorRef
                ?: VoucherEmbeds::class.java.getDeclaredConstructor(
                    Topup::class.java,
                    UserTicket::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Each bit still set in mask0 tells the constructor to use that parameter's default
            // instead of the value passed in.
            localConstructor.newInstance(
                topup,
                ticket,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null topup or ticket goes through its member adapter as a JSON null, which JsonWriter
     * drops unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: VoucherEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topup")
        nullableTopupAdapter.toJson(writer, value_.topup)
        writer.name("ticket")
        nullableUserTicketAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }
}
