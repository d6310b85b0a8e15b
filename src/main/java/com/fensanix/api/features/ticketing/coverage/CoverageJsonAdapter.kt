/*
 * Converts Coverage objects to and from JSON with Moshi, reading the property links from the key
 * "_links". fromJson walks the object once and hands each known key to a child adapter fetched
 * from the Moshi instance at construction. It records in a bitmask which of the five constructor
 * parameters were seen, then builds the object with either the plain constructor or a cached
 * defaults constructor. toJson writes all five keys back under the same names, so its output reads
 * back with the same fields.
 */
package com.fensanix.api.features.ticketing.coverage

import com.fensanix.api.features.common.Colours
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see Coverage
 */
@Suppress("unused")
class CoverageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Coverage>() {
    /**
     * Index order here is what selectName returns, and it must match the when branches in
     * fromJson: 0 is "id" and 4 is "_links".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "description",
        "colors",
        "_links"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val coloursAdapter: JsonAdapter<Colours> =
        moshi.adapter(Colours::class.java, emptySet(), "colors")

    private val coverageLinksAdapter: JsonAdapter<CoverageLinks> =
        moshi.adapter(CoverageLinks::class.java, emptySet(), "links")

    /**
     * The defaults constructor is looked up once and cached. Two threads racing here only repeat
     * the lookup, because both find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Coverage>? = null

    /**
     * Capacity 30 is exactly the length of "GeneratedJsonAdapter(Coverage)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Coverage").append(')')
    }

    override fun fromJson(reader: JsonReader): Coverage {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var colors: Colours? = null
        var links: CoverageLinks? = null
        // Starts with every bit set. Each key read clears its own bit, from id at bit 0 to links
        // at bit 4, and a bit still set later means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null is accepted here and still clears bit 2. So an explicit null
                    // replaces the default, while an absent key keeps it.
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    colors = coloursAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("colors", "colors", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    links = coverageLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all five keys read, the mask is -1 with bits 0 to 4 cleared, which is 0xffffffe0.
        // The !! assertions hold because each bit clears only after a non-null read. Example: a
        // body without "description" leaves bit 2 set, so the mask is 0xffffffe4 and the
        // reflective path lets description take its default.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Coverage(
                id = id!!,
                name = name!!,
                description = description,
                colors = colors!!,
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Coverage> = this.constructorRef
                ?: Coverage::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Colours::class.java,
                    CoverageLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask and a null marker fill the two trailing slots of the defaults constructor.
            // Kotlin ignores the argument for any parameter whose bit is set, so the nulls passed
            // for absent keys are never used.
            localConstructor.newInstance(
                id,
                name,
                description,
                colors,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Coverage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("colors")
        coloursAdapter.toJson(writer, value_.colors)
        // Written under "_links", the same name fromJson reads, so the property name links never
        // appears in the JSON.
        writer.name("_links")
        coverageLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
