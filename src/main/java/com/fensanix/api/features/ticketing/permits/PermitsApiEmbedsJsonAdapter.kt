/*
 * Converts PermitsApiEmbeds to and from JSON with Moshi, handling only the "permit" key and
 * passing each list to a nested ArrayList<Permit> adapter. While reading, a bit mask records
 * whether the key appeared. When it did not, a reflected defaults constructor, cached across
 * calls, supplies the Kotlin default list.
 */
package com.fensanix.api.features.ticketing.permits

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PermitsApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PermitsApiEmbeds>() {

    /**
     * Name table for selectName: index 0 is "permit", and -1 stands for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("permit")

    /**
     * Obtained from Moshi once at construction; the "permits" argument names the property in error
     * messages.
     */
    private val arrayListOfPermitAdapter: JsonAdapter<ArrayList<Permit>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Permit::class.java),
            emptySet(), "permits")

    /**
     * Looked up lazily and cached; volatile so a value stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<PermitsApiEmbeds>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PermitsApiEmbeds)"
    }

    override fun fromJson(reader: JsonReader): PermitsApiEmbeds {
        var permits0: ArrayList<Permit>? = null
        // Bit 0 still set means "permit" has not been read; -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    permits0 = arrayListOfPermitAdapter.fromJson(reader)
                    // A JSON null for "permit" is rejected instead of being replaced by the
                    // default list.
                    if (permits0 == null) {
                        throw Util.unexpectedNull("permits", "permit", reader)
                    }
                    // Clears bit 0, so -1 becomes 0xfffffffe, recording that the key was present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when bit 0 was cleared, so the plain constructor can take the list that was
        // read.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PermitsApiEmbeds(
                permits = permits0 as ArrayList<Permit>
            )
        } else {
            // Falls back to the synthetic defaults constructor when the field was absent
            val localConstructor: Constructor<PermitsApiEmbeds> =
                this.constructorRef
                    ?: PermitsApiEmbeds::class.java.getDeclaredConstructor(java.util.ArrayList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask -1, bit 0 is still set, which tells the defaults constructor to substitute
            // arrayListOf() for the null permits0.
            return localConstructor.newInstance(permits0,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PermitsApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written even when the list is empty.
        writer.name("permit")
        arrayListOfPermitAdapter.toJson(writer, value_.permits)
        writer.endObject()
    }
}
