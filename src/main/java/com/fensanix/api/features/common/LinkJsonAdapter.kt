/*
 * Converts Link to and from a JSON object with the keys href, name, title, description, templated
 * and id. href is required and non-null; the other five have defaults, so each of them clears its
 * own bit of mask0 when read. After the object closes, a full mask leads to a direct constructor
 * call. Otherwise the cached defaults constructor is invoked with the mask, so missing keys take
 * Link's declared defaults. toJson always writes all six keys.
 */
package com.fensanix.api.features.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see Link
 */
@Suppress("unused")
class LinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Link>() {
    /**
     * The order of these names fixes the indexes 0 to 5 used by the when branches and the bits
     * cleared in them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "name", "title",
        "description", "templated", "id")

    /**
     * Non-null adapter for href; a JSON null from it is turned into an unexpectedNull error below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "href")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Also non-null: templated is a Boolean that may not be JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "templated")

    @Volatile
    private var constructorRef: Constructor<Link>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(Link)")
    }

    override fun fromJson(reader: JsonReader): Link {
        var href: String? = null
        var name: String? = null
        var title: String? = null
        var description: String? = null
        // templated starts false because the reflective call passes it to a primitive boolean
        // parameter, where null would fail. When the key is absent, bit 4 stays set and Link's own
        // default replaces this false.
        var templated: Boolean? = false
        var id: String? = null
        // Bits 1 to 5 stand for name, title, description, templated and id, and are cleared as
        // each is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // href has no mask bit. JSON null throws here, and an absent key throws after
                // endObject.
                0 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href",
                    "href", reader)
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // An explicit null for templated is rejected rather than treated as absent.
                    templated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "templated", "templated", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 has bits 1 to 5 cleared and bit 0 still set, since href never clears it. So
        // this matches only when all five optional keys were read. Example: href and name alone
        // give 0xfffffffd and take the reflective path.
        if (mask0 == 0xffffffc1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Link(
                href = href ?: throw Util.missingProperty("href", "href", reader),
                name = name,
                title = title,
                description = description,
                templated = templated!!,
                id = id
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Link> = this.constructorRef
                ?: Link::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // href is checked on this path too, so a missing href fails with the same error either
            // way.
            return localConstructor.newInstance(
                href ?: throw Util.missingProperty("href", "href", reader),
                name,
                title,
                description,
                templated,
                id,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every key, including nulls, in the same order as the options.
     */
    override fun toJson(writer: JsonWriter, value_: Link?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("templated")
        booleanAdapter.toJson(writer, value_.templated)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
