/*
 * Reads and writes NotificationsApiEmbeds as a JSON object whose one known name, "categories", is
 * handed to Moshi's list adapter for NotificationCategory. fromJson matches each name by its index
 * in options and notes in mask0 whether "categories" was seen. It then calls the constructor
 * directly, or, when "categories" was absent, calls the synthetic defaults constructor, which is
 * looked up by reflection once and kept in constructorRef. toJson writes the name every time, so
 * an empty list goes out as [].
 */
package com.fensanix.api.features.user.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see NotificationsApiEmbeds
 */
@Suppress("unused")
class NotificationsApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationsApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categories")

    /**
     * Generic arguments are erased, so the List<NotificationCategory> type is rebuilt with
     * Types.newParameterizedType. The last argument names the property in Moshi's error messages.
     */
    private val listOfNotificationCategoryAdapter: JsonAdapter<List<NotificationCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NotificationCategory::class.java),
            emptySet(), "categories")

    @Volatile
    private var constructorRef: Constructor<NotificationsApiEmbeds>? = null

    /**
     * The capacity of 44 is the exact length: 21 characters for "GeneratedJsonAdapter(", 22 for
     * the class name and 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NotificationsApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationsApiEmbeds {
        var categories: List<NotificationCategory>? = null
        // Bit 0 stands for categories and starts set, which means "use the default". Reading the
        // name clears it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categories = listOfNotificationCategoryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categories", "categories", reader)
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
        // Example: {} leaves mask0 at -1, so this takes the reflective branch and the default
        // empty list is used.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            NotificationsApiEmbeds(
                categories = categories!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NotificationsApiEmbeds> = this.constructorRef
                ?: NotificationsApiEmbeds::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                categories,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NotificationsApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        listOfNotificationCategoryAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
