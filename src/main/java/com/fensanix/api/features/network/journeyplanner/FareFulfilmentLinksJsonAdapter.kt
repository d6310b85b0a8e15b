/*
 * Converts the "_links" object of a fare fulfilment to and from FareFulfilmentLinks, whose only
 * value is the optional "topup" link. fromJson records in bit 0 of a mask whether "topup"
 * appeared. If it is present, even as null, the constructor is called directly. If it is absent, a
 * cached reflective call to the synthetic defaults constructor applies the declared default.
 * toJson always writes "topup", and a null link is handled according to the writer's null setting.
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
 * @see FareFulfilmentLinks
 */
@Suppress("unused")
class FareFulfilmentLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FareFulfilmentLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("topup")

    /**
     * Nullable, so "topup": null decodes to a null link instead of throwing.
     */
    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "topup")

    @Volatile
    private var constructorRef: Constructor<FareFulfilmentLinks>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FareFulfilmentLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): FareFulfilmentLinks {
        var topup: Link? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topup = nullableLinkAdapter.fromJson(reader)
                    // An explicit null also clears the bit and takes the direct path; topup ends
                    // up null either way, since the declared default is null too.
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
        // 0xfffffffe is -1 with only bit 0 cleared, meaning "topup" was read.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FareFulfilmentLinks(
                topup = topup
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FareFulfilmentLinks> = this.constructorRef
                ?: FareFulfilmentLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bit 0 is still set here, so the constructor disregards the null passed and uses its
            // default.
            localConstructor.newInstance(
                topup,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FareFulfilmentLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topup")
        nullableLinkAdapter.toJson(writer, value_.topup)
        writer.endObject()
    }
}
