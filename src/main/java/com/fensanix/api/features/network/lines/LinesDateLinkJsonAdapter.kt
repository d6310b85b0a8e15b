/*
 * Maps an object with "href", "title", "description" and "date" onto LinesDateLink. Only title and
 * description touch the mask, so those two alone decide between the plain constructor and the
 * cached reflective one. href is required on both paths, and date is passed on exactly as it was
 * read. toJson writes the four keys in the same order, with dates going through whichever
 * LocalDate adapter the Moshi instance supplies.
 */
package com.fensanix.api.features.network.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDate

/**
 * @see LinesDateLink
 */
@Suppress("unused")
class LinesDateLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinesDateLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "href",
        "title",
        "description",
        "date"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "href")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This is resolved from the Moshi instance when the adapter is built, so how dates are read
     * and written depends on how that instance is set up.
     */
    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
        moshi.adapter(LocalDate::class.java, emptySet(), "date")

    @Volatile
    private var constructorRef: Constructor<LinesDateLink>? = null

    /**
     * 35 is 21 for the prefix, 13 for "LinesDateLink" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LinesDateLink").append(')')
    }

    override fun fromJson(reader: JsonReader): LinesDateLink {
        var href: String? = null
        var title: String? = null
        var description: String? = null
        var date: LocalDate? = null
        // Bit 1 tracks title and bit 2 tracks description. Bits 0 and 3 are never cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for href throws immediately, while a missing href throws only after
                // the object ends.
                0 -> href = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("href", "href", reader)
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // No bit is cleared here, so a missing date stays null on both paths.
                3 -> date = nullableLocalDateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning title and description were both
        // present, whatever happened to href and date.
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            LinesDateLink(
                href = href
                    ?: throw Util.missingProperty("href", "href", reader),
                title = title,
                description = description,
                date = date
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<LinesDateLink> = this.constructorRef
                ?: LinesDateLink::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    LocalDate::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, a body with only href and date keeps the mask at -1, so title and
            // description take the constructor's defaults. href is still checked before the call.
            localConstructor.newInstance(
                href
                    ?: throw Util.missingProperty("href", "href", reader),
                title,
                description,
                date,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null link throws. A null title, description or date follows the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: LinesDateLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("date")
        nullableLocalDateAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
