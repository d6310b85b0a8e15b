/*
 * Reads and writes TokenisationApiRequest as a JSON object. It uses separate adapters for the
 * required requestId string, for the nullable deadline, status and tokenId values, and for the
 * non-null _links object. fromJson fills one local per field and clears a bit in mask0 for each
 * field that has a constructor default. It then calls the plain constructor when all of those
 * fields appeared, or the reflective defaults constructor cached in constructorRef when any was
 * left out. A missing requestId throws in both branches.
 */
package com.fensanix.api.features.ticketing.contactless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

/**
 * @see TokenisationApiRequest
 */
@Suppress("unused")
class TokenisationApiRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenisationApiRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requestId",
        "deadline",
        "status",
        "tokenId",
        "_links"
    )

    /**
     * Used only for requestId, whose nulls are rejected; status and tokenId go through the
     * nullable adapter below.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "requestId")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "deadline")

    /**
     * Shared by status and tokenId, so a JSON null for either one is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    private val tokenisationApiResponseLinksAdapter: JsonAdapter<TokenisationApiResponseLinks> =
        moshi.adapter(TokenisationApiResponseLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<TokenisationApiRequest>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TokenisationApiRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenisationApiRequest {
        var requestId: String? = null
        var deadline: DateTime? = null
        var status: String? = null
        var tokenId: String? = null
        var links: TokenisationApiResponseLinks? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // requestId has no default and clears no bit, which is why bit 0 stays set in the
                // expected mask.
                0 -> requestId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requestId", "requestId", reader)
                1 -> {
                    deadline = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tokenId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // The property is named links but its JSON name is _links, and the error reports
                // both.
                4 -> {
                    links = tokenisationApiResponseLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared (2 + 4 + 8 + 16). Example: an object with only
        // requestId and status clears just bit 2, giving 0xfffffffb. The reflective branch then
        // runs, and deadline, tokenId and links take their defaults, with links being a new
        // TokenisationApiResponseLinks.
        return if (mask0 == 0xffffffe1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TokenisationApiRequest(
                requestId = requestId
                    ?: throw Util.missingProperty("requestId", "requestId", reader),
                deadline = deadline,
                status = status,
                tokenId = tokenId,
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<TokenisationApiRequest> = this.constructorRef
                ?: TokenisationApiRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    DateTime::class.java,
                    String::class.java,
                    String::class.java,
                    TokenisationApiResponseLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // requestId is checked before the call, so a missing value fails the same way as in
            // the direct branch; the other locals may be null wherever their bit is still set.
            localConstructor.newInstance(
                requestId
                    ?: throw Util.missingProperty("requestId", "requestId", reader),
                deadline,
                status,
                tokenId,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * deadline goes through the nullable DateTime adapter from Moshi, so its written form depends
     * on the DateTime adapter registered there.
     */
    override fun toJson(writer: JsonWriter, value_: TokenisationApiRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("deadline")
        nullableDateTimeAdapter.toJson(writer, value_.deadline)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("tokenId")
        nullableStringAdapter.toJson(writer, value_.tokenId)
        writer.name("_links")
        tokenisationApiResponseLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
