/*
 * Converts FavouritesApiLinks to and from a JSON object holding four link arrays, "lines",
 * "stops", "plans" and "unknown", plus a single "self" link. fromJson reads the arrays into
 * constructor arguments and notes each one seen in a bitmask. It builds the object directly when
 * all four appeared and through a defaults constructor found by reflection otherwise, then sets
 * self on the result. toJson emits lines, stops, plans, unknown and self in that fixed order.
 */
package com.fensanix.api.features.favourites

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see FavouritesApiLinks
 */
@Suppress("unused")
class FavouritesApiLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavouritesApiLinks>() {
    /**
     * selectName returns indices in this order, from 0 for "lines" to 4 for "self", and the when
     * branches in fromJson use the same numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lines",
        "stops",
        "plans",
        "unknown",
        "self"
    )

    /**
     * One adapter reads and writes all four arrays, with each element going through moshi's Link
     * adapter.
     */
    private val arrayListOfLinkAdapter: JsonAdapter<ArrayList<Link>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Link::class.java),
            emptySet(), "lines")

    /**
     * self uses a separate adapter because it holds one Link and not a list.
     */
    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<FavouritesApiLinks>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FavouritesApiLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): FavouritesApiLinks {
        var lines: ArrayList<Link>? = null
        var stops: ArrayList<Link>? = null
        var plans: ArrayList<Link>? = null
        var unknown: ArrayList<Link>? = null
        var self: Link? = null
        // Bits 0 to 3 stand for lines, stops, plans and unknown. A bit still set after the loop
        // means that array was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lines = arrayListOfLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lines", "lines", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    stops = arrayListOfLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stops", "stops", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    plans = arrayListOfLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("plans", "plans", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    unknown = arrayListOfLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unknown", "unknown", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // self has no bit because it is not a constructor argument; it is applied after
                // construction.
                4 -> self = linkAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("self", "self", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits are cleared. For example, having only "lines" and
        // "stops" gives 0xfffffffc, so the reflective branch runs and plans and unknown get their
        // default lists.
        val result: FavouritesApiLinks = if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FavouritesApiLinks(
                lines = lines!!,
                stops = stops!!,
                plans = plans!!,
                unknown = unknown!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FavouritesApiLinks> = this.constructorRef
                ?: FavouritesApiLinks::class.java.getDeclaredConstructor(
                    ArrayList::class.java,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Absent arrays are passed as null, and their set bits make the constructor use the
            // declared defaults instead.
            localConstructor.newInstance(
                lines,
                stops,
                plans,
                unknown,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
        // self is not a constructor parameter; a missing key keeps the instance's own.
        result.self = self ?: result.self
        return result
    }

    override fun toJson(writer: JsonWriter, value_: FavouritesApiLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lines")
        arrayListOfLinkAdapter.toJson(writer, value_.lines)
        writer.name("stops")
        arrayListOfLinkAdapter.toJson(writer, value_.stops)
        writer.name("plans")
        arrayListOfLinkAdapter.toJson(writer, value_.plans)
        writer.name("unknown")
        arrayListOfLinkAdapter.toJson(writer, value_.unknown)
        // The key order is lines, stops, plans, unknown, self, whatever order they were read in.
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
