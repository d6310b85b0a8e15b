/*
 * Reads and writes a TicketingUser as a JSON object whose only known key, "_links", is decoded by
 * the TicketingUserLinks adapter from Moshi. Because links has a default, fromJson records in
 * mask0 whether the key was seen. When it was, the constructor is called directly. When it was
 * not, the synthetic defaults constructor is looked up once by reflection, cached in
 * constructorRef and handed the mask, so that it fills in the default.
 */
package com.fensanix.api.features.ticketing.verifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TicketingUser
 */
@Suppress("unused")
class TicketingUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketingUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_links")

    private val ticketingUserLinksAdapter: JsonAdapter<TicketingUserLinks> =
        moshi.adapter(TicketingUserLinks::class.java, emptySet(), "links")

    /**
     * Volatile so that a lookup made on one thread is seen by others. Two threads racing here may
     * each look up the constructor, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TicketingUser>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TicketingUser").append(')')
    }

    override fun fromJson(reader: JsonReader): TicketingUser {
        var links: TicketingUserLinks? = null
        // All bits set means every defaulted parameter is still missing. Clearing bit 0 records
        // that _links was read, which leaves 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    links = ticketingUserLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TicketingUser(
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TicketingUser> = this.constructorRef
                ?: TicketingUser::class.java.getDeclaredConstructor(
                    TicketingUserLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // On this path bit 0 is still set, which tells the synthetic constructor to use
            // TicketingUserLinks() in place of the null links.
            localConstructor.newInstance(
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TicketingUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_links")
        ticketingUserLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
