/*
 * Turns VoucherApiEmbeds into and out of a JSON object with a "voucher" array and a "subscription"
 * array, each parsed by a Moshi list adapter for Voucher or Subscription. The JSON key
 * "subscription" feeds the Kotlin property subscriptions, while "voucher" keeps the same name on
 * both sides. fromJson marks each key it sees in mask0. It uses the plain constructor only when
 * both keys appear; otherwise the reflective defaults constructor supplies an empty list for
 * whichever is missing. toJson always writes both arrays.
 */
package com.fensanix.api.features.ticketing.vouchers

import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see VoucherApiEmbeds
 */
@Suppress("unused")
class VoucherApiEmbedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoucherApiEmbeds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("voucher", "subscription")

    private val listOfVoucherAdapter: JsonAdapter<List<Voucher>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Voucher::class.java),
            emptySet(), "voucher")

    /**
     * The label passed here is the Kotlin property name, subscriptions, not the JSON key.
     */
    private val listOfSubscriptionAdapter: JsonAdapter<List<Subscription>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java),
            emptySet(), "subscriptions")

    @Volatile
    private var constructorRef: Constructor<VoucherApiEmbeds>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("VoucherApiEmbeds").append(')')
    }

    override fun fromJson(reader: JsonReader): VoucherApiEmbeds {
        var voucher: List<Voucher>? = null
        var subscriptions: List<Subscription>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    voucher = listOfVoucherAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("voucher", "voucher", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    subscriptions = listOfSubscriptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptions", "subscription", reader)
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
        // 0xfffffffc means bits 0 and 1 are both clear; a body with only "voucher" leaves
        // 0xfffffffe, so subscriptions falls back to emptyList().
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VoucherApiEmbeds(
                voucher = voucher!!,
                subscriptions = subscriptions!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VoucherApiEmbeds> = this.constructorRef
                ?: VoucherApiEmbeds::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The two lists are passed in declaration order; a missing one is null here and is
            // replaced by its default because its mask bit is still set.
            localConstructor.newInstance(
                voucher,
                subscriptions,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VoucherApiEmbeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("voucher")
        listOfVoucherAdapter.toJson(writer, value_.voucher)
        writer.name("subscription")
        listOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }
}
