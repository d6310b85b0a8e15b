/*
 * Turns the "gateway" member of an intent object into a choice of Moshi adapter: a name in
 * paymentIntentTypes or setupIntentTypes sends the object to that subtype's adapter, and any other
 * name is read here as the base class. readGateway scans ahead on a peeked copy, so the reader is
 * still at the object's start when either path reads it. Writing mirrors this: a value whose
 * gateway maps to a class it is an instance of goes to that adapter, and the rest is written field
 * by field.
 */
package com.fensanix.api.serialiser

import com.fensanix.api.features.ticketing.checkout.LittlepayPaymentIntent
import com.fensanix.api.features.ticketing.checkout.PaymentIntent
import com.fensanix.api.features.ticketing.checkout.PaymentIntentDiscount
import com.fensanix.api.features.ticketing.checkout.PaymentIntentEmbeds
import com.fensanix.api.features.ticketing.checkout.PaymentIntentLinks
import com.fensanix.api.features.ticketing.checkout.SetupIntent
import com.fensanix.api.features.ticketing.checkout.StripePaymentIntent
import com.fensanix.api.features.ticketing.checkout.StripeSetupIntent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads PaymentIntent and SetupIntent as the subtype their "gateway" names: Stripe or Littlepay.
 * An intent of any other gateway (such as the server's "mock" one) reads as the plain base type,
 * which still carries its gateway, amount and links.
 */
internal class GatewayJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        // Matches only the exact base classes; the subtype lookups made below ask for other
        // classes, so they never come back into these adapters.
        return when (type) {
            PaymentIntent::class.java -> PaymentIntentAdapter(moshi).nullSafe()
            SetupIntent::class.java -> SetupIntentAdapter(moshi).nullSafe()
            else -> null
        }
    }

    private class PaymentIntentAdapter(private val moshi: Moshi) : JsonAdapter<PaymentIntent>() {
        /**
         * A name's index in this list is what selectName returns in fromJson, so these names and
         * the when branches must keep the same order.
         */
        private val options = JsonReader.Options.of("id", "currency", "amount", "gateway", "discount",
            "_embedded", "_links")
        private val stringAdapter = moshi.adapter(String::class.java)
        /**
         * The boxed Integer class, so amount can stay null when the member is absent.
         */
        private val intAdapter = moshi.adapter(Int::class.javaObjectType)
        private val discountAdapter = moshi.adapter(PaymentIntentDiscount::class.java)
        private val embedsAdapter = moshi.adapter(PaymentIntentEmbeds::class.java)
        private val linksAdapter = moshi.adapter(PaymentIntentLinks::class.java)

        override fun fromJson(reader: JsonReader): PaymentIntent? {
            val gateway = readGateway(reader)
            // Example: {"gateway":"stripe",...} is read whole by the StripePaymentIntent adapter,
            // while {"gateway":"mock",...} falls through to the loop below.
            paymentIntentTypes[gateway]?.let { return moshi.adapter(it).fromJson(reader) }

            var id: String? = null
            var currency: String? = null
            var amount: Int? = null
            var discount: PaymentIntentDiscount? = null
            var embeds: PaymentIntentEmbeds? = null
            var links: PaymentIntentLinks? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> id = stringAdapter.fromJson(reader)
                    1 -> currency = stringAdapter.fromJson(reader)
                    2 -> amount = intAdapter.fromJson(reader)
                    3 -> reader.skipValue()
                    4 -> discount = discountAdapter.fromJson(reader)
                    5 -> embeds = embedsAdapter.fromJson(reader)
                    6 -> links = linksAdapter.fromJson(reader)
                    else -> {
                        // The gateway was read above; unknown names are skipped.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Only id is required; a missing currency becomes "GBP", a missing or non-string
            // gateway becomes "", missing _embedded and _links become empty objects, and amount
            // and discount stay null.
            return PaymentIntent(
                id = id ?: throw JsonDataException("Required value 'id' missing at ${reader.path}"),
                currency = currency ?: "GBP",
                amount = amount,
                gateway = gateway ?: "",
                discount = discount,
                embeds = embeds ?: PaymentIntentEmbeds(),
                links = links ?: PaymentIntentLinks()
            )
        }

        override fun toJson(writer: JsonWriter, value: PaymentIntent?) {
            requireNotNull(value)
            // takeIf guards the cast below: a base PaymentIntent whose gateway says "stripe" isn't
            // a StripePaymentIntent, so it goes to the field-by-field branch instead of the Stripe
            // adapter.
            paymentIntentTypes[value.gateway]?.takeIf { it.isInstance(value) }?.let {
                @Suppress("UNCHECKED_CAST")
                (moshi.adapter(it) as JsonAdapter<PaymentIntent>).toJson(writer, value)
                return
            }
            writer.beginObject()
            writer.name("id").value(value.id)
            writer.name("currency").value(value.currency)
            writer.name("amount")
            // nullSafe lets a null amount be written as JSON null.
            intAdapter.nullSafe().toJson(writer, value.amount)
            writer.name("gateway").value(value.gateway)
            writer.name("discount")
            discountAdapter.toJson(writer, value.discount)
            writer.name("_embedded")
            embedsAdapter.toJson(writer, value.embeds)
            writer.name("_links")
            linksAdapter.toJson(writer, value.links)
            writer.endObject()
        }
    }

    private class SetupIntentAdapter(private val moshi: Moshi) : JsonAdapter<SetupIntent>() {

        override fun fromJson(reader: JsonReader): SetupIntent? {
            val gateway = readGateway(reader)
            setupIntentTypes[gateway]?.let { return moshi.adapter(it).fromJson(reader) }
            // No known gateway: the whole object is consumed and only its gateway is kept, so
            // {"gateway":"mock","other":1} becomes SetupIntent("mock").
            reader.skipValue()
            return SetupIntent(gateway ?: "")
        }

        override fun toJson(writer: JsonWriter, value: SetupIntent?) {
            requireNotNull(value)
            setupIntentTypes[value.gateway]?.takeIf { it.isInstance(value) }?.let {
                @Suppress("UNCHECKED_CAST")
                (moshi.adapter(it) as JsonAdapter<SetupIntent>).toJson(writer, value)
                return
            }
            writer.beginObject()
            // The base class writes only its gateway, the one field the fallback above reads back.
            writer.name("gateway").value(value.gateway)
            writer.endObject()
        }
    }

    companion object {
        /** The intent types of the gateways the app pays through, by gateway name. */
        val paymentIntentTypes: Map<String, Class<out PaymentIntent>> = mapOf(
            "stripe" to StripePaymentIntent::class.java,
            "littlepay" to LittlepayPaymentIntent::class.java
        )

        /** The setup intent types of the gateways the app saves cards with, by gateway name. */
        val setupIntentTypes: Map<String, Class<out SetupIntent>> = mapOf(
            "stripe" to StripeSetupIntent::class.java
        )

        /** The object's "gateway" member, read ahead without consuming the object. */
        private fun readGateway(reader: JsonReader): String? = reader.peekJson().use { peek ->
            var gateway: String? = null
            // beginObject throws JsonDataException if the value isn't an object; a JSON null never
            // gets here, since both adapters are wrapped in nullSafe.
            peek.beginObject()
            while (peek.hasNext()) {
                if (peek.nextName() == "gateway" && peek.peek() == JsonReader.Token.STRING) {
                    gateway = peek.nextString()
                } else {
                    peek.skipValue()
                }
            }
            gateway
        }
    }
}
