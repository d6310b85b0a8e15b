/*
 * Reads and writes BikeShareStationLinks as JSON with Moshi. fromJson sends "scheme" and "self"
 * through one shared Link adapter and "vehicletype" through an ArrayList<VehicleTypeLink> adapter,
 * and skips unknown keys. Each defaulted parameter that is read clears its bit in a mask, and the
 * final mask picks the plain constructor or the reflective defaults constructor. "self" is then
 * set on the built instance. toJson writes scheme, vehicletype and self in that order.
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

/**
 * @see BikeShareStationLinks
 */
@Suppress("unused")
class BikeShareStationLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BikeShareStationLinks>() {
    /**
     * Index 0 is scheme, 1 is vehicletype and 2 is self, and the when branches in fromJson depend
     * on these indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scheme", "vehicletype", "self")

    /**
     * The same Link adapter serves both scheme and self; the "scheme" label only affects error
     * messages.
     */
    private val linkAdapter: JsonAdapter<Link> =
        moshi.adapter(Link::class.java, emptySet(), "scheme")

    private val arrayListOfVehicleTypeLinkAdapter: JsonAdapter<ArrayList<VehicleTypeLink>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, VehicleTypeLink::class.java),
            emptySet(), "vehicletype")

    @Volatile
    private var constructorRef: Constructor<BikeShareStationLinks>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BikeShareStationLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): BikeShareStationLinks {
        var scheme: Link? = null
        var vehicletype: ArrayList<VehicleTypeLink>? = null
        var self: Link? = null
        // Bit 0 stands for scheme and bit 1 for vehicletype; a cleared bit means the key was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    scheme = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scheme", "scheme", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    vehicletype = arrayListOfVehicleTypeLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vehicletype", "vehicletype", reader)
                    // Once both keys are read, in either order, bits 0 and 1 are clear and the
                    // mask is 0xfffffffc.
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
        // If only "scheme" arrives, the mask is 0xfffffffe; bit 1 is still set, so the defaults
        // constructor supplies vehicletype's default while scheme is passed as read.
        val result: BikeShareStationLinks = if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BikeShareStationLinks(
                scheme = scheme!!,
                vehicletype = vehicletype!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BikeShareStationLinks> = this.constructorRef
                ?: BikeShareStationLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A missing parameter is passed as null, and the constructor replaces it with its
            // default because its mask bit is still set.
            localConstructor.newInstance(
                scheme,
                vehicletype,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
        // self is not a constructor parameter; a missing key keeps the instance's own.
        result.self = self ?: result.self
        return result
    }

    override fun toJson(writer: JsonWriter, value_: BikeShareStationLinks?) {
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
