/*
 * Maps FundingSourceApiLinks to and from an object with self and card keys. Each key clears its
 * own bit in mask0. Both present leads to a direct constructor call; any absence goes through the
 * cached synthetic defaults constructor, so self falls back to its declared default link and card
 * to null. A JSON null is rejected for self but accepted for card, and writing emits self then
 * card.
 */
package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see FundingSourceApiLinks
 */
@Suppress("unused")
class FundingSourceApiLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FundingSourceApiLinks>() {
    /**
     * Index 0 is self and index 1 is card, matching the branches and bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self", "card")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "card")

    @Volatile
    private var constructorRef: Constructor<FundingSourceApiLinks>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("FundingSourceApiLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): FundingSourceApiLinks {
        var self_: Link? = null
        var card: Link? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    self_ = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("self", "self", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    card = nullableLinkAdapter.fromJson(reader)
                    // Bit 1 is cleared even when card is an explicit null.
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
        // Example: with only self present, mask0 is 0xfffffffe rather than 0xfffffffc, so the
        // reflective branch runs and card takes its null default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FundingSourceApiLinks(
                self = self_!!,
                card = card
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FundingSourceApiLinks> = this.constructorRef
                ?: FundingSourceApiLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // self_ may be null here when the key was absent; bit 0 being set tells the
            // constructor to ignore it.
            localConstructor.newInstance(
                self_,
                card,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FundingSourceApiLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.name("card")
        // A null card is passed to the nullable adapter, and the writer's serializeNulls setting
        // decides whether the key is kept.
        nullableLinkAdapter.toJson(writer, value_.card)
        writer.endObject()
    }
}
