/*
 * Converts the paging links of a journey search between JSON and PlanApiResponseLinks. The
 * constructor parameters next and previous are optional and tracked in mask bits 0 and 1. "self"
 * is not passed to the constructor but assigned to the instance after it is built. As in the other
 * adapters, when every tracked key is present the constructor is called directly, and when any is
 * missing a cached reflective call to the synthetic defaults constructor is used. toJson writes
 * next, previous and self in that order.
 */
package com.fensanix.api.features.network.journeyplanner

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see PlanApiResponseLinks
 */
@Suppress("unused")
class PlanApiResponseLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlanApiResponseLinks>() {
    /**
     * "self" is index 2 here but has no constructor parameter, so it has no mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next", "previous", "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "next")

    /**
     * Non-null, unlike the adapter for next and previous, so a "self" holding JSON null throws
     * unexpectedNull.
     */
    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<PlanApiResponseLinks>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PlanApiResponseLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): PlanApiResponseLinks {
        var next: Link? = null
        var previous: Link? = null
        var self: Link? = null
        // Bit 0 is next and bit 1 is previous; a key with a null value still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    next = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    previous = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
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
        // 0xfffffffc is -1 with bits 0 and 1 cleared. For example, when only "next" is present the
        // mask is 0xfffffffe, so the reflective branch runs and previous takes its default.
        val result: PlanApiResponseLinks = if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PlanApiResponseLinks(
                next = next,
                previous = previous
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PlanApiResponseLinks> = this.constructorRef
                ?: PlanApiResponseLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passes next and previous even when unread; their still-set bits make the constructor
            // use the defaults instead.
            localConstructor.newInstance(
                next,
                previous,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
        // self is not a constructor parameter; a missing key keeps the instance's own.
        result.self = self ?: result.self
        // Returns the instance only after self has been applied, whichever branch built it.
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PlanApiResponseLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next")
        nullableLinkAdapter.toJson(writer, value_.next)
        writer.name("previous")
        nullableLinkAdapter.toJson(writer, value_.previous)
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
