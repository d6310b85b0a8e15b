/*
 * Reads and writes a category's links object, which holds only an optional logo link. Its one
 * parameter has a default, so a single mask bit records whether "logo" appeared. When it did,
 * fromJson calls the constructor directly. Otherwise it uses the synthetic defaults constructor,
 * found once by reflection and cached.
 */
package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TopupCategoryLinks
 */
@Suppress("unused")
class TopupCategoryLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopupCategoryLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("logo")

    /**
     * This adapter is typed as nullable, so an explicit "logo": null is accepted instead of
     * thrown.
     */
    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "logo")

    @Volatile
    private var constructorRef: Constructor<TopupCategoryLinks>? = null

    /**
     * Capacity 40 is 21 characters of prefix, 18 of the type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TopupCategoryLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): TopupCategoryLinks {
        var logo: Link? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    logo = nullableLinkAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // counts as supplied.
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
        // The mask equals 0xfffffffe only when bit 0 was cleared, that is when "logo" was present.
        // An empty object {} leaves the mask at -1 and goes the reflective way, where the set bit
        // makes the default null apply.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TopupCategoryLinks(
                logo = logo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TopupCategoryLinks> = this.constructorRef
                ?: TopupCategoryLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                logo,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopupCategoryLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logo")
        // The "logo" name is always written. With a null value, Moshi's writer drops the name
        // unless it serializes nulls.
        nullableLinkAdapter.toJson(writer, value_.logo)
        writer.endObject()
    }
}
