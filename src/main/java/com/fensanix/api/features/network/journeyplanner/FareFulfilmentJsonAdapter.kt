/*
 * Maps a fare fulfilment object to and from FareFulfilment, handing nested values to adapters for
 * strings, the payment-method list, FareFulfilmentLinks under "_links" and FareFulfilmentEmbeds
 * under "_embedded". Four constructor parameters, itineraryDescription, paymentMethods, links and
 * embeds, are tracked in a bit mask as they are read. Description, purchaseDescription, media and
 * amount are required. When all four tracked keys appear, the constructor is called directly.
 * Otherwise a cached reflective call to the synthetic defaults constructor lets Kotlin defaults
 * fill the gaps. toJson writes all eight keys in the order of the options list.
 */
package com.fensanix.api.features.network.journeyplanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see FareFulfilment
 */
@Suppress("unused")
class FareFulfilmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FareFulfilment>() {
    /**
     * The position of each name here is the index selectName returns and the case number in
     * fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "description",
        "purchaseDescription",
        "itineraryDescription",
        "media",
        "paymentMethods",
        "amount",
        "_links",
        "_embedded"
    )

    /**
     * Shared by description, purchaseDescription and media; the name argument only labels the
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * The only adapter here that accepts JSON null, so itineraryDescription can end up null even
     * when its key is present.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "itineraryDescription")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "paymentMethods")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

    private val fareFulfilmentLinksAdapter: JsonAdapter<FareFulfilmentLinks> =
        moshi.adapter(FareFulfilmentLinks::class.java, emptySet(), "links")

    private val fareFulfilmentEmbedsAdapter: JsonAdapter<FareFulfilmentEmbeds> =
        moshi.adapter(FareFulfilmentEmbeds::class.java, emptySet(), "embeds")

    @Volatile
    private var constructorRef: Constructor<FareFulfilment>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FareFulfilment").append(')')
    }

    override fun fromJson(reader: JsonReader): FareFulfilment {
        var description: String? = null
        var purchaseDescription: String? = null
        var itineraryDescription: String? = null
        var media: String? = null
        var paymentMethods: List<String>? = null
        var amount: Int? = null
        var links: FareFulfilmentLinks? = null
        var embeds: FareFulfilmentEmbeds? = null
        // Bit n matches constructor parameter n counting from 0: bit 2 is itineraryDescription,
        // bit 4 paymentMethods, bit 6 links and bit 7 embeds. A cleared bit means the value was
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                1 -> purchaseDescription = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purchaseDescription", "purchaseDescription", reader)
                2 -> {
                    itineraryDescription = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit null replaces
                    // the default instead of falling back to it.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> media = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("media", "media", reader)
                4 -> {
                    paymentMethods = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentMethods", "paymentMethods", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> amount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amount", "amount", reader)
                6 -> {
                    links = fareFulfilmentLinksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("links", "_links", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    embeds = fareFulfilmentEmbedsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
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
        // 0xffffff2b is -1 with bits 2, 4, 6 and 7 cleared. For example, a response without
        // "_embedded" leaves bit 7 set, giving 0xffffffab, so the reflective branch runs and
        // embeds takes its default.
        return if (mask0 == 0xffffff2b.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FareFulfilment(
                description = description
                    ?: throw Util.missingProperty("description", "description", reader),
                purchaseDescription = purchaseDescription
                    ?: throw Util.missingProperty("purchaseDescription", "purchaseDescription", reader),
                itineraryDescription = itineraryDescription,
                media = media
                    ?: throw Util.missingProperty("media", "media", reader),
                paymentMethods = paymentMethods!!,
                amount = amount
                    ?: throw Util.missingProperty("amount", "amount", reader),
                links = links!!,
                embeds = embeds!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FareFulfilment> = this.constructorRef
                ?: FareFulfilment::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    FareFulfilmentLinks::class.java,
                    FareFulfilmentEmbeds::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Required values are checked before the call, so a missing description,
            // purchaseDescription, media or amount throws missingProperty in this branch too.
            // Nulls passed for unread tracked parameters are ignored because their mask bits are
            // still set.
            localConstructor.newInstance(
                description
                    ?: throw Util.missingProperty("description", "description", reader),
                purchaseDescription
                    ?: throw Util.missingProperty("purchaseDescription", "purchaseDescription", reader),
                itineraryDescription,
                media
                    ?: throw Util.missingProperty("media", "media", reader),
                paymentMethods,
                amount
                    ?: throw Util.missingProperty("amount", "amount", reader),
                links,
                embeds,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every key, including the nullable itineraryDescription; whether its null is emitted
     * or dropped with its name follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FareFulfilment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("purchaseDescription")
        stringAdapter.toJson(writer, value_.purchaseDescription)
        writer.name("itineraryDescription")
        nullableStringAdapter.toJson(writer, value_.itineraryDescription)
        writer.name("media")
        stringAdapter.toJson(writer, value_.media)
        writer.name("paymentMethods")
        listOfStringAdapter.toJson(writer, value_.paymentMethods)
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("_links")
        fareFulfilmentLinksAdapter.toJson(writer, value_.links)
        writer.name("_embedded")
        fareFulfilmentEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
