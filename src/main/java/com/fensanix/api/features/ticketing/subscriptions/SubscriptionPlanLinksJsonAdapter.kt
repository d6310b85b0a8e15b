/*
 * Reads and writes SubscriptionPlanLinks with Moshi, using the Link adapter for its one property,
 * self. fromJson notes in mask0 whether self was present. If it was, fromJson calls the
 * constructor directly; otherwise it calls the synthetic defaults constructor, cached in
 * constructorRef, which fills in Link("").
 */
package com.fensanix.api.features.ticketing.subscriptions

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see SubscriptionPlanLinks
 */
@Suppress("unused")
class SubscriptionPlanLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionPlanLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self")

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<SubscriptionPlanLinks>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SubscriptionPlanLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionPlanLinks {
        var self_: Link? = null
        // Only bit 0 matters here: it stays set until self is read, and while set it tells the
        // defaults constructor to use the default link.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for self throws instead of falling back to the default; only an
                    // absent key gets Link("").
                    self_ = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("self", "self", reader)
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
        // 0xfffffffe is -1 with bit 0 cleared, so equality means self was read and self_ is
        // non-null. For {} the mask stays -1 and the else branch runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SubscriptionPlanLinks(
                self = self_!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SubscriptionPlanLinks> = this.constructorRef
                ?: SubscriptionPlanLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                self_,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * self is always written, even when it holds the default Link("").
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionPlanLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
