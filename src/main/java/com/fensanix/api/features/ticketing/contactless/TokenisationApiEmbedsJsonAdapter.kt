/*
 * Reads and writes TokenisationApiEmbeds as a JSON object whose single key holds a
 * TokenisationApiRequest, which is handled by that type's adapter from Moshi. The only parameter
 * has a default, so fromJson uses a one-bit mask to note whether the key appeared. If it did not,
 * fromJson builds the object through the reflective defaults constructor cached in constructorRef.
 */
package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see TokenisationApiEmbeds
 */
@Suppress("unused")
class TokenisationApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenisationApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tokenisation-request")

    private val nullableTokenisationApiRequestAdapter: JsonAdapter<TokenisationApiRequest?> =
        moshi.adapter(TokenisationApiRequest::class.java, emptySet(), "request")

    @Volatile
    private var constructorRef: Constructor<TokenisationApiEmbeds>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TokenisationApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenisationApiEmbeds {
        var request: TokenisationApiRequest? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still counts as present.
                    request = nullableTokenisationApiRequestAdapter.fromJson(reader)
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
        // 0xfffffffe means bit 0 was cleared, so the key was read. An object without the
        // tokenisation-request key leaves mask0 at -1, and the reflective branch supplies the
        // default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TokenisationApiEmbeds(
                request = request
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TokenisationApiEmbeds> = this.constructorRef
                ?: TokenisationApiEmbeds::class.java.getDeclaredConstructor(
                    TokenisationApiRequest::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Only bit 0 can change, so in this branch request is still null, and the constructor
            // ignores it because bit 0 is set.
            localConstructor.newInstance(
                request,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null request is passed to the nullable adapter rather than skipping the name.
     */
    override fun toJson(writer: JsonWriter, value_: TokenisationApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenisation-request")
        nullableTokenisationApiRequestAdapter.toJson(writer, value_.request)
        writer.endObject()
    }
}
