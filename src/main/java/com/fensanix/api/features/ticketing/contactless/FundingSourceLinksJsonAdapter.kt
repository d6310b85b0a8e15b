/*
 * Reads and writes FundingSourceLinks as a JSON object of four links. The required self link uses
 * one Link adapter from Moshi, and the three optional links use the same lookup typed as nullable.
 * Every constructor parameter has a default, so fromJson tracks each field's presence in a bit
 * mask. When any field is missing, it falls back to the reflective defaults constructor cached in
 * constructorRef. Names outside the list are skipped, and toJson writes all four links, including
 * null ones.
 */
package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.features.common.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see FundingSourceLinks
 */
@Suppress("unused")
class FundingSourceLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FundingSourceLinks>() {
    /**
     * Hyphenated names such as cap-progress must match the JSON exactly as listed, and their index
     * order drives the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "self",
        "charges",
        "cap-progress",
        "funding-sources"
    )

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "charges")

    @Volatile
    private var constructorRef: Constructor<FundingSourceLinks>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FundingSourceLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): FundingSourceLinks {
        var self_: Link? = null
        var charges: Link? = null
        var capProgress: Link? = null
        var fundingSources: Link? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // self may be absent, in which case its default link applies, but an explicit
                    // JSON null for it throws.
                    self_ = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("self", "self", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A null here is kept and still clears bit 1, so an explicit null and an
                    // absent key both end with null charges.
                    charges = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    capProgress = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    fundingSources = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with bits 0 to 3 cleared, reached only when all four names appeared,
        // which means self_ holds a non-null link. Example: an object with only self and charges
        // leaves mask0 at 0xfffffffc, so the reflective branch runs and cap-progress and
        // funding-sources take their null defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FundingSourceLinks(
                self = self_!!,
                charges = charges,
                capProgress = capProgress,
                fundingSources = fundingSources
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FundingSourceLinks> = this.constructorRef
                ?: FundingSourceLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Link::class.java,
                    Link::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // When self was absent, self_ is passed as null, and bit 0 tells the constructor to
            // use the default link in its place.
            localConstructor.newInstance(
                self_,
                charges,
                capProgress,
                fundingSources,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FundingSourceLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        writer.name("charges")
        nullableLinkAdapter.toJson(writer, value_.charges)
        writer.name("cap-progress")
        nullableLinkAdapter.toJson(writer, value_.capProgress)
        writer.name("funding-sources")
        nullableLinkAdapter.toJson(writer, value_.fundingSources)
        writer.endObject()
    }
}
