/*
 * Maps a plan fare between JSON and PlanFare. "id" and "title" are required strings, and
 * "_embedded" is an optional, nullable PlanFareEmbeds. Only the embeds parameter, the third, is
 * tracked in the mask, at bit 2. If "_embedded" appears, even as null, the constructor is called
 * directly. If it is absent, a reflective call to the synthetic defaults constructor, cached after
 * the first lookup, applies the default. A missing id or title throws missingProperty in either
 * branch, and JSON null for either throws unexpectedNull while reading.
 */
package com.fensanix.api.features.network.journeyplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see PlanFare
 */
@Suppress("unused")
class PlanFareJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlanFare>() {
    /**
     * Index 2, "_embedded", feeds the embeds parameter; indexes 0 and 1 are the required strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "_embedded")

    /**
     * Used for both id and title, neither of which may be null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullablePlanFareEmbedsAdapter: JsonAdapter<PlanFareEmbeds?> =
        moshi.adapter(PlanFareEmbeds::class.java, emptySet(), "embeds")

    @Volatile
    private var constructorRef: Constructor<PlanFare>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PlanFare").append(')')
    }

    override fun fromJson(reader: JsonReader): PlanFare {
        var id: String? = null
        var title: String? = null
        var embeds: PlanFareEmbeds? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> {
                    embeds = nullablePlanFareEmbedsAdapter.fromJson(reader)
                    // 0xfffffffb clears bit 2 only; bits 0 and 1 stay set because id and title are
                    // never tracked.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with id and title but no "_embedded" leaves the mask at -1, which
        // fails this test and takes the reflective branch.
        return if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PlanFare(
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                title = title
                    ?: throw Util.missingProperty("title", "title", reader),
                embeds = embeds
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PlanFare> = this.constructorRef
                ?: PlanFare::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    PlanFareEmbeds::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // id and title are checked for null before the reflective call, so a missing one
            // throws missingProperty rather than reaching the constructor.
            localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                title
                    ?: throw Util.missingProperty("title", "title", reader),
                embeds,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes "_embedded" through the nullable adapter, so for a fare without embeds the writer's
     * serializeNulls setting decides whether the key is written as null or dropped.
     */
    override fun toJson(writer: JsonWriter, value_: PlanFare?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("_embedded")
        nullablePlanFareEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
