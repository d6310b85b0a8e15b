/*
 * Reads and writes a Verification as a JSON object with "title", "expires" and "_links". title and
 * links have defaults and are tracked in bits 0 and 2 of mask0. expires has no default, so bit 1
 * is never cleared, and a missing expires throws missingProperty on either constructor path. When
 * both defaulted keys appear, the data class constructor is called directly. Otherwise the
 * synthetic defaults constructor, found once by reflection and cached in constructorRef, receives
 * the mask and fills in "" or VerificationLinks() for whatever was absent.
 */
package com.fensanix.api.features.ticketing.verifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDate

/**
 * @see Verification
 */
@Suppress("unused")
class VerificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Verification>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "expires", "_links")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val localDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(LocalDate::class.java, emptySet(), "expires")

    private val verificationLinksAdapter: JsonAdapter<VerificationLinks> =
        moshi.adapter(VerificationLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<Verification>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Verification").append(')')
    }

    override fun fromJson(reader: JsonReader): Verification {
        var title: String? = null
        var expires: LocalDate? = null
        var links: VerificationLinks? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // No mask bit here: expires is required, and a JSON null for it throws at once.
                1 -> expires = localDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expires", "expires", reader)
                2 -> {
                    links = verificationLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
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
        // 0xfffffffa is all ones except bits 0 and 2; bit 1 stays set because expires has no bit.
        // Example: with only "expires" and "_links" given, the mask is 0xfffffffb with bit 0 still
        // set, so the reflective path runs and title becomes "".
        return if (mask0 == 0xfffffffa.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Verification(
                title = title!!,
                expires = expires
                    ?: throw Util.missingProperty("expires", "expires", reader),
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Verification> = this.constructorRef
                ?: Verification::class.java.getDeclaredConstructor(
                    String::class.java,
                    LocalDate::class.java,
                    VerificationLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The missing-expires check runs while the arguments are evaluated, before
            // newInstance, so no instance is built without it. The constructor lookup may already
            // have happened and been cached by then.
            localConstructor.newInstance(
                title,
                expires
                    ?: throw Util.missingProperty("expires", "expires", reader),
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Verification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("expires")
        localDateAdapter.toJson(writer, value_.expires)
        writer.name("_links")
        verificationLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
