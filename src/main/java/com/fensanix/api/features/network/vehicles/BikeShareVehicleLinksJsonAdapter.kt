/*
 * Reads and writes BikeShareVehicleLinks as JSON with Moshi. fromJson reads "scheme" through a
 * Link adapter and "vehicletype" through a VehicleTypeLink adapter and skips any other key. Each
 * key it reads clears one bit of a mask. A fully cleared pair picks the plain constructor;
 * otherwise the cached reflective defaults constructor fills the missing values from Link("") and
 * VehicleTypeLink(). toJson writes both keys in order.
 */
package com.fensanix.api.features.network.vehicles

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see BikeShareVehicleLinks
 */
@Suppress("unused")
class BikeShareVehicleLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BikeShareVehicleLinks>() {
    /**
     * Index 0 maps to scheme and 1 to vehicletype in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scheme", "vehicletype")

    private val linkAdapter: JsonAdapter<Link> =
        moshi.adapter(Link::class.java, emptySet(), "scheme")

    private val vehicleTypeLinkAdapter: JsonAdapter<VehicleTypeLink> =
        moshi.adapter(VehicleTypeLink::class.java, emptySet(), "vehicletype")

    @Volatile
    private var constructorRef: Constructor<BikeShareVehicleLinks>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BikeShareVehicleLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): BikeShareVehicleLinks {
        var scheme: Link? = null
        var vehicletype: VehicleTypeLink? = null
        // Bit 0 stands for scheme and bit 1 for vehicletype; both start set, meaning "use the
        // default".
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
                    vehicletype = vehicleTypeLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vehicletype", "vehicletype", reader)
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
        // Both keys read gives 0xfffffffc. Only "vehicletype" gives 0xfffffffe, so scheme falls
        // back to Link("") and the read vehicletype is kept.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BikeShareVehicleLinks(
                scheme = scheme!!,
                vehicletype = vehicletype!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BikeShareVehicleLinks> = this.constructorRef
                ?: BikeShareVehicleLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    VehicleTypeLink::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The missing argument is passed as null and ignored by the constructor, because its
            // bit asks for the default.
            localConstructor.newInstance(
                scheme,
                vehicletype,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BikeShareVehicleLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scheme")
        linkAdapter.toJson(writer, value_.scheme)
        writer.name("vehicletype")
        vehicleTypeLinkAdapter.toJson(writer, value_.vehicletype)
        writer.endObject()
    }
}
