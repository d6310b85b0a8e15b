/*
 * Reads and writes TicketingUserLinks as a JSON object with the optional links "verifications" and
 * "verification:requirement" and a "self" link. The two optional links go through a nullable Link
 * adapter and clear bits 0 and 1 of mask0 when present, so a key given as JSON null still counts
 * as set and passes null. self is not a constructor parameter, so it is assigned to the built
 * instance afterwards. When both bits are cleared the constructor is called directly; otherwise
 * the cached synthetic defaults constructor is used.
 */
package com.fensanix.api.features.ticketing.verifications

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TicketingUserLinks
 */
@Suppress("unused")
class TicketingUserLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketingUserLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "verifications",
        "verification:requirement",
        "self"
    )

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "verifications")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<TicketingUserLinks>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TicketingUserLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): TicketingUserLinks {
        var verifications: Link? = null
        var verificationRequirements: Link? = null
        var self: Link? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    verifications = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    verificationRequirements = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // A JSON null for self throws unexpectedNull, whereas a missing self key leaves
                // the variable null and is handled after construction.
                2 -> self = linkAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("self", "self", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared, so both optional keys appeared, e.g.
        // {"verifications": null, "verification:requirement": {...}}. If only verifications
        // appeared, the mask is 0xfffffffd and the synthetic constructor supplies the default for
        // the other link.
        val result: TicketingUserLinks = if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TicketingUserLinks(
                verifications = verifications,
                verificationRequirements = verificationRequirements
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TicketingUserLinks> = this.constructorRef
                ?: TicketingUserLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                verifications,
                verificationRequirements,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
        // self is not a constructor parameter; a missing key keeps the instance's own.
        result.self = self ?: result.self
        return result
    }

    override fun toJson(writer: JsonWriter, value_: TicketingUserLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verifications")
        nullableLinkAdapter.toJson(writer, value_.verifications)
        writer.name("verification:requirement")
        nullableLinkAdapter.toJson(writer, value_.verificationRequirements)
        writer.name("self")
        // self is written here even though it is not a constructor argument, so a read followed by
        // a write keeps it.
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
