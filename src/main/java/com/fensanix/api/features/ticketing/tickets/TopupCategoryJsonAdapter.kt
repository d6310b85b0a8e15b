/*
 * Reads and writes TopupCategory. Its href has no default and must be present; the other five
 * properties have defaults. Bits 1 to 5 of a mask track which of those five appeared; bit 0
 * belongs to href and is never cleared. When all five appear, fromJson calls the constructor
 * directly. Otherwise it calls the synthetic defaults constructor, found once by reflection and
 * cached. href is checked for absence on both paths. toJson writes all six names.
 */
package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.features.common.Colours
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TopupCategory
 */
@Suppress("unused")
class TopupCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopupCategory>() {
    /**
     * Each name's index here equals its constructor position and selects the matching branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "href",
        "title",
        "description",
        "type",
        "colors",
        "_links"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "href")

    /**
     * This is the same String lookup as stringAdapter but typed as nullable. description and type
     * may therefore be read as JSON null without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val coloursAdapter: JsonAdapter<Colours> =
        moshi.adapter(Colours::class.java, emptySet(), "colors")

    private val topupCategoryLinksAdapter: JsonAdapter<TopupCategoryLinks> =
        moshi.adapter(TopupCategoryLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<TopupCategory>? = null

    /**
     * Capacity 35 is 21 characters of prefix, 13 of the type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TopupCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): TopupCategory {
        var href: String? = null
        var title: String? = null
        var description: String? = null
        var type: String? = null
        var colors: Colours? = null
        var links: TopupCategoryLinks? = null
        // Bit i stands for constructor parameter i. href, at position 0, has no default, so its
        // bit stays set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> href = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("href", "href", reader)
                1 -> {
                    // title is non-null despite having a default, so an explicit JSON null throws
                    // here instead of falling back to "".
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null still clears bit 2, so the constructor receives that null
                    // directly rather than its default. The default is null too, so the result is
                    // the same.
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    colors = coloursAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("colors", "colors", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    links = topupCategoryLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 is binary ...1100 0001, meaning bits 1 to 5 are cleared and bit 0 stays set.
        // For example, JSON with only "href" and "title" leaves the mask at 0xfffffffd and takes
        // the reflective path.
        return if (mask0 == 0xffffffc1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TopupCategory(
                href = href
                    ?: throw Util.missingProperty("href", "href", reader),
                title = title!!,
                description = description,
                type = type,
                colors = colors!!,
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TopupCategory> = this.constructorRef
                ?: TopupCategory::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Colours::class.java,
                    TopupCategoryLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // href is checked again here because it has no default on this path either. A missing
            // href throws before the constructor runs, while the nulls passed for other absent
            // fields are replaced by their defaults.
            localConstructor.newInstance(
                href
                    ?: throw Util.missingProperty("href", "href", reader),
                title,
                description,
                type,
                colors,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * All six names are written in constructor order, including description and type when they are
     * null, through the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: TopupCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("colors")
        coloursAdapter.toJson(writer, value_.colors)
        writer.name("_links")
        topupCategoryLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
