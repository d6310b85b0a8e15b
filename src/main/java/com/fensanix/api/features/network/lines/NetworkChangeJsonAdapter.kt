/*
 * Converts NetworkChange to and from a JSON object with Moshi, using child adapters obtained once
 * from the Moshi instance at construction. fromJson walks the object's names by their index in
 * options and collects the values into locals. It tracks in a bit mask which parameters that have
 * defaults were present, then builds the object through the normal constructor or through a cached
 * reflective defaults constructor. toJson writes every property under the same JSON names.
 */
package com.fensanix.api.features.network.lines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkChangeJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NetworkChange>() {

    /**
     * The index order here is what selectName returns, and it must match the when branches in
     * fromJson: 0 for id through 6 for _links.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "detail",
            "discontinued", "effectiveDate", "status", "_links")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "discontinued")

    private val networkChangeLinksAdapter: JsonAdapter<NetworkChangeLinks> =
            moshi.adapter(NetworkChangeLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<NetworkChange>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("NetworkChange").append(')')
    }

    override fun fromJson(reader: JsonReader): NetworkChange {
        var id: String? = null
        var title: String? = null
        var detail: String? = null
        var discontinued: Boolean = false
        var effectiveDate: String? = null
        var status: String? = null
        var links: NetworkChangeLinks? = null
        // Starts with all bits set. A cleared bit marks a parameter with a default that was
        // present in the JSON: bit 3 for discontinued and bit 6 for _links.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values. A repeated known
            // name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    // title, effectiveDate and status reject an explicit JSON null, and the error
                    // reports both the Kotlin name and the JSON name.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> detail = nullableStringAdapter.fromJson(reader)
                3 -> {
                    discontinued = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("discontinued", "discontinued", reader)
                    // Clears bit 3 (value 8), because discontinued is constructor parameter 3 and
                    // has a default.
                    mask = mask and 8.inv()
                }
                4 -> {
                    effectiveDate = stringAdapter.fromJson(reader)
                    if (effectiveDate == null) {
                        throw Util.unexpectedNull("effectiveDate", "effectiveDate", reader)
                    }
                }
                5 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                6 -> {
                    links = networkChangeLinksAdapter.fromJson(reader)
                    if (links == null) {
                        throw Util.unexpectedNull("links", "_links", reader)
                    }
                    // Clears bit 6 (0x40) for links, which is parameter 6. The error above uses
                    // the JSON name _links, not the property name.
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffb7 is -1 with only bits 3 and 6 cleared (0xff minus 0x08 minus 0x40 is 0xb7).
        // Equality means both defaulted parameters were read, so no default is needed and links
        // was set to a non-null value.
        if (mask == 0xffffffb7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NetworkChange(
                    id = id,
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    detail = detail,
                    discontinued = discontinued,
                    effectiveDate = effectiveDate ?: throw Util.missingProperty("effectiveDate", "effectiveDate", reader),
                    status = status ?: throw Util.missingProperty("status", "status", reader),
                    links = links!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor (thus applying Kotlin default
            // values)
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: NetworkChange::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    NetworkChangeLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the defaults constructor which parameters still need their Kotlin
            // defaults. For example, JSON without _links leaves bit 6 set, and links becomes
            // NetworkChangeLinks(). A required property missing from the JSON throws
            // missingProperty while the arguments are evaluated, before anything is constructed.
            return localConstructor.newInstance(
                    id,
                    title ?: throw Util.missingProperty("title", "title", reader),
                    detail,
                    discontinued,
                    effectiveDate ?: throw Util.missingProperty("effectiveDate", "effectiveDate", reader),
                    status ?: throw Util.missingProperty("status", "status", reader),
                    links,
                    mask,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all seven names in a fixed order, whether or not the values equal their defaults. id
     * and detail are passed to nullableStringAdapter even when they are null.
     */
    override fun toJson(writer: JsonWriter, value_: NetworkChange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.name("discontinued")
        booleanAdapter.toJson(writer, value_.discontinued)
        writer.name("effectiveDate")
        stringAdapter.toJson(writer, value_.effectiveDate)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("_links")
        networkChangeLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
