/*
 * Maps FareCapApiEmbeds to a JSON object whose one known key, "cap", holds the list of fare caps,
 * each converted by the FareCap adapter obtained from Moshi. Reading tracks in a mask whether
 * "cap" was seen. If it was, the constructor is called directly; otherwise the cached synthetic
 * defaults constructor supplies the empty default list. Writing always emits "cap".
 */
package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see FareCapApiEmbeds
 */
@Suppress("unused")
class FareCapApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FareCapApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cap")

    /**
     * Looked up once with the List<FareCap> parameterised type, so each element goes through the
     * adapter Moshi holds for FareCap.
     */
    private val listOfFareCapAdapter: JsonAdapter<List<FareCap>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FareCap::class.java),
            emptySet(), "caps")

    @Volatile
    private var constructorRef: Constructor<FareCapApiEmbeds>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FareCapApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): FareCapApiEmbeds {
        var caps: List<FareCap>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A "cap" whose value is JSON null throws instead of falling back to the
                    // default list.
                    caps = listOfFareCapAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("caps", "cap", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue so the reader steps over both the
                    // unknown name and its whole value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FareCapApiEmbeds(
                caps = caps!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FareCapApiEmbeds> = this.constructorRef
                ?: FareCapApiEmbeds::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's signature: the list (null when absent),
            // the mask whose bit 0 selects the default, and the marker, always null.
            localConstructor.newInstance(
                caps,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FareCapApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cap")
        listOfFareCapAdapter.toJson(writer, value_.caps)
        writer.endObject()
    }
}
