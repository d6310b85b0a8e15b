/*
 * Reads and writes CoverageApiEmbeds as a JSON object whose coverage key holds an array of
 * Coverage records. The array goes through an adapter that Moshi supplies for the parameterized
 * type ArrayList<Coverage>. An absent key sends fromJson through the reflective defaults
 * constructor cached in constructorRef, so the default empty list applies. A JSON null for the
 * array throws.
 */
package com.fensanix.api.features.ticketing.coverage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see CoverageApiEmbeds
 */
@Suppress("unused")
class CoverageApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoverageApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coverage")

    /**
     * Typed as ArrayList rather than List because the property itself is declared as ArrayList.
     */
    private val arrayListOfCoverageAdapter: JsonAdapter<ArrayList<Coverage>> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Coverage::class.java),
            emptySet(), "coverages")

    @Volatile
    private var constructorRef: Constructor<CoverageApiEmbeds>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CoverageApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): CoverageApiEmbeds {
        var coverages: ArrayList<Coverage>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coverages = arrayListOfCoverageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coverages", "coverage", reader)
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
        // Only bit 0 can change, so an object with the coverage key gives 0xfffffffe and one
        // without it keeps -1. Example: an empty object reaches the reflective branch, where the
        // null coverages local is ignored in favour of the default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CoverageApiEmbeds(
                coverages = coverages!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CoverageApiEmbeds> = this.constructorRef
                ?: CoverageApiEmbeds::class.java.getDeclaredConstructor(
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                coverages,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoverageApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coverage")
        arrayListOfCoverageAdapter.toJson(writer, value_.coverages)
        writer.endObject()
    }
}
