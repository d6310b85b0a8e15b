/*
 * Reads and writes a VerificationRequirement as a JSON object with eight known keys, from "id" to
 * "_links". id has no default and must be present. The seven other parameters have defaults, and
 * each one read clears its own bit in mask0, bits 1 to 7, following the order of the options list.
 * The strings share one adapter and the two flags share another, while embeds and links go to
 * their own adapters from Moshi. When all seven defaulted keys were seen, the constructor is
 * called directly. Otherwise the synthetic defaults constructor, cached in constructorRef after
 * its first lookup, takes the mask and fills in the rest.
 */
package com.fensanix.api.features.ticketing.verifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VerificationRequirement
 */
@Suppress("unused")
class VerificationRequirementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationRequirement>() {
    /**
     * This order fixes the indices 0 to 7 that selectName returns and fromJson branches on. Bit n
     * of the mask belongs to the key at index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "summary",
        "prePurchaseEnabled",
        "isVerified",
        "_embedded",
        "_links"
    )

    /**
     * Used for id, type, title and summary alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by prePurchaseEnabled and isVerified.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "prePurchaseEnabled")

    private val verificationRequirementEmbedsAdapter: JsonAdapter<VerificationRequirementEmbeds> =
        moshi.adapter(VerificationRequirementEmbeds::class.java, emptySet(), "embeds")

    private val verificationRequirementLinksAdapter: JsonAdapter<VerificationRequirementLinks> =
        moshi.adapter(VerificationRequirementLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<VerificationRequirement>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("VerificationRequirement").append(')')
    }

    override fun fromJson(reader: JsonReader): VerificationRequirement {
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var summaryStr: String? = null
        // Starting at false rather than null matters on the reflective path. newInstance would
        // reject null for the primitive boolean parameters with an IllegalArgumentException, and
        // the mask makes the constructor ignore these placeholders anyway.
        var prePurchaseEnabled: Boolean? = false
        var isVerified: Boolean? = false
        var embeds: VerificationRequirementEmbeds? = null
        var links: VerificationRequirementLinks? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No mask bit for id: bit 0 stays set in every case because id has no default.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // This clears bit 1. The keys that follow clear bits 2 through 7 in turn, from
                    // 0xfffffffb up to 0xffffff7f.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    summaryStr = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("summaryStr", "summary", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    prePurchaseEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prePurchaseEnabled", "prePurchaseEnabled", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isVerified = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isVerified", "isVerified", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    embeds = verificationRequirementEmbedsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    links = verificationRequirementLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff01 is the value once all seven defaulted bits are cleared, with bit 0 left set.
        // Example: an object with only "id" and "title" clears just bit 2, leaving 0xfffffffb. The
        // reflective path then gives type and summaryStr "", both flags false, and default embeds
        // and links.
        return if (mask0 == 0xffffff01.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VerificationRequirement(
                id = id
                    ?: throw Util.missingProperty("id", "id", reader),
                type = type!!,
                title = title!!,
                summaryStr = summaryStr!!,
                prePurchaseEnabled = prePurchaseEnabled!!,
                isVerified = isVerified!!,
                embeds = embeds!!,
                links = links!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VerificationRequirement> = this.constructorRef
                ?: VerificationRequirement::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    VerificationRequirementEmbeds::class.java,
                    VerificationRequirementLinks::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The id check runs before newInstance is called, so a missing id throws
            // missingProperty on this path too. The other object arguments may be null here, and
            // the constructor replaces each one whose bit is set with its default.
            localConstructor.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                type,
                title,
                summaryStr,
                prePurchaseEnabled,
                isVerified,
                embeds,
                links,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VerificationRequirement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Every property is written, defaults included, so the output carries the same keys that
        // fromJson reads.
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("summary")
        stringAdapter.toJson(writer, value_.summaryStr)
        writer.name("prePurchaseEnabled")
        booleanAdapter.toJson(writer, value_.prePurchaseEnabled)
        writer.name("isVerified")
        booleanAdapter.toJson(writer, value_.isVerified)
        writer.name("_embedded")
        verificationRequirementEmbedsAdapter.toJson(writer, value_.embeds)
        writer.name("_links")
        verificationRequirementLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
