/*
 * Converts Recipient to and from JSON with Moshi, using Moshi's String adapter for both fields.
 * While reading, it records in a bit mask which keys appeared. When both appeared it calls the
 * normal constructor; otherwise it reflectively calls Kotlin's defaults constructor so the missing
 * fields take their declared defaults.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see Recipient
 */
@Suppress("unused")
class RecipientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Recipient>() {
    /**
     * The indexes here match the branches in fromJson: 0 is email and 1 is name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "email")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<Recipient>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(Recipient)")
    }

    override fun fromJson(reader: JsonReader): Recipient {
        var email: String? = null
        var name: String? = null
        // Starts with every bit set; bit 0 is cleared when email is read, and bit 1 when name is
        // read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for email throws instead of falling back to the
                    // default.
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                    mask = mask and (1u.inv()).toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2u.inv()).toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value is the mask with only the two low bits cleared, which means both keys
        // appeared. If only email appeared, the mask ends as 0xfffffffd, bit 1 stays set, and name
        // gets its default.
        if (mask == 0xfffffffc.toInt()) {
            return Recipient(
                email = email!!,
                name = name
            )
        } else {
            // The constructor found here is cached in the volatile field, so concurrent first
            // calls may each do the lookup.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: Recipient::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                email,
                name,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Recipient?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
