/*
 * Converts ActivationSchedule to and from JSON with Moshi, where description may be missing or
 * null. fromJson clears bit 0 of mask0 when the key appears. With the key present it calls the
 * constructor directly; without it, it calls the cached synthetic defaults constructor, which
 * supplies null.
 */
package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see ActivationSchedule
 */
@Suppress("unused")
class ActivationScheduleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivationSchedule>() {
    private val options: JsonReader.Options = JsonReader.Options.of("description")

    /**
     * Typed as String? so a JSON null is accepted as null rather than raising unexpectedNull as
     * the non-null properties in the other adapters do.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<ActivationSchedule>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ActivationSchedule").append(')')
    }

    override fun fromJson(reader: JsonReader): ActivationSchedule {
        var description: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read was null, since an explicit null
                    // still counts as a supplied value.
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
        // Both branches give the same result for this class: {"description":null} and {} each
        // yield a null description, the first through the direct constructor and the second
        // through the defaults one.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ActivationSchedule(
                description = description
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ActivationSchedule> = this.constructorRef
                ?: ActivationSchedule::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                description,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * description is always written, as JSON null when it is null, so the output always carries
     * the key.
     */
    override fun toJson(writer: JsonWriter, value_: ActivationSchedule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
