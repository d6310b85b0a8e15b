/*
 * Reads and writes ChargeOperator, an object with the single key name. fromJson records in bit 0
 * of mask0 whether name was present. After the object closes it calls the constructor directly,
 * or, when name was absent, the synthetic defaults constructor cached in constructorRef. Unknown
 * keys are skipped, and a JSON null for name throws.
 */
package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see ChargeOperator
 */
@Suppress("unused")
class ChargeOperatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChargeOperator>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<ChargeOperator>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ChargeOperator").append(')')
    }

    override fun fromJson(reader: JsonReader): ChargeOperator {
        var name: String? = null
        // Bit 0 stands for name. While it is still set, the defaults constructor fills name with
        // an empty string.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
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
        // 0xfffffffe means name was read. For an empty object {} the mask stays -1, so the else
        // branch runs and yields an operator whose name is empty.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChargeOperator(
                name = name!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChargeOperator> = this.constructorRef
                ?: ChargeOperator::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask is passed as it is, so the null passed for an absent name is replaced by
            // its default.
            localConstructor.newInstance(
                name,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChargeOperator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
