/*
 * Parses and writes VerificationsApiEmbeds, whose only JSON key "verification" carries an array of
 * Verification objects read through an ArrayList<Verification> adapter from Moshi. fromJson walks
 * the object once. It keeps the last value if the key repeats and skips any other key together
 * with its value. If the key was seen, the plain constructor receives the list; if not, reflection
 * calls the defaults constructor so verifications becomes an empty ArrayList. toJson emits just
 * that key.
 */
package com.fensanix.api.features.ticketing.verifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VerificationsApiEmbeds
 */
@Suppress("unused")
class VerificationsApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationsApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("verification")

    private val arrayListOfVerificationAdapter: JsonAdapter<ArrayList<Verification>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Verification::class.java),
            emptySet(), "verifications")

    /**
     * Holds the defaults constructor once the first object lacking "verification" has triggered
     * the lookup; volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<VerificationsApiEmbeds>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("VerificationsApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): VerificationsApiEmbeds {
        var verifications: ArrayList<Verification>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    verifications = arrayListOfVerificationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("verifications", "verification", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VerificationsApiEmbeds(
                verifications = verifications!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VerificationsApiEmbeds> = this.constructorRef
                ?: VerificationsApiEmbeds::class.java.getDeclaredConstructor(
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                verifications,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * The list is written as an array even when empty, so reading the output back with fromJson
     * takes the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: VerificationsApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verification")
        arrayListOfVerificationAdapter.toJson(writer, value_.verifications)
        writer.endObject()
    }
}
