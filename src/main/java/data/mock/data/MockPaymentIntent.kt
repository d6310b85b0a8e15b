package data.mock.data

import com.fensanix.api.features.ticketing.checkout.PaymentIntent
import com.fensanix.api.features.ticketing.checkout.PaymentIntentDiscount
import com.fensanix.api.features.ticketing.checkout.PaymentIntentEmbeds
import com.fensanix.api.features.ticketing.checkout.PaymentIntentLinks

/**
 * Gateway is always "mock", currency always GBP, and links always empty; only id, amount,
 * discount and embeds vary per instance.
 */
data class MockPaymentIntent(
    override var id: String,
    override var amount: Int? = null,
    override var discount: PaymentIntentDiscount? = null,
    override var embeds: PaymentIntentEmbeds = PaymentIntentEmbeds(),
) : PaymentIntent(
    gateway = "mock",
    id = id,
    amount = amount,
    discount = discount,
    embeds = embeds,
    links = PaymentIntentLinks(),
    currency = "GBP"
)
