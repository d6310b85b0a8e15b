/*
 * Reads and writes VerificationLinks as a JSON object with "self" and "verification:requirement".
 * Both parameters have defaults, tracked in bits 0 and 1 of mask0. self must not be JSON null,
 * while the requirement link may be. With both keys present the constructor is called directly.
 * With either missing, the cached synthetic defaults constructor fills in Link("") for self or
 * null for the requirement link.
 */
package com.fensanix.api.features.ticketing.verifications

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VerificationLinks
 */
@Suppress("unused")
class VerificationLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "self",
        "verification:requirement"
    )

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "verificationRequirements")

    /**
     * Cached after the first reflective lookup, so later objects with a missing key skip
     * getDeclaredConstructor. It is volatile so that the cached value is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<VerificationLinks>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VerificationLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): VerificationLinks {
        var self_: Link? = null
        var verificationRequirements: Link? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    self_ = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("self", "self", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null here is accepted and still clears bit 1, so null is passed
                    // explicitly rather than coming from the default.
                    verificationRequirements = nullableLinkAdapter.fromJson(reader)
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
        // 0xfffffffc means bits 0 and 1 are both cleared. An object with only
        // "verification:requirement" leaves the mask at 0xfffffffe with bit 0 set, so self comes
        // from its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VerificationLinks(
                self = self_!!,
                verificationRequirements = verificationRequirements
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VerificationLinks> = this.constructorRef
                ?: VerificationLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                self_,
                verificationRequirements,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VerificationLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.name("verification:requirement")
        nullableLinkAdapter.toJson(writer, value_.verificationRequirements)
        writer.endObject()
    }
}
