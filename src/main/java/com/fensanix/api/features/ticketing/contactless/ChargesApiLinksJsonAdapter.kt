/*
 * Converts ChargesApiLinks to and from a JSON object with the keys self, docs, export and
 * card-transactions. Reading clears one mask bit per key found. When all four are present the
 * constructor is called directly; otherwise the reflected synthetic defaults constructor receives
 * the mask, so absent keys take their declared defaults. Writing always emits all four keys in a
 * fixed order.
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
 * @see ChargesApiLinks
 */
@Suppress("unused")
class ChargesApiLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChargesApiLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "self",
        "docs",
        "export",
        "card-transactions"
    )

    private val linkAdapter: JsonAdapter<Link> = moshi.adapter(Link::class.java, emptySet(), "self")

    private val nullableLinkAdapter: JsonAdapter<Link?> =
        moshi.adapter(Link::class.java, emptySet(), "docs")

    @Volatile
    private var constructorRef: Constructor<ChargesApiLinks>? = null

    /**
     * Capacity 37 is the exact length: 21 characters of prefix, 15 of the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ChargesApiLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): ChargesApiLinks {
        var self_: Link? = null
        var docs: Link? = null
        var export: Link? = null
        var cardTransactions: Link? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under "self" throws; only an absent key falls back to the
                    // default link.
                    self_ = linkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("self", "self", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null still clears bit 1, so the parameter is passed as null
                    // rather than taking its default, which is also null.
                    docs = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    export = nullableLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    cardTransactions = nullableLinkAdapter.fromJson(reader)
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
        // Example: an object with only self and docs clears bits 0 and 1, so mask0 is 0xfffffffc.
        // The reflective path then runs and fills export and cardTransactions with their null
        // defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChargesApiLinks(
                self = self_!!,
                docs = docs,
                export = export,
                cardTransactions = cardTransactions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChargesApiLinks> = this.constructorRef
                ?: ChargesApiLinks::class.java.getDeclaredConstructor(
                    Link::class.java,
                    Link::class.java,
                    Link::class.java,
                    Link::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Unread slots hold null, and the set bits in mask0 tell the constructor to replace
            // them with defaults, so a missing self becomes the declared default link.
            localConstructor.newInstance(
                self_,
                docs,
                export,
                cardTransactions,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChargesApiLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        linkAdapter.toJson(writer, value_.self)
        // Null links go through the nullable adapter; whether the key then appears with null or is
        // dropped depends on the writer's serializeNulls setting.
        writer.name("docs")
        nullableLinkAdapter.toJson(writer, value_.docs)
        writer.name("export")
        nullableLinkAdapter.toJson(writer, value_.export)
        writer.name("card-transactions")
        nullableLinkAdapter.toJson(writer, value_.cardTransactions)
        writer.endObject()
    }
}
