/*
 * Converts Voucher to and from a JSON object with a required "code", three optional timestamps, a
 * recipient, "redeemedBy" and a non-null "_embedded" object that becomes the embeds property.
 * fromJson walks the members once and rejects a JSON null for code or _embedded. It tracks in
 * mask0 which defaulted parameters were seen and, after the object closes, requires that code was
 * present. When every defaulted parameter was supplied it calls the constructor directly;
 * otherwise it passes mask0 to the defaults constructor cached in constructorRef. toJson writes
 * all seven members back under the same JSON names.
 */
package com.fensanix.api.features.ticketing.vouchers

import com.fensanix.api.features.ticketing.checkout.Recipient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

/**
 * @see Voucher
 */
@Suppress("unused")
class VoucherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Voucher>() {
    /**
     * selectName returns the position in this list, from 0 for "code" to 6 for "_embedded". These
     * positions match the when branches and mask bits 0 to 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "created",
        "redeemed",
        "recipient",
        "expiry",
        "redeemedBy",
        "_embedded"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * One adapter reads and writes created, redeemed and expiry.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "created")

    private val nullableRecipientAdapter: JsonAdapter<Recipient?> =
        moshi.adapter(Recipient::class.java, emptySet(), "recipient")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "redeemedBy")

    /**
     * Reads the "_embedded" member into the embeds property. Because this adapter is non-null, a
     * JSON null there is rejected in fromJson.
     */
    private val voucherEmbedsAdapter: JsonAdapter<VoucherEmbeds> =
        moshi.adapter(VoucherEmbeds::class.java, emptySet(), "embeds")

    @Volatile
    private var constructorRef: Constructor<Voucher>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Voucher").append(')')
    }

    override fun fromJson(reader: JsonReader): Voucher {
        var code: String? = null
        var created: DateTime? = null
        var redeemed: DateTime? = null
        var recipient: Recipient? = null
        var expiry: DateTime? = null
        var redeemedBy: String? = null
        var embeds: VoucherEmbeds? = null
        // Bit n is cleared when the parameter at position n is read. Bit 0 (code) is never
        // cleared, because code has no default and is checked on its own after the loop.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for code throws at once; the exception names the property, the JSON
                // name and the reader's path.
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> {
                    created = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    redeemed = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    recipient = nullableRecipientAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    expiry = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    redeemedBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // The embeds bit is cleared only after a non-null value has been assigned, so
                    // the embeds!! in the direct branch never meets null.
                    embeds = voucherEmbedsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("embeds", "_embedded", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown members such as links are consumed whole, so the loop stays aligned
                    // with the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff81 has bits 1 to 6 cleared and bit 0 set, which means all six defaulted
        // parameters were read. Example: a body with only code, created and expiry leaves
        // 0xffffffed, so redeemed, recipient, redeemedBy and embeds take the constructor's
        // defaults through the reflective path.
        return if (mask0 == 0xffffff81.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Voucher(
                code = code
                    ?: throw Util.missingProperty("code", "code", reader),
                created = created,
                redeemed = redeemed,
                recipient = recipient,
                expiry = expiry,
                redeemedBy = redeemedBy,
                embeds = embeds!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Voucher> = this.constructorRef
                ?: Voucher::class.java.getDeclaredConstructor(
                    String::class.java,
                    DateTime::class.java,
                    DateTime::class.java,
                    Recipient::class.java,
                    DateTime::class.java,
                    String::class.java,
                    VoucherEmbeds::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The code check runs while the argument list is built, so a missing code throws
            // before any instance exists. A null embeds reaches this call only while bit 6 is
            // still set, so its default is used instead.
            localConstructor.newInstance(
                code
                    ?: throw Util.missingProperty("code", "code", reader),
                created,
                redeemed,
                recipient,
                expiry,
                redeemedBy,
                embeds,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes the members in the order of options. embeds is always written under "_embedded"
     * through the non-null adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Voucher?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("created")
        nullableDateTimeAdapter.toJson(writer, value_.created)
        writer.name("redeemed")
        nullableDateTimeAdapter.toJson(writer, value_.redeemed)
        writer.name("recipient")
        nullableRecipientAdapter.toJson(writer, value_.recipient)
        writer.name("expiry")
        nullableDateTimeAdapter.toJson(writer, value_.expiry)
        writer.name("redeemedBy")
        nullableStringAdapter.toJson(writer, value_.redeemedBy)
        writer.name("_embedded")
        voucherEmbedsAdapter.toJson(writer, value_.embeds)
        writer.endObject()
    }
}
