/*
 * Reads and writes ChargesApiEmbeds as a JSON object whose only known key, "charge", holds the
 * charge list. fromJson uses a bit mask to record whether that key was read. If it was, the
 * constructor is called directly; if it was absent, the synthetic defaults constructor is called
 * by reflection so the default list is used. The list adapter and the reflected constructor are
 * created once and shared by all calls.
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
 * @see ChargesApiEmbeds
 */
@Suppress("unused")
class ChargesApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChargesApiEmbeds>() {
    /**
     * Index 0 matches "charge"; selectName gives -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("charge")

    private val listOfChargeAdapter: JsonAdapter<List<Charge>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Charge::class.java),
            emptySet(), "charges")

    /**
     * Set on the first read that lacks "charge" and reused afterwards; volatile so a stored
     * reference is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ChargesApiEmbeds>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ChargesApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): ChargesApiEmbeds {
        var charges: List<Charge>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    charges = listOfChargeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("charges", "charge", reader)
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
        // For {"charge":[]} bit 0 is cleared and mask0 equals 0xfffffffe. For {} it stays -1, so
        // null is passed and the set bit makes the constructor use the default empty list.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChargesApiEmbeds(
                charges = charges!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChargesApiEmbeds> = this.constructorRef
                ?: ChargesApiEmbeds::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                charges,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChargesApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("charge")
        listOfChargeAdapter.toJson(writer, value_.charges)
        writer.endObject()
    }
}
