/*
 * Reads and writes the embedded part of a lines response with Moshi. The single JSON key
 * "transmodel:line" maps to the lines list, which is parsed by a delegate list adapter. fromJson
 * records in a bit mask which constructor parameters it saw, then builds the object either
 * directly or through a cached reflective constructor. toJson always writes the key.
 */
package com.fensanix.api.features.network.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinesApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinesApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transmodel:line")

    private val arrayListOfLineAdapter: JsonAdapter<ArrayList<Line>> =
        moshi.adapter<ArrayList<Line>>(Types.newParameterizedType(ArrayList::class.java, Line::class.java), emptySet(),
            "lines")

    /**
     * Looked up once and then reused. Two threads making the first call together may each look it
     * up, but both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LinesApiEmbeds>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LinesApiEmbeds)"

    override fun fromJson(reader: JsonReader): LinesApiEmbeds? {
        var lines: ArrayList<Line>? = null
        // Starts at -1, with all bits set, and each parameter read clears its bit. After
        // "transmodel:line" is read, bit 0 is clear and the value is -2, which is 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lines = arrayListOfLineAdapter.fromJson(reader)
                    // A JSON null for the key is rejected here instead of being stored.
                    if (lines == null) {
                        throw Util.unexpectedNull("lines", "transmodel:line", reader)
                    }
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
        // The direct constructor is used only when lines was read. Otherwise the mask stays -1,
        // and the Kotlin default-argument constructor receives that mask so it can apply defaults
        // for the bits still set.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters except the optional ones are present.
            LinesApiEmbeds(
                lines!!
            )
        } else {
            // We have absent parameters, construct using the default constructor.
            val localConstructor: Constructor<LinesApiEmbeds> = this.constructorRef ?:
            LinesApiEmbeds::class.java.getDeclaredConstructor(ArrayList::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                lines,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LinesApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transmodel:line")
        arrayListOfLineAdapter.toJson(writer, value_.lines)
        writer.endObject()
    }
}
