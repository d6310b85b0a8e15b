/*
 * Converts BikeShareApiLinks to and from a JSON object with the keys "scheme", "vehicletype" and
 * "self". scheme and vehicletype are constructor parameters, each tracked by one bit of a mask so
 * that a missing key falls back to the class default. self is not a constructor parameter: it is
 * set on the object after construction and only when the JSON supplied it. A single Link adapter
 * reads both scheme and self, and toJson always writes all three keys.
 */
package com.fensanix.api.features.network.vehicles

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
class BikeShareApiLinksJsonAdapter(moshi: Moshi) : JsonAdapter<BikeShareApiLinks>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scheme", "vehicletype",
            "self")

    /**
     * Shared by the scheme and self keys, since both hold a Link.
     */
    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(),
            "scheme")

    private val arrayListOfVehicleTypeLinkAdapter: JsonAdapter<ArrayList<VehicleTypeLink>> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
            VehicleTypeLink::class.java), emptySet(), "vehicletype")

    @Volatile
    private var constructorRef: Constructor<BikeShareApiLinks>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BikeShareApiLinks)"

    override fun fromJson(reader: JsonReader): BikeShareApiLinks {
        // Bit 0 stands for scheme and bit 1 for vehicletype; a set bit means the key was not read.
        var mask0 = -1
        var scheme: Link? = null
        var vehicletype: ArrayList<VehicleTypeLink>? = null
        // Stays null when the key is absent, which keeps whatever self the constructor produced.
        var self: Link? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    scheme = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheme",
                            "scheme", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    vehicletype = arrayListOfVehicleTypeLinkAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("vehicletype", "vehicletype", reader)
                    // 0xfffffffd clears only bit 1.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // No mask bit is needed because self never goes through the constructor.
                    self = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self",
                            "self", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits are cleared. For example, with only "scheme" present the mask
        // is 0xfffffffe, so the defaults constructor runs, receives a null vehicletype and uses
        // its default empty list.
        val result: BikeShareApiLinks = if (mask0 == 0xfffffffc.toInt()) {
            BikeShareApiLinks(
                scheme = scheme!!,
                vehicletype = vehicletype!!
            )
        } else {
            // The reflective constructor takes (Link, ArrayList, int mask, marker) and is cached
            // after the first lookup.
            val localConstructorRef = this.constructorRef ?: BikeShareApiLinks::class.java.getDeclaredConstructor(Link::class.java,
                    ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructorRef.newInstance(
                scheme,
                vehicletype,
                mask0,
                null
            )
        }
        // Replaces self only when the JSON held it; otherwise the existing value stays.
        result.self = self ?: result.self
        return result
    }

    override fun toJson(writer: JsonWriter, value_: BikeShareApiLinks?) {
        // Null input is refused; callers wanting nulls must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheme")
        linkAdapter.toJson(writer, value_.scheme)
        writer.name("vehicletype")
        arrayListOfVehicleTypeLinkAdapter.toJson(writer, value_.vehicletype)
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.endObject()
    }
}
