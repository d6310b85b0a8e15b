/*
 * Reads and writes ConfigExperiment, where "enabled" is required and "expires" may be absent. When
 * "expires" was given, the constructor is called directly; when absent, the Kotlin
 * default-arguments constructor is looked up by reflection once, cached, and passed a bit mask so
 * that expires takes its declared default. Writing always emits both members.
 */
package com.fensanix.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDate

class ConfigExperimentJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigExperiment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "expires")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
        moshi.adapter(LocalDate::class.java, emptySet(), "expires")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads may each look
     * it up before either stores it.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigExperiment>? = null

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(ConfigExperiment)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ConfigExperiment").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigExperiment {
        var enabled: Boolean? = null
        var expires: LocalDate? = null
        // Bit 1 tracks expires, the only property with a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                1 -> {
                    expires = nullableLocalDateAdapter.fromJson(reader)
                    // Even "expires": null clears the bit, since the member was given.
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with bit 1 cleared, so this holds exactly when "expires" was read;
        // {"enabled":true} leaves mask0 at -1 and takes the reflective path below.
        if (mask0 == 0xfffffffd.toInt()) {
            return ConfigExperiment(
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                expires = expires
            )
        }
        val localConstructor: Constructor<ConfigExperiment> = this.constructorRef
            ?: ConfigExperiment::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                LocalDate::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot; bit 1 set in mask0 makes the
        // constructor use the default for expires.
        return localConstructor.newInstance(
            enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            expires,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigExperiment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("expires")
        nullableLocalDateAdapter.toJson(writer, value_.expires)
        writer.endObject()
    }
}
