/*
 * Reads and writes NotificationCategory; the JSON "label" member becomes the title property. "id"
 * is required, and every member must be a non-null string. A JSON null for any member throws
 * during the loop, while a missing id throws after the object closes. mask0 records whether label
 * and description were seen, which selects the direct constructor when both were and the cached
 * defaults constructor otherwise.
 */
package com.fensanix.api.features.user.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see NotificationCategory
 */
@Suppress("unused")
class NotificationCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationCategory>() {
    /**
     * Index 1 is "label", which fills title; index 2 is "description".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "description")

    /**
     * One non-null string adapter reads and writes id, title and description.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<NotificationCategory>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("NotificationCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationCategory {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        // id has no default and never touches mask0. Bit 1 is title and bit 2 is description.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "label", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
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
        // 0xfffffff9 has bits 1 and 2 cleared and bit 0 left set. Example: {"id":"travel_updates"}
        // alone leaves mask0 at -1, so title and description come from their defaults. The !!
        // calls run only after non-null reads have cleared both bits.
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            NotificationCategory(
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                title = title!!,
                description = description!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NotificationCategory> = this.constructorRef
                ?: NotificationCategory::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // id is checked for presence before the call. title and description can still be null
            // here only while their bits remain set, so the constructor replaces them with
            // defaults.
            localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                title,
                description,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * title is written back under "label", mirroring fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
