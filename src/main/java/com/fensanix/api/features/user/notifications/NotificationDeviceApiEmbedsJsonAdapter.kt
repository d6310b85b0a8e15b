/*
 * Converts NotificationDeviceApiEmbeds to and from a JSON object holding an optional "device" and
 * a "categories" array. The device is parsed by the NotificationDevice adapter and each category
 * by the NotificationCategory adapter through a list adapter, so their rules apply inside this
 * object. fromJson refuses a null categories array, tracks presence in mask0 and builds the result
 * through the direct or the cached defaults constructor. toJson writes device and then categories.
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
 * @see NotificationDeviceApiEmbeds
 */
@Suppress("unused")
class NotificationDeviceApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationDeviceApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("device", "categories")

    /**
     * device may be absent or sent as null; in both cases it ends as null.
     */
    private val nullableNotificationDeviceAdapter: JsonAdapter<NotificationDevice?> =
        moshi.adapter(NotificationDevice::class.java, emptySet(), "device")

    /**
     * A list adapter built from a parameterized type, so each element is read with the
     * NotificationCategory adapter.
     */
    private val listOfNotificationCategoryAdapter: JsonAdapter<List<NotificationCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NotificationCategory::class.java),
            emptySet(), "categories")

    @Volatile
    private var constructorRef: Constructor<NotificationDeviceApiEmbeds>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("NotificationDeviceApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationDeviceApiEmbeds {
        var device: NotificationDevice? = null
        var categories: List<NotificationCategory>? = null
        // Bit 0 tracks device and bit 1 tracks categories.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    device = nullableNotificationDeviceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null array throws here. An absent array leaves bit 1 set, so the
                    // empty-list default applies.
                    categories = listOfNotificationCategoryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categories", "categories", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both members appeared. If only "categories" was sent, mask0 is
        // 0xfffffffe and device takes its null default. categories!! is reached only after a
        // non-null read has cleared bit 1.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            NotificationDeviceApiEmbeds(
                device = device,
                categories = categories!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NotificationDeviceApiEmbeds> = this.constructorRef
                ?: NotificationDeviceApiEmbeds::class.java.getDeclaredConstructor(
                    NotificationDevice::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in mask0 choose defaults; the trailing null fills the marker parameter of
            // the defaults constructor.
            localConstructor.newInstance(
                device,
                categories,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Only device and categories are written; nothing from the Embeds superclass appears in this
     * output.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationDeviceApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        nullableNotificationDeviceAdapter.toJson(writer, value_.device)
        writer.name("categories")
        listOfNotificationCategoryAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
