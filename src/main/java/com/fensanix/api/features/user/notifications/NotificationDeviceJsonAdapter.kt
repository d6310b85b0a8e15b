/*
 * Reads and writes NotificationDevice: a "categories" list of strings, a required push "token" and
 * an optional "locale". fromJson rejects a JSON null for categories and token, and records in
 * mask0 whether categories and locale were present. Only after the object closes does it require
 * that a token was seen. Depending on the mask it calls the constructor directly or the defaults
 * constructor cached in constructorRef. toJson writes the three members in the order of options.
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
 * @see NotificationDevice
 */
@Suppress("unused")
class NotificationDeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationDevice>() {
    /**
     * Positions 0, 1 and 2 are categories, token and locale. Token's bit 1 is never cleared,
     * because token has no default.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "token", "locale")

    /**
     * Here each category is a plain string, unlike the NotificationCategory objects in
     * NotificationDeviceApiEmbeds.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "categories")

    /**
     * Non-null adapter, so a JSON null token comes back as null and is rejected.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "locale")

    @Volatile
    private var constructorRef: Constructor<NotificationDevice>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NotificationDevice").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationDevice {
        var categories: List<String>? = null
        var token: String? = null
        var locale: String? = null
        // Bit 0 is categories and bit 2 is locale.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categories = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categories", "categories", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // A JSON null token fails immediately; an absent token is caught only after
                // endObject.
                1 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                2 -> {
                    locale = nullableStringAdapter.fromJson(reader)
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
        // 0xfffffffa has bits 0 and 2 cleared. A device sent as {"token":"t"} leaves mask0 at -1,
        // so categories takes its empty-list default and locale its null default.
        return if (mask0 == 0xfffffffa.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            NotificationDevice(
                categories = categories!!,
                token = token
                    ?: throw Util.missingProperty("token", "token", reader),
                locale = locale
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<NotificationDevice> = this.constructorRef
                ?: NotificationDevice::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // missingProperty is thrown while the arguments are evaluated, so no instance is built
            // without a token.
            localConstructor.newInstance(
                categories,
                token
                    ?: throw Util.missingProperty("token", "token", reader),
                locale,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * locale may be null and goes through the nullable adapter; categories and token go through
     * non-null adapters.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        listOfStringAdapter.toJson(writer, value_.categories)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }
}
